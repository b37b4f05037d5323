/*
 * Forwards a rewarded-video report, with its flag and ad info, to ae_2.a() only when the router
 * was built for the REWARDED_VIDEO ad unit; any other unit just logs an internal warning.
 */
package ads;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.ae_2;
import com.ironsource.mediationsdk.logger.IronLog;

public final class RewardedVideoRouter {

    public final IronSource.AD_UNIT adUnit;

    public RewardedVideoRouter(IronSource.AD_UNIT adUnit) {
        this.adUnit = adUnit;
    }

    public void reportRewardedVideo(boolean fromPlayRewardedVideoInstance, AdInfo adInfo) {
        if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae_2.a().a(fromPlayRewardedVideoInstance, adInfo);
        } else {
            IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        }
    }
}
