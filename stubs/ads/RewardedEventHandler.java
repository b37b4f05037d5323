// Stand-in for Unity SCAR adapter (rewarded event handler): holds the GMA load callback and reward listener.
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class RewardedEventHandler extends scarcallbacks.ErrorHandler {
    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback();
    public OnUserEarnedRewardListener rewardListener;

    public RewardedEventHandler(ScarRewardedAdHandler handler, RewardedLoader loader) {
    }
}
