// Stand-in for the Appodeal SDK (BannerView): a plain, empty view where the banner would be.
package com.appodeal.ads;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
    public BannerView(Context context) {
        super(context);
    }
}
