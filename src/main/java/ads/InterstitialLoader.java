/*
 * Loads and shows a full-screen interstitial ad through the Google Mobile Ads SDK, building on
 * ScarAdLoader. ScarAdLoader builds the request and then calls requestLoad here. The constructor
 * wraps the given handler in an InterstitialEventHandler and stores it as the inherited adHandler.
 * show2 shows the inherited ad field when it is set and otherwise reports an error.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import scarcommon.AdUnitConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public final class InterstitialLoader extends ScarAdLoader<InterstitialAd> {

    public InterstitialLoader(Context context, QueryInfo queryInfo, AdUnitConfig adConfig,
                              com.unity3d.scar.adapter.common.d_2 gmaLoadListener,
                              ScarInterstitialAdHandler adHandler) {
        super(context, adConfig, queryInfo, gmaLoadListener);

        // The handler is given this loader so its callbacks can reach it. requestLoad casts
        // adHandler back to InterstitialEventHandler, so any other type here would throw
        // ClassCastException.
        this.adHandler = new InterstitialEventHandler(adHandler, this);
    }

    @Override
    public final void show2(Activity activity) {
        // A null ad means nothing is loaded, so no show is attempted. An error made from the unit
        // config by b_2.a goes to loadListener instead.
        if (ad != null) {
            ad.show(activity);
        } else {
            com.unity3d.scar.adapter.common.b_2 error = com.unity3d.scar.adapter.common.b_2.a(adConfig);
            loadListener.handleError(error);
        }
    }

    @Override
    public final void requestLoad(AdRequest adRequest) {
        InterstitialAd.load(
                context,
                adConfig.adUnitId,
                adRequest,
                ((InterstitialEventHandler) adHandler).loadCallback /*InterstitialAdLoadCallback*/
        );
    }


}
