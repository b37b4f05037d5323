/*
 * Search screen for Pixabay images shown in a three-column grid. onCreate builds the views and an
 * adapter that shares the results list. onResume runs one empty search on first show and then
 * searches again only when the query text or category changed. startSearch detaches the previous
 * PixabaySearchTask, empties the grid and starts a new task that reports through searchCallback.
 * Tapping a cell starts a download whose result reaches downloadListener. That listener either
 * returns the file URI to a caller that asked for a result or opens BlendImageActivity with the
 * file and the blendUri it was given.
 */
package com.obletix.pixabay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import searchui.CategoryClickListener;
import searchui.CategorySelectListener;
import searchui.SearchEditorActionListener;
import searchui.SearchTextWatcher;

import app.base.BaseActivity;
import app.base.CategorySpinner;
import app.init.FirebaseAnalyticsHelper;
import app.model.StringTriple;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obletix.backremove.R;
import com.obletix.blend.ui.BlendImageActivity;

import download.DownloadTask;
import callback.DownloadCallback;
import config.AppConfig;
import pixabaysearch.PixabaySearchTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class PixabaySearchActivity extends BaseActivity implements View.OnClickListener {
	public static final int DEFAULT_VALUE = 0;
	public FirebaseAnalytics firebaseAnalytics;
	public boolean resumed = false;
	public PixabaySearchActivity activity;
	/**
	 * True when the screen was started for a result (a calling activity exists); the downloaded
	 * URI is then returned instead of opening the blend screen.
	 */
	public boolean returnsResult;

	public EditText searchBox;
	public ImageView searchButton;
	public CategorySpinner categorySpinner;
	/**
	 * The same list instance is given to the adapter, so it must be changed in place and never
	 * reassigned, or the grid would show a stale list.
	 */
	public ArrayList<StringTriple> results;
	public SearchResultAdapter adapter;
	public boolean firstLoad;
	/**
	 * Query and category of the last search started; searchFromInput compares against them to skip
	 * repeated searches.
	 */
	public String lastQuery;
	public int lastCategory;
	public Uri blendUri;
	public PixabaySearchTask searchTask;
	public Timer timer;
	public DownloadTask downloadTask;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		firebaseAnalytics = FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);

		applyFullScreenPreference();

		activity = this;
		setContentView(R.layout.activity_pixabay_search);

		ActionBar actionBar = getSupportActionBar();
		if(actionBar!=null){
			actionBar.hide();
		}

		returnsResult = getCallingActivity() != null;

		results = new ArrayList<StringTriple>();
		firstLoad = true;
		lastQuery = "";
		lastCategory = 0;
		blendUri = getIntent().getParcelableExtra(
				"EXTRA_URI_02");

		searchBox = findViewById(R.id.searchBox);
		searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchBox.addTextChangedListener(new SearchTextWatcher(this));

		searchButton = (ImageView) findViewById(R.id.buttonSearch);
		searchButton.setOnClickListener(this);

		RecyclerView grid = (RecyclerView) findViewById(R.id.vlisyGrid);
		// adapterListener is a field initializer, so it already exists when onCreate runs even
		// though it is declared further down.
		adapter = new SearchResultAdapter(adapterListener, activity, results);
		grid.setAdapter(adapter);

		RecyclerView.LayoutManager manager = new GridLayoutManager(activity, 3);
		grid.setLayoutManager(manager);

		// category names are loaded once and cached with a capitalized first letter
		Context categoryContext = activity;
		String[] categories;
		synchronized (AppConfig.class) {
			// Example: a raw entry "nature" becomes "Nature" and "BUSINESS" becomes "Business".
			// The array is filled inside the lock, so no reader that locks sees it half built.
			if (AppConfig.pixabayCategories == null) {
				String[] rawCategories = categoryContext.getResources().getStringArray(R.array.pixabay_categories);
				AppConfig.pixabayCategories = new String[rawCategories.length];
				for (int i = 0; i < rawCategories.length; i++) {
					String category = rawCategories[i];
					AppConfig.pixabayCategories[i] = category.substring(0, 1).toUpperCase() + category.substring(1).toLowerCase();
				}
			}
			categories = AppConfig.pixabayCategories;
		}
		View catView = findViewById(R.id.catZomboSpinner);
		categorySpinner = new CategorySpinner(categories, catView, activity);
    	catView.setOnClickListener(new CategoryClickListener(this));
		categorySpinner.selectListener = new CategorySelectListener(this);

		initBannerHelper();

		if (firebaseAnalytics != null) {
			try {
				firebaseAnalytics.logEvent("ScreenPixabay", null);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		resumed = true;

		// The first resume searches with category 0 and an empty query. The searchFromInput call
		// that follows then matches lastQuery "" and lastCategory 0 and starts no second search
		// unless restored text or a category differs.
		if(firstLoad){
			firstLoad = false;
			startSearch(0, "");
		}

		searchFromInput();
	}

	@Override
	public final void onPause() {
		super.onPause();
		resumed = false;
	}

    public final void searchFromInput(){
    	// Trimming makes "  cats " and "cats" count as the same query.
    	String text = searchBox.getText().toString().trim();
		// check if anything has changed from last search
		boolean searchTextDiffers = !text.equals(lastQuery);
		int selectedCategory = categorySpinner.selected;
		boolean screenCatDiffers = selectedCategory != lastCategory;
		if(screenCatDiffers || searchTextDiffers){
			// Only the category is recorded here; startSearch records the query itself.
			lastCategory = selectedCategory;
			startSearch(selectedCategory , text);
		}
    }

	/** Listener handed to the adapter; gives the adapter and its click handlers access to this activity. */
	public static final class AdapterListener implements SearchResultAdapter.SearchResultListener {
		public final PixabaySearchActivity activity;

		AdapterListener(PixabaySearchActivity activity) {
			this.activity = activity;
		}
	}

	public final AdapterListener adapterListener = new AdapterListener(this);

	/**
	 * Runs when a download ends. It dismisses the dialog and forgets the task, then does the toast
	 * or navigation through runOnUiSafely.
	 */
	public final DownloadCallback downloadListener = new DownloadCallback() {
		@Override
		public void downloadFinished(final String imgPath, boolean isTemp, final boolean isError) {
			dismissProgressDialog();
			Log.i("PixabaySearchActivity", "downloadFinished isError: " + isError);

			if(downloadTask !=null){
				downloadTask.callback = null;
			}
			downloadTask = null;

			runOnUiSafely(new Runnable(){
				@Override
				public void run() {
                    // A result that arrives while the screen is not resumed is dropped, with no
                    // toast and no navigation.
                    if(!resumed){
                        return;
                    }
                    if (isError) {
                        Toast.makeText(activity, R.string.errorPixabay,
                                Toast.LENGTH_LONG).show();
                    } else {
						// build the uri and return it or start blend images
						Uri resultUri = Uri.fromFile(new File(imgPath));
						if(returnsResult){
                    		Intent returnIntent = new Intent();
        					returnIntent.setData(resultUri);
                            activity.setResult(Activity.RESULT_OK, returnIntent);
                            activity.finish();
                    	} else {
							Intent blendIntent = new Intent(activity, BlendImageActivity.class);
							if (resultUri != null) {
								blendIntent.putExtra("EXTRA_URI", resultUri);
								blendIntent.putExtra("EXTRA_URI_02", blendUri);
								// Lets the receiving screen read the file behind the passed URI.
								blendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							}
							activity.startActivity(blendIntent);
                    	}
                    }
				}
			});

		}
	};

    public final void startSearch(int category, String query){
    	// The old task's callback is cleared so that only the new task's statuses go through
    	// searchCallback. Clearing and notifying first empties the grid before new results arrive.
    	if(searchTask !=null) {
			searchTask.callback = null;
		}
    	results.clear();
    	adapter.notifyDataSetChanged();
		lastQuery = query;
    	searchTask = new PixabaySearchTask(query, category, activity, searchCallback);
    	searchTask.start();
    }


	@Override
	public void onClick(View v) {
		// The search icon is the only view this activity listens to directly.
		if (v.equals(searchButton)){
			searchFromInput();
		}
	}

	public final SearchStatusListener searchCallback = new SearchStatusListener(this);
}
