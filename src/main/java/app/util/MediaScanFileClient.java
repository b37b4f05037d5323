/*
 * Asks the media scanner to index one file. The constructor connects, and the connected callback
 * scans the file's absolute path. The completion callback then disconnects.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

import app.base.BaseActivity;

public final class MediaScanFileClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final MediaScannerConnection conn;
    public final File file;

    public MediaScanFileClient(BaseActivity activity, File file) {
        this.file = file;
        // file is assigned before connecting, so it is already set when onMediaScannerConnected
        // runs.
        conn = new MediaScannerConnection(activity, this);
        conn.connect();
    }

    @Override
    public final void onMediaScannerConnected() {
        conn.scanFile(
                file.getAbsolutePath(), null);
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        conn.disconnect();
    }
}
