// Stand-in for Yandex Mobile Ads (shortened impl.o80): a main ad view.
package com.yandex.mobile.ads.impl;

public class o80 {
}
