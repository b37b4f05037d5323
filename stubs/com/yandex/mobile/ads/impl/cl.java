// Stand-in for Yandex Mobile Ads (player data class, shortened impl.cl).
package com.yandex.mobile.ads.impl;

public class cl {
}
