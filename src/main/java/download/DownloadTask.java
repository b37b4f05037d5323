/*
 * start runs the job on a new thread, and run opens the URL, requires HTTP 200, copies the body
 * into the file in 16 KiB chunks and reports the path once. Any failure deletes the partial file
 * and reports an error with the same path. The callback field is read into a local only after the
 * work is done.
 */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import callback.DownloadCallback;

/**
 * Downloads one URL into dir/name on a worker thread. The file goes into a cache folder, so it is
 * reported as temporary. A callback set to null before the end is not called.
 */
public final class DownloadTask implements Runnable {
    /**
     * Volatile so that a null set from another thread is seen by the worker.
     */
    public volatile DownloadCallback callback;
    public final File dir;
    public final String name;
    public final String url;

    public DownloadTask(DownloadCallback callback, File dir, String name, String url, boolean isPng) {
        this.callback = callback;
        this.dir = dir;
        this.name = name;
        this.url = url;
    }

    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        File file = new File(dir, name);
        boolean isError = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 15 s to connect and 30 s between reads; a timeout throws and ends as an
            // error.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 counts as a failure and leads to the delete and error
            // report below.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The streams close in finally, so a failed write still closes both before the
                // catch deletes the file.
                out.close();
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            isError = true;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        DownloadCallback callback = this.callback;
        if (callback != null) {
            // The second argument is always true here, marking the file as temporary; the path is
            // passed even on error, when the file has been deleted.
            callback.downloadFinished(file.getAbsolutePath(), true, isError);
        }
    }
}
