/*
 * Completion listener for the segmentation task. On success, it stores the mask buffer and
 * dimensions in the shared MaskState and starts a new thread running PixelThresholdTask with the
 * threshold, so per-pixel masking runs off the calling thread. Unsuccessful tasks return without
 * action.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;

public final class ProcessCompleteListener implements OnCompleteListener<SegmentationMask> {
    public final int threshold;
    public final MaskState processor;

    public ProcessCompleteListener(MaskState maskStateArg, int thresholdArg) {
        super();
        this.processor = maskStateArg;
        this.threshold = thresholdArg;
    }

    @Override  // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<SegmentationMask> task) {
        if (!task.isSuccessful()) return; // a failed task goes to FailureHandler instead
        SegmentationMask result = task.getResult();
        ByteBuffer buffer = result.getBuffer();
        this.processor.buffer = buffer;
        this.processor.width = result.getWidth();
        this.processor.height = result.getHeight();
        // A new thread is started for every completed task. The bitmap must be at least the mask's
        // width and height, because the task sets pixels up to those bounds.
        Thread thread = new Thread(new PixelThresholdTask(processor, threshold));
        thread.start();

    }
}
