/*
 * Manages the banner slot in the activity's reklamaLayout. Stored consent decides whether the
 * banner is set up, and RemoveAdsHelper decides whether it is shown or the slot is collapsed. A
 * layout listener records the tallest height the slot has reached in the static maxBannerHeight.
 * It then raises the slot's minimum height to that value, capped, so helpers created later start
 * with space reserved. cleanUp detaches the views and the listener.
 */
package ads;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.n_2;

import app.billing.RemoveAdsHelper;

import com.appodeal.ads.BannerView;
import com.obletix.backremove.R;

public final class BannerAdHelper {
    public BannerView bannerView;

    /**
     * 0 until initBannerAd runs, then 99 when ads are shown or -2 when they are removed.
     */
    public int bannerState;
    public final Activity activity;

    public boolean consentGiven = false;

    public boolean initialized;

    public final LinearLayout bannerLayout;

    /**
     * Static, so the tallest slot height seen carries over to helpers created later; it only ever
     * grows.
     */
    public static int maxBannerHeight;

    public boolean visible;
    public final BannerLayoutListener layoutChangeListener;

    public BannerAdHelper(Activity activity) {
        bannerState = 0;
        layoutChangeListener = new BannerLayoutListener();
        this.activity = activity;
        initialized = false;
        visible = true;
        bannerLayout = activity.findViewById(R.id.reklamaLayout);
        int minH;
        if (visible) {
            minH = bannerLayout.getMinimumHeight();
            // Reserves the remembered height up front, capped by n_2.h(activity, 100). With a
            // remembered 180 and a cap of 150, the minimum becomes 150; with a remembered 90, it
            // becomes 90.
            if (minH < maxBannerHeight) {
                int maxH = n_2.h(activity, 100);
                if (maxBannerHeight > maxH)
                    minH = maxH;
                else
                    minH = maxBannerHeight;
                bannerLayout.setMinimumHeight(minH);
            }
            bannerLayout.addOnLayoutChangeListener(layoutChangeListener);
        }

        // A stored consent of 1, or any value other than 0, counts as given; 0, which is also the
        // default for a missing key, does not.
        if (!consentGiven) {
            int dataConsent = PreferenceManager.getDefaultSharedPreferences(activity).getInt("dataconsent", 0);
            if (dataConsent == 1) {
                consentGiven = true;
            } else if (dataConsent == 0) {
                consentGiven = false;
            } else {
                consentGiven = true;
            }
        }

        // Without consent the banner is never set up and initialized stays false.
        if (consentGiven) {
            initBannerAd();
        }
    }

    public final void cleanUp() {
        String str = "cleanUpBannerAd()";
        Log.i("BannerAdHelper", str);
        // Each step has its own try, so a failure while removing views still lets the listener be
        // detached.
        try {
            bannerLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bannerLayout != null) {
            try {
                bannerLayout.removeOnLayoutChangeListener(layoutChangeListener);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public final void initBannerAd() {
        initialized = true;
        visible = true;
        Activity activity = this.activity;
        // If shouldShowAds is false, the state becomes -2: the layout collapses to height 0 and
        // the divider is hidden. If it is true, the state becomes 99 and the SDK
        // banner is set up.
        if (RemoveAdsHelper.shouldShowAds(activity)) {
            visible = true;
        } else {
            visible = false;
        }
        if (visible) {
            bannerState = 99;
        } else {
            bannerState = -2;
        }

        String str = "initBannerAd:" + bannerState;
        Log.i("BannerAdHelper", str);
        if (bannerState == 99) {
            Activity activity1 = this.activity;
            Log.i("BannerAdHelper", "initAppoDealAds()");
            // initBanner also initializes the SDK on first use.
            AppodealHelper.initBanner(activity1);
        } else if (bannerState == -2) {
            // Dropping the minimum height to 0 lets the slot collapse even if the constructor
            // reserved space for it.
            bannerLayout.setMinimumHeight(0);
            View reklamaDivider = activity.findViewById(R.id.reklamaDivider);
            if (reklamaDivider != null) {
                reklamaDivider.setVisibility(View.GONE);
            }
        }
    }

    // Remembers the tallest banner seen and keeps the layout at least that high, capped.
    private final class BannerLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // v is the reklamaLayout the listener is attached to, so its current height feeds the
            // shared maximum.
            int newH = v.getHeight();
            int fixMaxH;
            if (newH > maxBannerHeight) {
                maxBannerHeight = newH;
            }

            LinearLayout bannerLayout1 = bannerLayout;
            int bannerLayoutMinH = bannerLayout1.getMinimumHeight();
            if (bannerLayoutMinH < maxBannerHeight) {
                int maxH = n_2.h(activity, 100);
                if (maxBannerHeight > maxH)
                    fixMaxH = maxH;
                else
                    fixMaxH = maxBannerHeight;
                bannerLayout1.setMinimumHeight(fixMaxH);
            }
        }
    }
}
