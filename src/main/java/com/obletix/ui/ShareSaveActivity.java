/*
 * Screen that previews the image passed as "EXTRA_URI" and lets the user save it under a chosen
 * name or share it. A Save or Share click records saveMode and runs the storage permission check.
 * When permission is present or granted, saveAccordingToMode either opens the name dialog or
 * starts the background share path. The name dialog handles name clashes by numbering the name on
 * Android Q and later, or by asking the user on older versions. A one-hour window from startTime
 * controls loading: after it expires, onResume restarts the app.
 */
package com.obletix.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.obletix.backremove.R;

import app.base.BaseActivity;
import app.base.NoOpClickListener;
import app.base.PreviewBitmapRunnable;
import app.base.SaveConfirmListener;
import app.base.SaveImageRunnable;
import app.base.SaveNamedImageRunnable;
import app.base.ShareSaveActionListener;
import app.base.ShareSaveButtonListener;
import app.base.ShareSaveConfirmListener;
import app.base.ShareSaveConfirmListenerAlt;
import app.base.ShowErrorRunnable;
import app.base.ShowProgressRunnable;

import app.ads.KeyboardUtils;
import app.billing.RemoveAdsHelper;
import app.init.FirebaseAnalyticsHelper;
import app.rating.UiHelper;
import app.util.FileNameUtils;
import app.util.StoragePermissionDialogs;

