// Stand-in for ExoPlayer RequirementsWatcher and its listener.
package com.google.android.exoplayer2.scheduler;

public class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher watcher, int requirements);
    }
}
