package com.obletix.pixabay.ui;

import pixabaysearch.PixabaySearchTask;

/** Propagates search status changes from the background task to the
 * main thread, routing them into the activity's handling. */
public final class SearchStatusListener implements PixabaySearchTask.SearchCallback {
    public final PixabaySearchActivity activity;

    public SearchStatusListener(PixabaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStatus(PixabaySearchTask.SearchStatus status) {
        // Toasts and adapter updates must run on the main thread, so every status is posted
        // through runOnUiSafely.
        activity.runOnUiSafely(new SearchStatusRunnable(this, status));
    }
}
