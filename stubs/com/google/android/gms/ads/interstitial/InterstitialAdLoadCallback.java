// Stand-in for Google Mobile Ads (interstitial load callback).
package com.google.android.gms.ads.interstitial;

public class InterstitialAdLoadCallback {
}
