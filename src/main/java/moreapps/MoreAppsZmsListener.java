/*
 * Opens the store page of one fixed package name when the main screen's tile is clicked.
 */
package moreapps;

import com.obletix.backremove.ui.MainActivity;

public final class MoreAppsZmsListener extends StoreLinkListener {

    public MoreAppsZmsListener(MainActivity activity) {
        super(activity, "com.example.moreapps.zms");
    }
}
