// Stand-in for Yandex Mobile Ads (player data class, shortened impl.l60).
package com.yandex.mobile.ads.impl;

public class l60 {
}
