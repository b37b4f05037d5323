// Stand-in for Unity SCAR adapter (interstitial event handler): holds the GMA load callback.
package ads;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class InterstitialEventHandler extends scarcallbacks.ErrorHandler {
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback();

    public InterstitialEventHandler(ScarInterstitialAdHandler handler, InterstitialLoader loader) {
    }
}
