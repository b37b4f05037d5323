/*
 * Passes its fixed package string to StoreLinkListener, which supplies all the behaviour.
 */
package moreapps;

import com.obletix.backremove.ui.MainActivity;

public final class MoreAppsVgmListener extends StoreLinkListener {

    public MoreAppsVgmListener(MainActivity activity) {
        super(activity, "com.example.moreapps.vgm");
    }
}
