// Stand-in for androidx.recyclerview (RecyclerView): a scrolling grid that creates one holder per adapter item and
// binds it when its row scrolls into view, laying the item views out in rows of the layout manager's span count.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Scrolls as a ScrollView over one vertical list of row layouts, unlike androidx, which lays out
 * children itself and recycles views between positions; here each position keeps its own holder.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    /** Items bound and laid out so far, and the height of their rows. */
    private int shown;
    private int contentHeight;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        super.addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observer = null;
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.observer = this;
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    /** Re-creates the rows: existing holders are rebound, new ones created for added items. */
    void rebuild() {
        for (int r = 0; r < rows.getChildCount(); r++) {
            ((ViewGroup) rows.getChildAt(r)).removeAllViews();
        }
        rows.removeAllViews();
        shown = 0;
        contentHeight = 0;
        int count = adapter != null ? adapter.getItemCount() : 0;
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
        fill();
    }

    /** Binds and lays out further items until their rows reach past the visible part. */
    void fill() {
        if (adapter == null || layoutManager == null) {
            return;
        }
        int count = adapter.getItemCount();
        int span = Math.max(1, layoutManager.spanCount());
        while (shown < count && (shown % span != 0 || contentHeight <= getScrollY() + getHeight())) {
            LinearLayout row;
            if (shown % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(span);
                rows.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                row = (LinearLayout) rows.getChildAt(rows.getChildCount() - 1);
            }
            ViewHolder holder;
            if (shown < holders.size()) {
                holder = holders.get(shown);
            } else {
                // Always asks for view type 0; androidx passes the adapter's item view type for
                // the position.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
            }
            int position = shown++;
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            adapter.onBindViewHolder(holder, position);
            if (position % span == 0) {
                int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED;
                row.measure(width, MeasureSpec.UNSPECIFIED);
                contentHeight += Math.max(1, row.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        fill();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                fill();
            }
        });
    }

    public abstract static class Adapter {
        RecyclerView observer;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (observer != null) {
                // Rebinds every laid-out item at once, unlike androidx, which defers the update to
                // the next layout pass.
                observer.rebuild();
            }
        }

        /** Items added after the laid-out ones are bound when scrolled to; others re-lay out the grid. */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            if (observer != null && positionStart >= observer.shown) {
                observer.fill();
            } else {
                // An insert before the last laid-out item rebinds the whole grid, unlike androidx,
                // which shifts the existing holders.
                notifyDataSetChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        abstract int spanCount();
    }
}
