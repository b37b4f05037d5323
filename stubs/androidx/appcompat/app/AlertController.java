// Stand-in for androidx.appcompat (AlertController): an alert dialog's custom view and its params holder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Built without context, dialog or window, unlike androidx, whose constructor takes all three.
 */
public class AlertController {
    /** Custom view; its spacing and whether spacing was given, which the app sets to none. */
    public View mView;
    public int mViewLayoutResId;
    public boolean mViewSpacingSpecified;

    public static class AlertParams {
        public final Context mContext;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public boolean mCancelable = true;

        public AlertParams(Context context) {
            this.mContext = context;
        }
    }
}
