/*
 * Defers one of three static calls until run(). Kind selects the call, and the three stored
 * objects are cast to that call's parameter types only at that point.
 */
package callbacks;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.my.target.y4_2;
import com.my.tracker.obfuscated.m0_2;
import com.yandex.mobile.ads.impl.o80;
import com.yandex.mobile.ads.impl.pe0;

import java.util.List;

/**
 * Runs one of three actions, chosen by {@code kind}, with the stored arguments.
 */
public final class MultiRunnable implements Runnable {

    public final int kind;
    public final Object first, second, third;

    public MultiRunnable(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always yields kind 2 and stores the context in third, mainView in first and mainLayout in
     * second. A kind-2 instance built with the general constructor must use that same slot order.
     */
    public MultiRunnable(final Context context, final o80 mainView, final pe0.a_2 mainLayout) {
        kind = 2;
        third = context;
        first = mainView;
        second = mainLayout;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 are exact matches; any other value, not just 2, runs the pe0.c branch.
        switch (kind) {
            case 0:
                com.my.target.l_2.c((com.my.target.l_2) first, (y4_2) second, (Context) third);
                break;
            case 1:
                m0_2.f((m0_2) first, (BillingResult) second, (List) third);
                break;
            default:
                pe0.c((Context) third, (o80) first, (pe0.a_2) second);
                break;
        }
    }
}
