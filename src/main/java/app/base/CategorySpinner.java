/*
 * Wraps a modal ListPopupWindow built over an array adapter of the names; a tap dismisses the
 * popup, puts the name on the anchor and then notifies the listener.
 */
package app.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.obletix.pixabay.ui.PixabaySearchActivity;

/**
 * A drop-down list of category names under an anchor view. The anchor, when a TextView, shows
 * the chosen name; the pick goes to selectListener, which records it in selected.
 */
public final class CategorySpinner implements AdapterView.OnItemClickListener {
    public final String[] items;
    public final View anchor;
    public final ListPopupWindow popup;
    public int selected;
    public SelectListener selectListener;

    public interface SelectListener {
        void onCategorySelected(int index);
    }

    /**
     * The constructor shows item 0 at once, so items must not be empty.
     */
    public CategorySpinner(String[] items, View anchor, PixabaySearchActivity activity) {
        this.items = items;
        this.anchor = anchor;
        popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(anchor);
        // While modal, the popup takes all touches until it is dismissed.
        popup.setModal(true);
        popup.setOnItemClickListener(this);
        showSelected(0);
    }

    public void show() {
        popup.show();
    }

    /**
     * index must lie within items; an anchor that is not a TextView only positions the popup.
     */
    public void showSelected(int index) {
        if (anchor instanceof TextView) {
            ((TextView) anchor).setText(items[index]);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first lets the listener open other UI without the popup still in front.
        popup.dismiss();
        showSelected(position);
        if (selectListener != null) {
            selectListener.onCategorySelected(position);
        }
    }
}
