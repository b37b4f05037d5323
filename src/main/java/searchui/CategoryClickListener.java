/*
 * A tap shows the activity's category spinner. The choice is handled by the spinner's select
 * listener, such as CategorySelectListener, not here.
 */
package searchui;

import android.view.View;

import com.obletix.pixabay.ui.PixabaySearchActivity;

/** Opens the category list. */
public final class CategoryClickListener implements View.OnClickListener {
    public final PixabaySearchActivity activity;

    public CategoryClickListener(PixabaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.categorySpinner.show();
    }
}
