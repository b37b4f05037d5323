/*
 * Paging is driven by repeated start() calls. Each call spawns one thread that runs run(), which
 * builds the page URL, loads it with fetch(), parses the hits and publishes a new results list,
 * then reports through the callback on that worker thread, not the main thread. busy and finished
 * are read and written only under the task's own monitor; page is written there and read only by
 * the single running thread. A failed page leaves page unchanged, so the next start() requests the
 * same page again.
 */
package pixabaysearch;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obletix.backremove.R;
import com.obletix.pixabay.ui.PixabaySearchActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.model.StringTriple;

/**
 * One search of the Pixabay API. Each start() fetches the next page on a worker thread, adds its
 * hits to results and reports the status; a start() while a page is loading, or after the last
 * page, does nothing. The API's base URL and key are settings: the system property or default
 * preference "pixabayBaseUrl" (default the real API) and "pixabayKey" (no default).
 */
public final class PixabaySearchTask implements Runnable {
    public static final String DEFAULT_BASE_URL = "https://pixabay.com/api/";
    /**
     * Hits per request, so page N holds hits (N-1)*50+1 to N*50.
     */
    public static final int PER_PAGE = 50;

    public enum SearchStatus {OK, ERROR_IO, ERROR_DATA}

    public interface SearchCallback {
        void onSearchStatus(SearchStatus status);
    }

    /**
     * Volatile so it can be swapped or set to null from another thread; run() reads it once at the
     * end, and null silences the report.
     */
    public volatile SearchCallback callback;
    /**
     * Replaced by a new list after each successful page and never changed after publishing, so a
     * reader sees the old list or the new one, each complete.
     */
    public volatile ArrayList<StringTriple> results = new ArrayList<StringTriple>();
    /**
     * Taken from the most recent successful page; it stays 0 until the first page arrives.
     */
    public volatile int totalHits;
    public final String query;
    public final String category;
    public final String baseUrl;
    public final String key;
    /**
     * page, busy and finished begin as first page, idle and not done.
     */
    private int page = 1;
    private boolean busy;
    private boolean finished;

    public PixabaySearchTask(String query, int category, PixabaySearchActivity activity, SearchCallback callback) {
        this.query = query;
        // Index 0 ("all") searches every category.
        this.category = category > 0 ? activity.getResources().getStringArray(R.array.pixabay_categories)[category].toLowerCase() : null;
        this.callback = callback;
        this.baseUrl = setting(activity, "pixabayBaseUrl", DEFAULT_BASE_URL);
        this.key = setting(activity, "pixabayKey", "");
    }

    /**
     * A system property of the same name wins over the default shared preference, which in turn
     * wins over fallback. For example, with no property and no stored "pixabayBaseUrl",
     * DEFAULT_BASE_URL is used.
     */
    public static String setting(Context context, String name, String fallback) {
        String value = System.getProperty(name);
        if (value == null) {
            value = PreferenceManager.getDefaultSharedPreferences(context).getString(name, fallback);
        }
        return value;
    }

    /**
     * Synchronized, so two quick calls start at most one thread: the first sets busy before the
     * second can test it.
     */
    public synchronized void start() {
        if (busy || finished) {
            return;
        }
        busy = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        SearchStatus status;
        try {
            // Query and key are URL-encoded, while the category comes straight from the resource
            // array. For example, query "red car", category "nature", page 2 gives base + "?key="
            // + encoded key + "&q=red+car&category=nature&page=2&per_page=50".
            String url = baseUrl + "?key=" + URLEncoder.encode(key, "UTF-8") + "&q=" + URLEncoder.encode(query, "UTF-8")
                    + (category != null ? "&category=" + category : "") + "&page=" + page + "&per_page=" + PER_PAGE;
            // A missing "hits" array or a hit lacking id, largeImageURL or previewURL throws
            // JSONException. Because results is assigned only after the loop, that page then adds
            // nothing at all.
            JSONObject json = new JSONObject(fetch(url));
            JSONArray hits = json.getJSONArray("hits");
            // Works on a copy, so readers of the published list never see it grow partway.
            ArrayList<StringTriple> all = new ArrayList<StringTriple>(results);
            for (int i = 0; i < hits.length(); i++) {
                JSONObject hit = hits.getJSONObject(i);
                all.add(new StringTriple(String.valueOf(hit.getLong("id")), hit.getString("largeImageURL"), hit.getString("previewURL")));
            }
            totalHits = json.getInt("totalHits");
            // totalHits is set before the new list is published.
            results = all;
            synchronized (this) {
                page++;
                // Paging stops on an empty page or once the collected count reaches totalHits. For
                // example, with totalHits 120, pages 1, 2 and 3 bring 50, 50 and 20, and after
                // page 3 the size is 120, so finished is set.
                finished = hits.length() == 0 || all.size() >= totalHits;
            }
            status = SearchStatus.OK;
        } catch (IOException e) {
            e.printStackTrace();
            status = SearchStatus.ERROR_IO;
        } catch (JSONException e) {
            e.printStackTrace();
            status = SearchStatus.ERROR_DATA;
        }
        // busy is cleared before the callback, so the callback may call start() for the next page
        // and be accepted.
        synchronized (this) {
            busy = false;
        }
        SearchCallback callback = this.callback;
        if (callback != null) {
            callback.onSearchStatus(status);
        }
    }

    /**
     * Any status other than 200 becomes an IOException carrying the code, so run() reports
     * ERROR_IO for it as for network failures.
     */
    public static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read timeouts are 15 s and 30 s; hitting either throws an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            // Runs on both the return and the throw paths.
            connection.disconnect();
        }
    }
}
