/*
 * Billing check callback that ignores the result value and just lets the main activity continue
 * through onBillingChecked.
 */
package listeners;

import app.billing.RemoveAdsHelper;
import com.obletix.backremove.ui.MainActivity;

public final class MainMenuCallback implements RemoveAdsHelper.IntCallback {

    public final MainActivity activity;

    public MainMenuCallback(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(int value) {
        activity.onBillingChecked();
    }
}
