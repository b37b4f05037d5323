// Stand-in for myTracker SDK (shortened obfuscated.m0): its billing-result handler.
package com.my.tracker.obfuscated;

import com.android.billingclient.api.BillingResult;
import java.util.List;

public class m0_2 {
    public static void f(m0_2 handler, BillingResult result, List purchases) {
    }
}
