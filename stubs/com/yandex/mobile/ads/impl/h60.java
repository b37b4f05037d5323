// Stand-in for Yandex Mobile Ads (ListenerSet copy, shortened impl.h60): the per-listener event callback.
package com.yandex.mobile.ads.impl;

public class h60 {
    public interface a_2 {
        void invoke(Object listener);
    }
}
