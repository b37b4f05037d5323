/*
 * Completion callback for the remote-config fetch started by RemoteConfigHelper, which passes in
 * the config and the activity. Its fireConfigTime write is the timestamp that RemoteConfigHelper
 * reads to skip fetching again within three hours.
 */
package app.init;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.base.BaseActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * On a successful fetch it calls remoteConfig.activate() and records the time once that task completes.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Void> {
	public final FirebaseRemoteConfig remoteConfig;
	public final Activity activity;

	public RemoteConfigFetchListener(FirebaseRemoteConfig remoteConfig, BaseActivity activity) {
		this.remoteConfig = remoteConfig;
		this.activity = activity;
	}

	public final void onComplete(Task<Void> task) {
		if (task.isSuccessful()) {
			Log.i("FireRemoteConfigL", "fetch isSuccessful");
			Task<Boolean> activationTask = this.remoteConfig.activate();
			activationTask.addOnCompleteListener(new OnCompleteListener<Boolean>() {
				public final void onComplete(Task<Boolean> task) {
					// The time is written whenever activation completes, because the activation
					// task's own result is never checked; commit() writes synchronously before the
					// log line.
					Activity currentActivity = RemoteConfigFetchListener.this.activity;
					long currentTimeMillis = System.currentTimeMillis();
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(currentActivity);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("fireConfigTime", currentTimeMillis);
					editor.commit();
					Log.i("FireRemoteConfigL", "mFirebaseRemoteConfig activateFetched");
				}
			});
		} else {
			// A failed fetch records no time, so the next fetchRemoteConfig call made after its
			// 30-second guard tries again.
			Log.i("FireRemoteConfigL", "fetch fail");
		}

	}
}
