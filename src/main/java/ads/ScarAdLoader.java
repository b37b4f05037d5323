/*
 * Holds the state shared by the ad loaders: context, unit config, query info, listener, loaded ad
 * and event handler. It also runs the common load step. loadAd wraps the query info and the
 * config's ad string into an AdRequest, gives the caller's listener to adHandler, and then leaves
 * the actual SDK call to the subclass's requestLoad.
 */
package ads;

import android.content.Context;

import scarcommon.AdLoadable;
import scarcommon.AdLoadListener;
import scarcommon.AdUnitConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import scarcallbacks.ErrorHandler;

public abstract class ScarAdLoader<T> implements AdLoadable {
    public final QueryInfo queryInfo;
    public final AdUnitConfig adConfig;
    public final com.unity3d.scar.adapter.common.d_2 loadListener;
    public final Context context;
    /**
     * Not assigned in this class and null until set elsewhere; the subclasses' show2 checks it
     * before showing.
     */
    public T ad;

    public ErrorHandler adHandler;

    public ScarAdLoader(
            Context context,
            AdUnitConfig adConfig,
            QueryInfo queryInfo,
            com.unity3d.scar.adapter.common.d_2 gmaLoadListener) {
        this.context = context;
        this.adConfig = adConfig;
        this.queryInfo = queryInfo;
        this.loadListener = gmaLoadListener;
    }

    @Override
    public final void loadAd(AdLoadListener adLoadListener) {
        final QueryInfo localQueryInfo = this.queryInfo;
        final AdUnitConfig localAdConfig = this.adConfig;
        if (localQueryInfo != null) {
            AdInfo adInfo = new AdInfo(localQueryInfo, localAdConfig.adString);
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            // Set before requestLoad so the listener is in place when the SDK callback fires. The
            // subclass constructor must assign adHandler first, or this line throws
            // NullPointerException.
            adHandler.adLoadListener = adLoadListener;
            requestLoad(adRequest);
        } else {
            com.unity3d.scar.adapter.common.b_2 error = com.unity3d.scar.adapter.common.b_2.b(localAdConfig);
            loadListener.handleError(error);
        }
    }

    public abstract void requestLoad(AdRequest adRequest);
}
