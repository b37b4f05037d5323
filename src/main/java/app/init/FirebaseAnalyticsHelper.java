/*
 * Hands out the FirebaseAnalytics instance only when the device has a network connection and the
 * user has stored consent; otherwise callers get null and must check for it.
 */
package app.init;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import util.NetworkUtils;

public final class FirebaseAnalyticsHelper {
	
	@SuppressLint("MissingPermission")
	public static FirebaseAnalytics getAnalyticsIfConsented(Context context) {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
	    int dataConsentIntVal = sharedPref.getInt("dataconsent", 0);
	    // Only the stored value 1 counts as consent; a missing key reads as 0, so no stored choice
	    // means no analytics.
	    boolean hasConsentToProceed = (dataConsentIntVal == 1);
	    if (networkAvailable && hasConsentToProceed) {
	    	return FirebaseAnalytics.getInstance(context);
	    } else {
	    	return null;
	    }
	}
}
