/*
 * Sets up the Appodeal ad SDK once per process and keeps its consent settings in step with the
 * user's stored choice. initSdk is the single place that calls Appodeal.initialize, guarded by
 * sdkInitialized. initBanner and initInterstitial call it first, then register their callbacks
 * once each, guarded by their own flags; those callbacks only log. The three static flags are
 * shared by every caller, and nothing here resets them, so repeat calls only log. updateConsent
 * has effect only after initSdk has set sdkInitialized.
 */
package ads;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.appodeal.ads.regulator.CCPAUserConsent;
import com.appodeal.ads.regulator.GDPRUserConsent;

import java.util.List;

public final class AppodealHelper {
    /**
     * Set true the first time initBanner runs, before the callbacks are registered, so the
     * registration happens only once.
     */
    public static boolean bannerReady;
    public static boolean interstitialReady;
    /**
     * Set before initialize is called, which also lets the consent update at the end of initSdk
     * get past the guard in updateConsent.
     */
    public static boolean sdkInitialized;

    /**
     * Before the SDK is initialized the call only logs. Afterwards, true sends CCPA opt-in with
     * personalized GDPR consent, and false sends opt-out with non-personalized consent.
     */
    public static void updateConsent(boolean consented) {
        String str = "updateConsent " + consented;
        Log.i("AppodealHelper", str);
        if (sdkInitialized) {
            if (consented) {
                Appodeal.updateCCPAUserConsent(CCPAUserConsent.OptIn);
                Appodeal.updateGDPRUserConsent(GDPRUserConsent.Personalized);
                return;
            }
            Appodeal.updateCCPAUserConsent(CCPAUserConsent.OptOut);
            Appodeal.updateGDPRUserConsent(GDPRUserConsent.NonPersonalized);
        }
    }

    /**
     * Calls initSdk first so the SDK exists when the banner callbacks are set.
     */
    public static void initBanner(Activity activity) {
        String str = "appodealBannerInit " + bannerReady;
        Log.i("AppodealHelper", str);
        initSdk(activity);
        if (!bannerReady) {
            bannerReady = true;
            Appodeal.setBannerCallbacks(new BannerCallbacks() {
                @Override
                public final void onBannerLoaded(int height, boolean isPrecache) {
                    Log.d("Appodeal", "onBannerLoaded");
                }

                @Override
                public final void onBannerFailedToLoad() {
                    Log.d("Appodeal", "onBannerFailedToLoad");
                }

                @Override
                public final void onBannerShown() {
                    Log.d("Appodeal", "onBannerShown");
                }

                @Override
                public final void onBannerShowFailed() {
                    Log.d("Appodeal", "onBannerShowFailed");
                }

                @Override
                public final void onBannerClicked() {
                    Log.d("Appodeal", "onBannerClicked");
                }

                @Override
                public final void onBannerExpired() {
                    Log.d("Appodeal", "onBannerExpired");
                }
            });
        }
    }

    public static void initInterstitial(Activity activity) {
        String str = "appodealFsInit " + interstitialReady;
        Log.i("AppodealHelper", str);
        initSdk(activity);
        // Same once-only guard as the banner: a second call still runs initSdk, which is then a
        // no-op, but registers nothing.
        if (!interstitialReady) {
            interstitialReady = true;
            Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                @Override
                public final void onInterstitialLoaded(boolean isPrecache) {
                    Log.d("Appodeal", "onInterstitialLoaded");
                }

                @Override
                public final void onInterstitialFailedToLoad() {
                    Log.d("Appodeal", "onInterstitialFailedToLoad");
                }

                @Override
                public final void onInterstitialShown() {
                    Log.d("Appodeal", "onInterstitialShown");
                }

                @Override
                public final void onInterstitialShowFailed() {
                    Log.d("Appodeal", "onInterstitialShowFailed");
                }

                @Override
                public final void onInterstitialClicked() {
                    Log.d("Appodeal", "onInterstitialClicked");
                }

                @Override
                public final void onInterstitialClosed() {
                    Log.d("Appodeal", "onInterstitialClosed");
                }

                @Override
                public final void onInterstitialExpired() {
                    Log.d("Appodeal", "onInterstitialExpired");
                }
            });
        }
    }

    public static void initSdk(Activity activity) {
        String str = "appodealInit " + sdkInitialized;
        Log.i("AppodealHelper", str);
        if (!sdkInitialized) {
            sdkInitialized = true;
            // Auto-caching is switched off for types 128 and 3 before initialize, so type 3 is
            // loaded only when InterstitialInitTask calls Appodeal.cache.
            Appodeal.setAutoCache(128, false);
            Appodeal.setAutoCache(3, false);
            Appodeal.initialize(activity, "YOUR_APPODEAL_APP_KEY", 135, new ApdInitializationCallback() {
                // Only logs; the error list is not inspected, so sdkInitialized stays true
                // whatever the outcome.
                @Override
                public final void onInitializationFinished(List<ApdInitializationError> errors) {
                    Log.i("AppodealHelper", "onInitializationFinished ");
                }
            });
            // Only a stored value of exactly 1 counts as consent. A missing key reads as 0 and,
            // like any other value, yields the non-personalized settings.
            int dataConsent = PreferenceManager.getDefaultSharedPreferences(activity).getInt("dataconsent", 0);
            updateConsent(dataConsent == 1);
        }
    }
}
