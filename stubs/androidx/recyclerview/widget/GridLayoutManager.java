// Stand-in for androidx.recyclerview (GridLayoutManager): the column count of a RecyclerView grid.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    /**
     * Accepts a span count below 1, unlike androidx, which throws IllegalArgumentException.
     */
    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
