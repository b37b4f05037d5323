/*
 * Dismisses the eraser activity's progress dialog if one is showing, then clears the field, so
 * later runs find null and do nothing.
 */
package app.sticker;

import com.obletix.sticker.ui.StickerEraserActivity04;

public final class DismissDialogTask implements Runnable {
    public final StickerEraserActivity04 activity;

    public DismissDialogTask(StickerEraserActivity04 activity) {
        this.activity = activity;
    }

    public final void run() {
        StickerEraserActivity04 activity = this.activity;
        if (activity.progressDialog4 != null) {
            activity.progressDialog4.dismiss();
            activity.progressDialog4 = null;
        }
    }
}
