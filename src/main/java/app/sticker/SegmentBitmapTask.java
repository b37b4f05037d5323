/*
 * Starts ML Kit segmentation on the eraser panel's current export bitmap and keeps its working
 * objects in the given session. It builds a segmenter from options made by a builder and stores a
 * mutable ARGB_8888 copy of the bitmap. Completion goes to ProcessCompleteListener with the
 * request code, and failure goes to FailureHandler. When the panel has no export bitmap, nothing
 * is started.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.os.SystemClock;

import app.ads.FailureHandler;
import app.ads.MaskState;
import app.ads.ProcessCompleteListener;
import app.segmentation.SegmentationOptions;
import app.tasks.MlKitRegistry;
import app.vision.VisionImage;

import com.google.android.gms.internal.mlkit_vision_common.zzkc;
import com.google.android.gms.internal.mlkit_vision_common.zzke;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.obletix.sticker.ui.StickerEraserActivity04;

public final class SegmentBitmapTask implements Runnable {
    public final StickerEraserActivity04 activity;
    public final int requestCode;
    public final MaskState session;

    public SegmentBitmapTask(StickerEraserActivity04 activity, MaskState session, int requestCode) {
        this.activity = activity;
        this.session = session;
        this.requestCode = requestCode;
    }

    public final void run() {
        StickerEraserActivity04 activity = this.activity;
        MaskState session = this.session;
        int requestCode = this.requestCode;
        Bitmap exportBitmap = activity.eraserPanel.getBitmapForExport();
        if (exportBitmap != null) {
            MaskState state = session;
            SegmentationOptions.Builder builder = new SegmentationOptions.Builder();
            builder.mode = 2;
            // The options are made from the builder after its mode is set, so that setting must
            // come first.
            SegmentationOptions options = new SegmentationOptions(builder);
            state.segmenter = new SegmenterImpl(MlKitRegistry.getInstance(), options);
            // copy returns a new mutable bitmap, so the session's image can change without
            // touching the panel's export bitmap.
            Bitmap copy = exportBitmap.copy(Bitmap.Config.ARGB_8888, true);
            state.bitmap = copy;
            long startTime = SystemClock.elapsedRealtime();
            VisionImage image = new VisionImage(copy);
            // The copy's height, width and allocation size are passed with the start time to ML
            // Kit's vision-common code before processing begins.
            zzke.zza(zzkc.zzb("vision-common"), -1, 1, startTime, copy.getHeight(), copy.getWidth(), copy.getAllocationByteCount(), 0);
            // Both listeners get the same session, so completion and failure handling see the
            // segmenter and bitmap stored above.
            state.segmenter.process(image).addOnCompleteListener(new ProcessCompleteListener(session, requestCode)).addOnFailureListener(new FailureHandler(session));
        }

    }
}
