/*
 * Loads and shows a rewarded ad through the Google Mobile Ads SDK, using the same ScarAdLoader
 * flow as the interstitial loader. loadAd in the base class builds the request and calls
 * requestLoad. show2 uses the inherited ad field. The RewardedEventHandler built in the
 * constructor supplies both the load callback and the listener that is told when the user earns
 * the reward.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import scarcommon.AdUnitConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public final class RewardedLoader extends ScarAdLoader<RewardedAd> {

    public RewardedLoader(Context context, QueryInfo queryInfo, AdUnitConfig adConfig,
                          com.unity3d.scar.adapter.common.d_2 gmaLoadListener,
                          ScarRewardedAdHandler adHandler) {
        super(context, adConfig, queryInfo, gmaLoadListener);

        // requestLoad and show2 both cast adHandler back to RewardedEventHandler, so it must stay
        // of that type.
        this.adHandler = new RewardedEventHandler(adHandler, this);
    }

    @Override
    public final void show2(final Activity activity) {
        // Without a loaded ad the show is skipped, and an error built from the unit config by
        // b_2.a is reported to loadListener.
        if (ad != null) {
            ad.show(activity, ((RewardedEventHandler) adHandler).rewardListener /*OnUserEarnedRewardListener*/);
        } else {
            com.unity3d.scar.adapter.common.b_2 error = com.unity3d.scar.adapter.common.b_2.a(
                    adConfig /*AdUnitConfig*/);
            loadListener.handleError(error);
        }
    }

    @Override
    public final void requestLoad(AdRequest adRequest) {
        RewardedAd.load(
                context,
                adConfig.adUnitId,
                adRequest,
                ((RewardedEventHandler) adHandler).loadCallback /*RewardedAdLoadCallback*/
        );
    }

}
