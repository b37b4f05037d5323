// Stand-in for Yandex Mobile Ads (player data class, shortened impl.hu).
package com.yandex.mobile.ads.impl;

public class hu {
}
