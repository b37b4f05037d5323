// Stand-in for androidx.appcompat (AppCompatActivity): a FragmentActivity whose support action bar wraps the framework one.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends FragmentActivity {
    private l0_2 supportActionBar;

    public l0_2 getSupportActionBar() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.f != bar) {
            supportActionBar = new l0_2(bar);
        }
        return supportActionBar;
    }

    /** Shortened getSupportActionBar. */
    public l0_2 o() {
        return getSupportActionBar();
    }

    /** Shortened getSupportFragmentManager. */
    public FragmentManager k() {
        return getSupportFragmentManager();
    }
}
