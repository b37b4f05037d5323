/*
 * Updates the main activity after a billing check and then always calls onBillingChecked.
 */
package listeners;

import android.view.View;

import app.billing.RemoveAdsHelper;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;

public final class ProPurchaseCallback implements RemoveAdsHelper.IntCallback {

    public final MainActivity activity;

    public ProPurchaseCallback(MainActivity act) {
        this.activity = act;
    }

    @Override
    public void onResult(int value) {
        MainActivity act = activity;
        // Only a result of 2 changes the screen: the banner is reset, the remove-ads button is
        // hidden and the title image becomes the pro one. Any other value leaves the views as they
        // are.
        if (value == 2) {
            act.resetBanner();

            act.removeAdsButton.setVisibility(View.GONE);

            act.titleImage.setImageResource(R.drawable.title_brr_pro);
        }
        act.onBillingChecked();
    }
}
