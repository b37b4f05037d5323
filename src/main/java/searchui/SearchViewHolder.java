/*
 * The holder caches the cell's view cast to ImageView. Any other root view in the item layout
 * makes the constructor throw ClassCastException.
 */
package searchui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One grid cell: the item_pixabay view is the thumbnail's ImageView. */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public SearchViewHolder(View view) {
        super(view);
        image = (ImageView) view;
    }
}
