/*
 * Stores a kind code and three untyped arguments for a static call made later from run().
 */
package callbacks;

import android.content.Context;

import com.my.target.e6_2;
import com.my.target.r6_2;
import com.my.tracker.campaign.CampaignService;

/**
 * Runs one of two actions, chosen by {@code kind}, with the stored arguments.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first, second, third;

    public DispatchRunnable(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Only kind 0 selects the first call; every other value, negatives included, falls to the
        // CampaignService call. Arguments are cast only here, so a wrong type shows up as
        // ClassCastException when run, not at construction.
        switch (kind) {
            case 0:
                r6_2.a((r6_2) first, (e6_2) second, (Context) third);
                break;
            default:
                CampaignService.a((CampaignService) first, (String) second, (Runnable) third);
                break;
        }
    }
}
