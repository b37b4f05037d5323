/*
 * Holds loader state captured when a request starts. When the response callback fires, it passes
 * all of that state, followed by the response and URL, to the static l_2.b in a single call.
 */
package callbacks;

import android.content.Context;

import com.my.target.p_2;
import com.my.target.y4_2;
import com.my.target.z6_2;

import java.util.ArrayList;
import java.util.List;

public final class LoaderCallback implements com.my.target.q_2.b_2 {
    public final com.my.target.l_2 loader;
    public final com.my.target.l_2.b_2 listener;
    public final y4_2 adConfig;
    public final List adList;
    public final com.my.target.q_2 adController;
    public final Context context;
    public final z6_2 settings;

    /**
     * adList is declared as an ArrayList parameter but stored as a List; the same reference is
     * kept, not copied.
     */
    public LoaderCallback(final com.my.target.l_2 loader, final com.my.target.l_2.b_2 adListener, final y4_2 adConfig,
    final ArrayList adList, final com.my.target.q_2 adController, final Context context, final z6_2 settings){
        this.loader = loader;
        this.listener = adListener;
        this.adConfig = adConfig;
        this.adList = adList;
        this.adController = adController;
        this.context = context;
        this.settings = settings;
    }

    @Override
    public final void a(p_2 adResponse, String url) {
        // Arguments go in field order, with the response and URL received by this callback
        // appended last.
        com.my.target.l_2.b(loader, listener, adConfig, adList, adController, context, settings, adResponse, url);
    }
}
