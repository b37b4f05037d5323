/*
 * Handles one search status on the main thread. ERROR_IO shows the errorPixabay toast, ERROR_DATA
 * shows the somethingWrong toast and OK copies the task's results into the activity's shared list
 * and tells the adapter which rows were added; any other status does nothing. Results are copied
 * only when an adapter exists.
 */
package com.obletix.pixabay.ui;

import android.util.Log;
import android.widget.Toast;

import app.model.StringTriple;

import com.obletix.backremove.R;

import java.util.ArrayList;

import pixabaysearch.PixabaySearchTask;

/** {@code Runnable} that surfaces a {@link PixabaySearchTask.SearchStatus} on the activity:
 * errors become toasts, new results are copied into the results model and
 * inserted into the adapter. */
public final class SearchStatusRunnable implements Runnable {
    public final SearchStatusListener listener;
    public final PixabaySearchTask.SearchStatus status;

    public SearchStatusRunnable(SearchStatusListener listener, PixabaySearchTask.SearchStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        if (status == PixabaySearchTask.SearchStatus.ERROR_IO) {
            Log.i("PixabaySearchActivity", "SearchStatus.ERROR");
            Toast.makeText(listener.activity.activity, R.string.errorPixabay,
                    Toast.LENGTH_LONG).show();
        } else if (status == PixabaySearchTask.SearchStatus.ERROR_DATA) {
            Toast.makeText(listener.activity.activity, R.string.somethingWrong,
                    Toast.LENGTH_LONG).show();
        } else if (status == PixabaySearchTask.SearchStatus.OK) {
            Log.i("PixabaySearchActivity", "SearchStatus.OK");
            if (listener.activity.adapter != null) {
                // The old size marks where the new rows begin, so it is read before the list is
                // cleared.
                int startIndex = listener.activity.results.size();
                // results collected by the search task
                ArrayList<StringTriple> newResults = listener.activity.searchTask.results;
                int addNum = newResults.size();
                listener.activity.results.clear();
                listener.activity.results.addAll(newResults);
                // The count assumes the task's list starts with the rows already shown: with 20
                // shown and 40 in the task list, positions 20 to 39 are announced as inserted.
                listener.activity.adapter.notifyItemRangeInserted(startIndex,
                        addNum - startIndex);
            }
        }
    }
}
