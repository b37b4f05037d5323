/*
 * Each click reads the flag, counting a missing value as false, stores its opposite and toasts the
 * result. The first click therefore sets true, the next false, and so on.
 */
package testing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.obletix.test.TestActivity;

/**
 * Flips the "testDisableInternet" setting, which BaseActivity.hasInternet reads, and shows the new
 * value.
 */
public final class TestButtonListener implements View.OnClickListener {

    public final TestActivity activity;

    public TestButtonListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean value = !prefs.getBoolean("testDisableInternet", false);
        // commit writes synchronously and returns only after the write, so the stored value is
        // settled before the toast appears.
        prefs.edit().putBoolean("testDisableInternet", value).commit();
        Toast.makeText(activity, "testDisableInternet: " + value, Toast.LENGTH_SHORT).show();
    }
}
