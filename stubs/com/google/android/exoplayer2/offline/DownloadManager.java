// Stand-in for ExoPlayer DownloadManager: the requirements-changed hook.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public class DownloadManager {
    public static void a(DownloadManager manager, RequirementsWatcher watcher, int requirements) {
    }
}
