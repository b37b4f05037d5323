/*
 * The spinner's index is stored before searchFromInput is called, so the search that follows reads
 * the newly picked category. Reversing the two lines would search with the old one.
 */
package searchui;

import com.obletix.pixabay.ui.PixabaySearchActivity;

import app.base.CategorySpinner;

/** Records the picked category and searches again if anything changed. */
public final class CategorySelectListener implements CategorySpinner.SelectListener {
    public final PixabaySearchActivity activity;

    public CategorySelectListener(PixabaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategorySelected(int index) {
        activity.categorySpinner.selected = index;
        activity.searchFromInput();
    }
}
