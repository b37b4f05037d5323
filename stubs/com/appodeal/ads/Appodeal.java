// Stand-in for the Appodeal SDK (Appodeal): no network; keeps the state the calls set; an interstitial shows nothing and reports closed.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.appodeal.ads.regulator.CCPAUserConsent;
import com.appodeal.ads.regulator.GDPRUserConsent;

import java.util.ArrayList;

/** Ad types are bit flags: 3 interstitial, 4 banner, 64 banner view, 128 rewarded video. */
public final class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;

    public static int initializedTypes;
    public static int autoCacheOff;
    public static int loadedTypes;
    public static int shownTypes;
    public static CCPAUserConsent ccpaConsent;
    public static GDPRUserConsent gdprConsent;
    private static BannerCallbacks bannerCallbacks;
    private static InterstitialCallbacks interstitialCallbacks;

    private Appodeal() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void initialize(Context context, String appKey, int adTypes, final ApdInitializationCallback callback) {
        // Only records the types: nothing loads until cache is called, even with auto-cache on.
        // The real SDK starts loading auto-cached types itself after initialize.
        initializedTypes |= adTypes;
        // The callback always gets an empty error list on the next main-loop turn. The real SDK
        // contacts its servers and can report errors.
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitializationFinished(new ArrayList<ApdInitializationError>());
                }
            });
        }
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        autoCacheOff = autoCache ? autoCacheOff & ~adTypes : autoCacheOff | adTypes;
    }

    public static void updateCCPAUserConsent(CCPAUserConsent consent) {
        ccpaConsent = consent;
    }

    public static void updateGDPRUserConsent(GDPRUserConsent consent) {
        gdprConsent = consent;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    /** Loading takes one main-loop turn, then the types count as loaded. */
    public static void cache(Activity activity, final int adTypes) {
        post(new Runnable() {
            @Override
            public void run() {
                loadedTypes |= adTypes;
                if ((adTypes & INTERSTITIAL) == INTERSTITIAL && interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialLoaded(false);
                }
            }
        });
    }

    public static boolean isLoaded(int adTypes) {
        return (loadedTypes & adTypes) == adTypes;
    }

    /** An interstitial is used up: shown (nothing drawn) and closed at once. A banner stays shown until hide. */
    public static boolean show(Activity activity, int adTypes) {
        if (adTypes == INTERSTITIAL) {
            if (!isLoaded(INTERSTITIAL)) {
                return false;
            }
            loadedTypes &= ~INTERSTITIAL;
            post(new Runnable() {
                @Override
                public void run() {
                    if (interstitialCallbacks != null) {
                        interstitialCallbacks.onInterstitialShown();
                        interstitialCallbacks.onInterstitialClosed();
                    }
                }
            });
            return true;
        }
        shownTypes |= adTypes;
        post(new Runnable() {
            @Override
            public void run() {
                if (bannerCallbacks != null) {
                    bannerCallbacks.onBannerShown();
                }
            }
        });
        return true;
    }

    public static void hide(Activity activity, int adTypes) {
        shownTypes &= ~adTypes;
        if (adTypes == BANNER) {
            shownTypes &= ~BANNER_VIEW;
        }
    }

    public static BannerView getBannerView(Activity activity) {
        return new BannerView(activity);
    }
}
