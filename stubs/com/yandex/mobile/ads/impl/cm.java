// Stand-in for Yandex Mobile Ads (player data class, shortened impl.cm).
package com.yandex.mobile.ads.impl;

public class cm {
}
