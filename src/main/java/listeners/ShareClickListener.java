/*
 * On click, hands the main activity's activityRef to PermissionHelper.request and does nothing
 * else; any next step is up to that helper.
 */
package listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.common.PermissionHelper;
import com.obletix.backremove.ui.MainActivity;

public final class ShareClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareClickListener(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        MainActivity act = activity;
        ComponentActivity context = act.activityRef;
        PermissionHelper.request(context);
    }
}
