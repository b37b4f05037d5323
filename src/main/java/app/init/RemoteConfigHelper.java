/*
 * Decides when to refresh Firebase Remote Config and reads two notification values from it.
 * fetchRemoteConfig does nothing offline. Online, it starts a fetch only if the persisted
 * fireConfigTime is over three hours old and the in-memory lastFetchTime is over 30 seconds old,
 * and it hands the result to RemoteConfigFetchListener, which persists the new time. Otherwise it
 * calls e() on the config and attaches a StorageDirs listener. The getters return remote values
 * only when online and fall back to a string resource or 0.
 */
package app.init;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.applovin.exoplayer2.b0_2;
import com.google.android.exoplayer2.analytics.e_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.MainActivity;

import app.ui.crop.StorageDirs;
import app.base.BaseActivity;
import tasks.DirectExecutor;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import util.NetworkUtils;

public final class RemoteConfigHelper {

	/**
	 * Kept only in memory and shared by all callers; it starts at 0 on each process start, so the
	 * 30-second guard applies only within one run.
	 */
	public static long lastFetchTime;

	public static void fetchRemoteConfig(BaseActivity activity) {
		boolean networkAvailable = NetworkUtils.isNetworkAvailable(activity);
		if (networkAvailable) {
			Log.i("FireRemoteConfigL", "checkReadTime");
			boolean readyToUse = false;
			long currentTime = System.currentTimeMillis();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			long lastConfigFetch = prefs.getLong("fireConfigTime", 0);
			// 10800000 ms is three hours. A missing key reads as 0, so a first run always passes
			// this check; a time stored 2 hours ago fails it and goes straight to the readyToUse
			// branch.
			if (currentTime - lastConfigFetch > 10800000) {
				long millis = currentTime - lastFetchTime;
				boolean longTimeSinceLastFetch = millis > 30000;
				if (longTimeSinceLastFetch) {
					Log.i("FireRemoteConfigL", "refreshConfig");
					// Set before the asynchronous fetch starts, so a second call within 30 seconds
					// takes the readyToUse branch instead of fetching again.
					lastFetchTime = System.currentTimeMillis();
					FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
					FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
					long minimumFetchInterval = 3600;
					builder.setMinimumFetchIntervalInSeconds(minimumFetchInterval);
					FirebaseRemoteConfigSettings mRemoteConfigSettings = new FirebaseRemoteConfigSettings(builder);
					SetConfigSettingsCallable settingsCallable = new SetConfigSettingsCallable(firebaseRemoteConfig, mRemoteConfigSettings);
					Tasks.call(firebaseRemoteConfig.executor, settingsCallable);
					firebaseRemoteConfig.e();
					ConfigFetchHandler fetcher = firebaseRemoteConfig.fetchHandler;
					Task cachedConfigTask = fetcher.fetchedConfigsCache.get();
					e_2 fetchContinuation = new e_2(fetcher, 10800L);
					Task fetchTask = cachedConfigTask.continueWithTask(fetcher.executor, fetchContinuation);
					//noinspection unchecked
					fetchTask
							.onSuccessTask(DirectExecutor.INSTANCE, new b0_2(8))
							.addOnCompleteListener(activity, new RemoteConfigFetchListener(firebaseRemoteConfig, activity));
					// A fetch was started, so the readyToUse branch below is skipped on this call.
					readyToUse = false;
				} else {
					readyToUse = true;
				}
			} else {
				readyToUse = true;
			}

			if (readyToUse) {
				Log.i("FireRemoteConfigL", "setDefaultValues()");
				FirebaseRemoteConfig.getInstance().e()
						.addOnCompleteListener(activity, new StorageDirs());
			}
		}
	}


	public static String getNotifyTitle(MainActivity activity) {
		String notificationTitle = activity.getString(R.string.newUpdateReady);
		if (NetworkUtils.isNetworkAvailable(activity)) {
			notificationTitle = FirebaseRemoteConfig.getInstance().getString("notifyTitle");
		}
		Log.i("FireRemoteConfigL", "getNotifyTitle " + notificationTitle);
		return notificationTitle;
	}

	public static long getNotifyUpdateCode(MainActivity activity) {
		long notifyUpdateCode = 0L;
		if (NetworkUtils.isNetworkAvailable(activity)) {
			notifyUpdateCode = FirebaseRemoteConfig.getInstance().getLong("notifyUpdateCode");
		}
		Log.i("FireRemoteConfigL", "getNotifyUpdateCode " + notifyUpdateCode);
		return notifyUpdateCode;
	}
}
