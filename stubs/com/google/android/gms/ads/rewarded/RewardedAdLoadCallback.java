// Stand-in for Google Mobile Ads (rewarded load callback).
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {
}
