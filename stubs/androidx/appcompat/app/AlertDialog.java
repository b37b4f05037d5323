// Stand-in for androidx.appcompat (AlertDialog): a framework AlertDialog whose controller may carry the custom view. Its controller is not named mAlert: the framework dialog, which Robolectric reads by that name, has its own.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Extends the framework dialog rather than AppCompatDialog as androidx does.
 */
public class AlertDialog extends android.app.AlertDialog {
    public final AlertController controller = new AlertController();

    protected AlertDialog(Context context) {
        super(context);
    }

    @Override
    public void setView(View view) {
        controller.mView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (controller.mView != null) {
            super.setView(controller.mView);
        }
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        public Builder setMessage(int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * Unlike androidx, does not also make a cancelable dialog cancel on outside touch, and
         * sets no cancel, dismiss or key listeners.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            if (P.mMessage != null) {
                dialog.setMessage(P.mMessage);
            }
            if (P.mPositiveButtonText != null) {
                dialog.setButton(BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            }
            dialog.setCancelable(P.mCancelable);
            return dialog;
        }
    }
}
