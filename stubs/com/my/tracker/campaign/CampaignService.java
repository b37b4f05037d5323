// Stand-in for myTracker SDK (CampaignService): its referrer handler.
package com.my.tracker.campaign;

public class CampaignService {
    public static void a(CampaignService service, String referrer, Runnable done) {
    }
}
