// Stand-in for the Appodeal SDK (AdType): the ad formats.
package com.appodeal.ads.modules.common.internal.adtype;

public enum AdType {
    Interstitial,
    Video,
    Rewarded,
    Banner,
    Mrec,
    Native
}
