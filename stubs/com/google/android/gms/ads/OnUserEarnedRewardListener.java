// Stand-in for Google Mobile Ads (reward listener).
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
}
