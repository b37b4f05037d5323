// Stand-in for IronSource SDK (entry class): the ad unit kinds.
package com.ironsource.mediationsdk;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL }
}
