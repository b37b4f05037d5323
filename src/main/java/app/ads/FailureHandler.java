/*
 * Failure listener for the segmentation task. When the task fails, it reaches the activity through
 * the MaskState callback, releases its lock and dismisses the progress dialog. With no callback
 * set, it does nothing.
 */
package app.ads;

import com.google.android.gms.tasks.OnFailureListener;
import com.obletix.sticker.ui.StickerEraserActivity04;

import app.sticker.SegmentationCallback;

public final class FailureHandler implements OnFailureListener {
	public final MaskState target;

	public FailureHandler(MaskState maskStateArg) {
		super();
		this.target = maskStateArg;
	}

	@Override  // com.google.android.gms.tasks.OnFailureListener
	public final void onFailure(Exception exceptionArg) {
		MaskState.Callback callback = this.target.callback;
		if(callback != null) {
			// The cast relies on the callback being a SegmentationCallback, which is the only type
			// MaskState's constructor accepts.
			SegmentationCallback segmentationCallback = (SegmentationCallback)callback;
			StickerEraserActivity04 activity = segmentationCallback.activity;
			activity.releaseLock();
			activity.dismissProgressDialog();
		}
	}
}
