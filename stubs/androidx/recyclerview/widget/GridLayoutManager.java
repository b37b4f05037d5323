// Stand-in for androidx.recyclerview (GridLayoutManager): the column count of a RecyclerView grid.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    /** The one call site's span count was folded in by the minifier; 3 columns. */
    public GridLayoutManager(Context context) {
        this.spanCount = 3;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
