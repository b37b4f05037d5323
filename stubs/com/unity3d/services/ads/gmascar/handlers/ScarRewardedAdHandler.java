// Stand-in for Unity Ads (SCAR rewarded handler).
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
