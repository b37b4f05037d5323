/*
 * which is the position of the tapped row, so items must be the same list, in the same order, that
 * the dialog shows. An out-of-range position makes get throw.
 */
package share;

import android.content.DialogInterface;

import java.util.List;

import model.ShareAppItem;

/**
 * A tap on a row of the chooser dialog: passes that app to the chooser's listener.
 */
public final class ShareAppClickListener implements DialogInterface.OnClickListener {
    public final ShareAppChooser chooser;
    public final List<ShareAppItem> items;

    public ShareAppClickListener(ShareAppChooser chooser, List<ShareAppItem> items) {
        this.chooser = chooser;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        chooser.listener.onAppSelected(items.get(which));
    }
}
