// Stand-in for Appodeal's Yandex adapter (shortened yandex.a): ads keyed by signal name.
package com.appodeal.ads.adapters.yandex;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map<String, Object> a = new HashMap<>();
}
