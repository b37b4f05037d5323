/*
 * Receives the app picked from the in-app share list and starts the share intent explicitly at
 * that app's activity, by package and class name.
 */
package app.util;

import app.base.BaseActivity;
import share.ShareAppChooser;

public final class ShareTargetCallback implements ShareAppChooser.Listener {

    public final android.app.Activity activity;
    public final android.content.Intent intent;

    public ShareTargetCallback(BaseActivity baseActivity, android.content.Intent intent) {
        this.activity = baseActivity;
        this.intent = intent;
    }

    @Override
    public final void onAppSelected(model.ShareAppItem item) {
        // Mutates the Intent passed in at construction, so the caller's object now targets this
        // component.
        intent.setClassName(item.packageName, item.className);
        activity.startActivity(intent);
    }
}
