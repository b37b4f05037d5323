// Stand-in for Unity SCAR adapter (loadable ad): load and show.
package scarcommon;

import android.app.Activity;

public interface AdLoadable {
    void loadAd(AdLoadListener listener);

    void show2(Activity activity);
}