import compat.content.PermissionCheckHelper;
import app.common.PermissionHelper;
import app.ui.crop.StorageDirs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareSaveActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Self-reference handed to the anonymous listeners and the helper runnables.
	 */
	public ShareSaveActivity activity;
	/**
	 * Session start in milliseconds; it is saved and restored across recreation, so rotating the
	 * screen does not reset the one-hour window.
	 */
	public long startTime = 0;
	/**
	 * Set in onCreate and cleared by the first onStart, so the preview load or error runs once per
	 * creation, not on every return to the screen.
	 */
	public boolean needsCheck;

	public ImageView imagePreview;

	public LinearLayout saveButton;
	public LinearLayout shareButton;

	/**
	 * 0 means save with the name dialog, 1 means the share path. It is set before the permission
	 * check so that the delayed call after a permission grant takes the right branch.
	 */
	public int saveMode;
	public Uri sharedUri;


	public View removeAdsView;

	public ProgressDialog progressDialog5;
	/**
	 * Any saveMode other than 0 or 1 does nothing.
	 */
	public final void saveAccordingToMode() {
		if (saveMode == 0) {
			showSaveDialog(null);
		} else if (saveMode == 1) {
			activity.runOnUiThread(new ShowProgressRunnable(activity));
			Thread thread = new Thread(new SaveImageRunnable(activity));
			thread.start();
		}
	}
	/**
	 * Checks for the name plus ".jpg" in the background pictures directory, using the name exactly
	 * as typed.
	 */
	public final boolean fileExists(String filename){
		File file2 = StorageDirs.getBackgroundPicturesDir();
		if (new File(file2, filename + ".jpg").exists()) {
			return true;
		}
		return false;
	}

	public final void showSaveDialog(String defaultPictureName) {
		AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		alertDialog.setTitle(getString(R.string.pictureName));
		alertDialog.setMessage(getString(R.string.enterNameToSave));
		LayoutInflater inflater = getLayoutInflater();
		View dialogLayout = inflater.inflate(R.layout.dialog_save, null);
		final EditText input = (EditText) dialogLayout.findViewById(R.id.editInput);

		// The default name is "BrNews " plus a 14-digit timestamp from the pattern ddMMyyyyHHmmss.
		// Any of the first 17 invalid filename characters are then stripped from it.
		if (defaultPictureName == null){
			SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss");
			String date = df.format(new Date());
			date = "BrNews " + date;
			for (int i = 0; i < 17; i++) {
				date = date.replace(FileNameUtils.INVALID_FILENAME_CHARS[i], "");
			}
			input.setText(date);
		} else {
			input.setText(defaultPictureName);
		}
		alertDialog.setView(dialogLayout);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Newlines typed into the field become spaces before the existence check and the
				// save.
				String fileName = input.getText().toString();
				if(fileName != null) {
					fileName = fileName.replace("\n", " ");
				}
				boolean fileExist = fileExists(fileName);
				// On Q and later an existing name is never offered for overwrite; a free variant
				// is chosen automatically.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

					if (fileExist) {
						// This timestamp-suffixed name is kept only if the numbering loop below
						// never runs, which happens when the parsed number is already 999 or more.
						String newName = fileName + "_" + FileNameUtils.timestampSeconds();
						try {
							// Look for the first free "name(n)" variant
							int openIndex = fileName.indexOf("(");
							int closeIndex = fileName.indexOf(")");
							int number = 1;
							// For "photo(3)": openIndex is 5, closeIndex is 7 and the length is 8,
							// so number becomes 4 and the base becomes "photo". At least two
							// characters must come before "(", so "a(1)" is not parsed and gets
							// "a(1)(1)". Text that is not a number, such as "ab(x)", leaves number
							// at 1 and the name whole.
							if (closeIndex > 2 && openIndex > 1 && openIndex < closeIndex && closeIndex == fileName.length() - 1) {
								String numberText = fileName.substring(openIndex + 1, closeIndex);
								try {
									number = 1 + Integer.parseInt(numberText);
									fileName = fileName.substring(0, openIndex);
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							}
							// Tries base(number) up to base(998) and stops at the first name with
							// no .jpg file. If all of them exist, newName is left as the last
							// candidate tried.
							for (; number < 999; number++) {
								newName = fileName + "(" + number + ")";
								if (!fileExists(newName)) {
									break;
								}
							}
							fileName = newName;
						} catch (Exception e) {
							// Any failure in the numbering falls back to the base name plus a
							// seconds timestamp.
							e.printStackTrace();
							fileName = fileName + "_" + FileNameUtils.timestampSeconds();
						}
					}
					saveWithName(fileName);
				} else {
					// Before Q the user chooses: yes goes to SaveConfirmListener, no goes to
					// ShareSaveConfirmListener, and cancel does nothing. Both listeners receive
					// the same name.
					if (fileExist) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity
						);
						alertDialogBuilder.setTitle(getString(R.string.overwrite));
						alertDialogBuilder
								.setMessage(getString(R.string.nameConflictPart1) + fileName + getString(R.string.nameConflictPart2))
								;
						final String finalFileName = fileName;
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new SaveConfirmListener(activity, finalFileName));
						alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.cancel), new NoOpClickListener());
						alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new ShareSaveConfirmListener(activity, finalFileName));
						alertDialog.show();
					} else {
						saveWithName(fileName);
					}
				}
				// Runs on every OK path, including when the overwrite dialog is still open.
				KeyboardUtils.hideKeyboard(activity, input);
			}
		});
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				KeyboardUtils.hideKeyboard(activity, input);
			}
		});

		alertDialog.show();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);
		activity = this;
		applyFullScreenPreference();
		setContentView(R.layout.activity_share_save);

		needsCheck = true;
		// May be null; onStart then posts ShowErrorRunnable instead of loading a preview.
		this.sharedUri = (Uri) getIntent().getParcelableExtra("EXTRA_URI");
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("shareSaveOpened", true);
		// commit writes synchronously, so the flag is stored before setup continues.
		editor.commit();
		startTime = System.currentTimeMillis();
		if (savedInstanceState != null) {
			long restoredTime = savedInstanceState.getLong("STATE_START_TIME");
			// A zero or missing saved value keeps the fresh start time.
			if (restoredTime > 0) {
				startTime = restoredTime;
			}
		}

		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.setDisplayHomeAsUpEnabled(true);
			actionbar.setTitle(R.string.share);
		}
		imagePreview = (ImageView) findViewById(R.id.imagePreview);

		saveButton = (LinearLayout) findViewById(R.id.buttonSaveL);
		shareButton = (LinearLayout) findViewById(R.id.buttonShareL);
		saveButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		removeAdsView = findViewById(R.id.linearRemoveAds);
		removeAdsView.setOnClickListener(new ShareSaveButtonListener(activity));

		boolean showAds = RemoveAdsHelper.shouldShowAds(activity);
		if (!showAds) {
			removeAdsView.setVisibility(View.GONE);
		}
		initBannerHelper();
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}


	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The up arrow behaves like the back button.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}

		// Asks for confirmation and hands the yes answer to ShareSaveActionListener; this branch
		// still falls through to the superclass result.
		if (id == R.id.action_home) {
			String text = getString(R.string.returnToMain);

			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(text);

			builder.setPositiveButton(R.string.yes, new ShareSaveActionListener(activity));

			builder.setNegativeButton(R.string.no, null);
			builder.create().show();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// If request is cancelled, the result arrays are empty.
		switch (requestCode) {
			// Only request code 1 is handled. An empty grantResults, as after a cancelled request,
			// takes the denied branch.
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// Waits 200 ms off the UI thread, then runs saveAccordingToMode back on the UI
					// thread with the saveMode recorded at the click.
					Thread thread2 = new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(200);
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										saveAccordingToMode();
									}
								});
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					});
					thread2.start();

				} else {
					// A denial goes to PermissionRetryTask, which after the same delay shows
					// either the rationale dialog or the settings dialog.
					Thread thread2 = new Thread(new PermissionRetryTask(this));
					thread2.start();
				}
			}
		}
	}
	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		// Stored so onCreate can restore the window start after recreation.
		savedInstanceState.putLong("STATE_START_TIME", startTime);
		super.onSaveInstanceState(savedInstanceState);
	}


	@Override
	public final void onStart() {
		super.onStart();
		// 3600000 ms is one hour from startTime.
		boolean isActive = (System.currentTimeMillis() - startTime) <= 3600000L;
		if (isActive) {
			if (needsCheck) {
				needsCheck = false;

				if (sharedUri != null) {
					Thread thread = new Thread(new PreviewBitmapRunnable(activity));
					thread.start();
				} else {
					activity.runOnUiThread(new ShowErrorRunnable(activity));
				}
				// Runs after either branch, so any progress dialog left open is cleared once the
				// preview load starts or the error is posted.
				hideProgressDialog();
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		boolean isActive = (System.currentTimeMillis() - startTime) <= 3600000L;
		if (!isActive) {
			// After an hour the screen is not reloaded; the app is restarted instead.
			UiHelper.restartApp(activity);
		} else {
			// When the static flag shows ads were removed, the banner is reset and the remove-ads
			// entry is hidden.
			if(PermissionHelper.adsRemoved) {
				resetBanner();
				removeAdsView.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Posted to the UI thread so it can be called from any thread. It is skipped once the activity
	 * is destroyed, and nulling the field makes repeated calls harmless.
	 */
	public final void hideProgressDialog(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!activity.isDestroyed()) {
					if(progressDialog5 != null) {
						progressDialog5.dismiss();
						progressDialog5 = null;
					}
				}
			}
		});
	}

	public final void saveWithName(String pictureName){
		// Looks for any of the first 17 invalid filename characters; one match is enough to reject
		// the name.
		boolean invalidFilename = false;
		for (int i = 0; i < 17; i++) {
			int ret = pictureName.indexOf(FileNameUtils.INVALID_FILENAME_CHARS[i]);
			if (ret > -1){
				invalidFilename = true;
				break;
			}
		}

		if (invalidFilename){
			android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(activity
			);
			String s = getString(R.string.filenameCannotContainChars);
			// The message lists those 17 characters after the explanation text, separated by
			// spaces, and OK passes the rejected name to ShareSaveConfirmListenerAlt.
			for (int i = 0; i < 17; i++) {
				s = s + " " + FileNameUtils.INVALID_FILENAME_CHARS[i];
			}
			alertDialogBuilder
					.setMessage(s);

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), new ShareSaveConfirmListenerAlt(this, pictureName));
			alertDialog.show();
			return;
		}

		// A valid name posts ShowProgressRunnable and then saves on a new thread through
		// SaveNamedImageRunnable.
		runOnUiThread(new ShowProgressRunnable(activity));
		Thread thread = new Thread(new SaveNamedImageRunnable(activity, pictureName));
		thread.start();
	}
	public final void checkStoragePermissionAndSave() {
		// From Android S (API 31) on, the storage permission is not checked at all.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			saveAccordingToMode();
		} else {
			boolean storagePermitted = PermissionCheckHelper.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
			if (storagePermitted) {
				saveAccordingToMode();
			} else {
				String explanation = getString(R.string.storagePermissionSaveShare);
				boolean callbackAfterSettings = false;
				// Passes false as the second argument and the same explanation string used by
				// PermissionRetryCheck.
				StoragePermissionDialogs.showStorageDialogOrRequest(activity, callbackAfterSettings, explanation);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons share one path and differ only in the saveMode value they record.
		if (v.equals(saveButton)) {
			saveMode = 0;
			checkStoragePermissionAndSave();
		} else if (v.equals(shareButton)) {
			saveMode = 1;
			checkStoragePermissionAndSave();
		}
	}



}
