/*
 * Implementations that touch views must move to the main thread themselves.
 */
package callback;

/**
 * Told once when a download ends, on the download's own thread.
 */
public interface DownloadCallback {
    void downloadFinished(String path, boolean isTemp, boolean isError);
}
