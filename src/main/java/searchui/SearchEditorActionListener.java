/*
 * Every editor action runs a search, whatever its action id or key event. Returning true marks the
 * action as handled, so the editor does not also perform its own default for that action.
 */
package searchui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obletix.pixabay.ui.PixabaySearchActivity;

/** The keyboard's action key searches. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final PixabaySearchActivity activity;

    public SearchEditorActionListener(PixabaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.searchFromInput();
        return true;
    }
}
