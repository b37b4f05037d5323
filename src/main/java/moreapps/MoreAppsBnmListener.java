/*
 * Passes its fixed package string to StoreLinkListener, which supplies all the behaviour.
 */
package moreapps;

import com.obletix.backremove.ui.MainActivity;

public final class MoreAppsBnmListener extends StoreLinkListener {

    public MoreAppsBnmListener(MainActivity activity) {
        super(activity, "com.example.moreapps.bnm");
    }
}
