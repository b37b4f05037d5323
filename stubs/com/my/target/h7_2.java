// Stand-in for myTarget SDK (shortened target.h7): an ad view with a click handler.
package com.my.target;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class h7_2 extends FrameLayout {
    public h7_2(Context context) {
        super(context);
    }

    public static void b(h7_2 view, View clicked) {
    }
}
