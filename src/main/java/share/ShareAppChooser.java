/*
 * Keeps the listener that receives the picked app. AppListAdapter draws the ShareAppItem rows of
 * the dialog, and ShareAppClickListener turns a tapped row position back into its item and calls
 * this listener with it.
 */
package share;

import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.base.BaseActivity;
import model.ShareAppItem;

/**
 * The app's own share chooser: the apps that accept a share intent, listed in a dialog, and the
 * listener that sends the intent to the one picked.
 */
public final class ShareAppChooser {
    /**
     * Read by ShareAppClickListener when a row is tapped.
     */
    public final Listener listener;

    public ShareAppChooser(BaseActivity activity, List<ResolveInfo> resolves, String title, Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAppSelected(ShareAppItem item);
    }

    /** One row per app: its icon and label. */
    public final class AppListAdapter extends BaseAdapter {
        public final BaseActivity context;
        public final List<ShareAppItem> items;

        public AppListAdapter(BaseActivity context, List<ShareAppItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are stable only while items keeps its order.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView; otherwise a new one is built,
            // and in both cases every property below is set again.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            ShareAppItem item = items.get(position);
            // Sets 12 dp of padding in pixels; for example, density 2.0 gives 24 px.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(pad);
            row.setText(item.label);
            Drawable icon = item.info.loadIcon(context.getPackageManager());
            if (icon != null) {
                // The icon is three times the padding, 36 dp; at density 2.0 that is 72 px square.
                int size = pad * 3;
                // setCompoundDrawables draws with the drawable's current bounds, so they must be
                // set first, or the icon may not show at the intended size.
                icon.setBounds(0, 0, size, size);
            }
            // A null icon simply leaves the row with no left drawable.
            row.setCompoundDrawables(icon, null, null, null);
            return row;
        }
    }
}
