// Stand-in for Yandex Mobile Ads (player data class, shortened impl.ca0).
package com.yandex.mobile.ads.impl;

public class ca0 {
}
