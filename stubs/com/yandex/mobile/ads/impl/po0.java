// Stand-in for Yandex Mobile Ads (player data class, shortened impl.po0).
package com.yandex.mobile.ads.impl;

public class po0 {
}
