// Stand-in for androidx.appcompat (AlertController): an alert dialog's content view (h) and its params holder b_2.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /** Custom view; its spacing and whether spacing was given, which the app sets to none. */
    public View h;
    public int i;
    public boolean j;

    /** Shortened AlertController.AlertParams. */
    public static class b_2 {
        public final Context a;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public boolean k = true;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
