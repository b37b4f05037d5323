// Stand-in for the AppsFlyer ad-revenue library R: its app_name is the app's merged string.
package com.appsflyer.adrevenue;

public final class R {
    public static final class string {
        public static final int app_name = com.obletix.backremove.R.string.app_name;
    }
}
