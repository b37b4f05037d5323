// Stand-in for androidx.activity (ComponentActivity): the base activity, here a plain framework Activity.
package androidx.activity;

import android.app.Activity;

/**
 * Adds no lifecycle or ViewModel support, unlike androidx's.
 */
public class ComponentActivity extends Activity {
}
