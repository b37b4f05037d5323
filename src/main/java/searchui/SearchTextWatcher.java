/*
 * Typing is debounced through the timer held in the activity's timer field. Only the task
 * scheduled after the last change survives, so typing "cat" with short gaps searches once, a
 * second after the "t".
 */
package searchui;

import android.text.Editable;
import android.text.TextWatcher;

import com.obletix.pixabay.ui.PixabaySearchActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Searches once typing pauses: each change restarts the activity's timer, and the search runs on
 * the main thread a second after the last change.
 */
public final class SearchTextWatcher implements TextWatcher {
    public static final long DELAY_MS = 1000;
    public final PixabaySearchActivity activity;

    public SearchTextWatcher(PixabaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.timer != null) {
            // Cancelling drops the task still pending from the previous change. A cancelled Timer
            // cannot be scheduled again, which is why a new one is made each time.
            activity.timer.cancel();
        }
        // A daemon timer thread does not keep the process alive.
        activity.timer = new Timer(true);
        activity.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the search is posted to the main
                // thread, where the activity's views may be touched.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.searchFromInput();
                    }
                });
            }
        }, DELAY_MS);
    }
}
