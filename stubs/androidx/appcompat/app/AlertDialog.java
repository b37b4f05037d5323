// Stand-in for androidx.appcompat (AlertDialog): a framework AlertDialog whose controller field g may carry the custom view.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController g = new AlertController();

    protected AlertDialog(Context context) {
        super(context);
    }

    @Override
    public void setView(View view) {
        g.h = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (g.h != null) {
            super.setView(g.h);
        }
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        public final AlertController.b_2 a;

        public Builder(Context context) {
            this.a = new AlertController.b_2(context);
        }

        public Builder setMessage(int messageId) {
            a.f = a.a.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            a.g = a.a.getText(textId);
            a.h = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(a.a);
            if (a.f != null) {
                dialog.setMessage(a.f);
            }
            if (a.g != null) {
                dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            }
            dialog.setCancelable(a.k);
            return dialog;
        }
    }
}
