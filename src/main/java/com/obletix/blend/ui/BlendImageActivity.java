/*
 * Runs the blend editor screen: it loads a background image into BlendImageView, lets the user add
 * stickers, and ties two sliders to the selected sticker's opacity and outline width. Menu
 * actions, activity results and permission results start worker threads for crop launch, save and
 * share, and sticker preparation. Those workers hand view changes back through runOnUiSafely or
 * runOnUiThread. Shared state lives in public fields such as selectedStickerId, replaceStickerId
 * and croppedPath, which helper tasks like StickerReadyTask read and write directly. The first
 * onResume after onCreate starts the initial load of the shared URI, and later resumes only
 * forward a pending intent.
 */
package com.obletix.blend.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.theartofdev.edmodo.cropper.CropImage;

import com.obletix.backremove.R;

import app.base.BaseActivity;

import app.ads.BitmapUtils;

import app.consent.ConsentRegions;

import app.init.FirebaseAnalyticsHelper;

import app.blend.tasks.ActivityFlagTask;
import app.blend.tasks.ActivityInvokeTask;
import app.blend.tasks.BitmapReleaseTask;
import app.blend.tasks.BlendViewListener;
import app.blend.tasks.CropLaunchTask;
import app.blend.tasks.DelayedOpenTask;
import app.blend.tasks.SaveAndShareTask;

import app.util.FileHelper;
import app.util.ShareHelper;

import ads.AdShowState;

import app.billing.RemoveAdsHelper;

import app.common.PermissionHelper;

import app.launch.IntentUtil;

import app.sticker.StickerItem;

import startup.StartupCheckTask;

import exif.ExifReader;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Hosts the blend editor: a cropped background image with stickers whose opacity and blend amount
 * are set by two sliders. Slow work runs on background threads, and screen updates are posted back
 * through runOnUiSafely.
 */
public class BlendImageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static, so it lasts for the whole process. After the first leave-confirmation dialog is
	 * shown it becomes false, and later dialogs no longer offer the don't-ask-again button.
	 */
	public static boolean askOnClose = true;

	/**
	 * Points at this instance and is set in onCreate. Helper tasks reach the activity through it;
	 * PrepareStickerTask, for example, reads host.activity.
	 */
	public BlendImageActivity activity;
	public BlendImageView blendImageView;
	public LinearLayout sliderLayout;
	public RelativeLayout imageLayout;
	public FrameLayout imageFrame;
	public AppCompatSeekBar transSeekBar, blendSeekBar;
	/**
	 * shareUri comes from the EXTRA_URI extra and is the image to load. stickerUri comes from
	 * EXTRA_URI_02, and when it is present a follow-up task starts once the background has loaded.
	 */
	public Uri shareUri, stickerUri;
	public int cropMode = 1;
	public String croppedPath;
	/**
	 * -1 means no sticker is selected, and the sliders only change a sticker while this is above
	 * -1.
	 */
	public long selectedStickerId = -1;
	/**
	 * While this is false, loading a background may also start the sticker step for stickerUri.
	 */
	public boolean stickerLoaded;
	/**
	 * Set true in onCreate and cleared by the first onResume, so the initial load runs once per
	 * created activity.
	 */
	public boolean firstLaunch = false;

	/**
	 * Kept across activity recreation through onSaveInstanceState and onRestoreInstanceState under
	 * the key CameraFile.
	 */
	public File cameraFile;
	/**
	 * The degrees (0, 90, 180 or 270) by which the last background was turned, taken from its EXIF
	 * orientation.
	 */
	public int rotation = 0;
	/**
	 * A value above 0 means the next prepared sticker replaces the sticker with this id.
	 * StickerReadyTask resets it to -1 after the replace.
	 */
	public long replaceStickerId = -1;
	/**
	 * The list position of the last sticker whose values were loaded into the sliders.
	 * onBackPressed asks before leaving only once this is 0 or more, and hiding the controls does
	 * not reset it.
	 */
	public int selectedStickerIndex = -1;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);

		activity = this;
		applyFullScreenPreference();
		setContentView(R.layout.activity_blend_image);

		shareUri = getIntent().getParcelableExtra("EXTRA_URI");
		stickerUri = getIntent().getParcelableExtra("EXTRA_URI_02");

		Log.i("BlendImageActivity", "shareToUri " + shareUri);
		Log.i("BlendImageActivity", "stickerUri " + stickerUri);

		cropMode = 1;
		selectedStickerId = -1;
		replaceStickerId = -1;
		firstLaunch = true;
		selectedStickerIndex = -1;
		stickerLoaded = false;
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(R.string.blendMix);
		}

		blendImageView = findViewById(R.id.blendImageView);
		// The view reports taps through blendViewListener, which drives the selection and the
		// sliders.
		blendImageView.setBlendViewListener(blendViewListener);
		imageLayout = findViewById(R.id.relativeImage);
		sliderLayout = findViewById(R.id.linearSliders);
		imageFrame = findViewById(R.id.frameForImage);

		transSeekBar = findViewById(R.id.transSeekBar);
		transSeekBar.setOnSeekBarChangeListener(transSeekListener);
		blendSeekBar = findViewById(R.id.blendSeekBar);
		blendSeekBar.setOnSeekBarChangeListener(blendSeekListener);

		initBannerHelper();

		// Startup checks run on their own thread, so onCreate returns without waiting for them.
		new Thread(new StartupCheckTask(activity)).start();
	}


	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// The file is restored only when a path was saved; otherwise cameraFile keeps its current
		// value.
		String cameraFilePath = savedInstanceState.getString("CameraFile");
		if (cameraFilePath != null) {
			cameraFile = new File(cameraFilePath);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		if (cameraFile != null) {
			outState.putString("CameraFile", cameraFile.getAbsolutePath());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_blend_02, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		} else if (id == R.id.menu_crop_image) {
			// Re-crops from the originally shared image, not from the last cropped result. The
			// crop launch runs on a worker thread while the progress dialog is shown.
			cropMode = 1;
			Uri initialCrop = shareUri;
			showProgressDialog();
			Runnable task = new CropLaunchTask(this, initialCrop);
			Thread thread = new Thread(task);
			thread.start();
		} else if (id == R.id.menu_finish) {
			// Clears the selection and hides the sliders before SaveAndShareTask starts on a
			// worker thread.
			updateStickerControls(false);
			if (blendImageView != null) {
				showProgressDialog();
				Runnable task2 = new SaveAndShareTask(this);
				Thread thread2 = new Thread(task2);
				thread2.start();
			}
		}

		// Every item, handled here or not, is also passed to the superclass, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	public final SeekBar.OnSeekBarChangeListener blendSeekListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
			// Only user drags change the sticker. The setProgress calls in updateStickerControls
			// arrive with fromUser false and are ignored, and the slider value is written straight
			// into outlineWidth.
			if (fromUser) {
				if (selectedStickerId > -1) {
					StickerItem sticker = blendImageView.findStickerById(selectedStickerId);
					sticker.outlineWidth = progressValue;
					blendImageView.invalidate();
				}
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		;

		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		;
	};

	public final SeekBar.OnSeekBarChangeListener transSeekListener = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
			if (fromUser) {
				if (selectedStickerId > -1) {
					StickerItem sticker = blendImageView.findStickerById(selectedStickerId);
					// Maps slider progress 0..100 inversely onto opacity 100..5. Progress 0 gives
					// p = 1 and opacity 100, progress 100 gives opacity 5, and progress 50 gives 5
					// + round(47.5) = 53.
					float p = (100 - progressValue) / 100f;
					sticker.opacity = 5 + Math.round(p * 95);
					blendImageView.invalidate();
				}
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		;

		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		;
	};

	/**
	 * Either shows the sliders and loads them from the selected sticker, or hides them and clears
	 * the selection in both the activity and the view. In both cases the options menu is rebuilt.
	 */
	public final void updateStickerControls(boolean showControls) {

		if (showControls) {
			sliderLayout.setVisibility(View.VISIBLE);
			if (selectedStickerId > -1) {
				StickerItem sticker = blendImageView.findStickerById(selectedStickerId);
				// Recording this index is what later makes onBackPressed ask before leaving.
				selectedStickerIndex = blendImageView.stickers.indexOf(sticker);
				// Reverses transSeekListener's mapping: opacity 100 gives progress 0, opacity 5
				// gives 100, and opacity 53 gives 100 - round(50.53) = 49.
				float p = (float) (sticker.opacity - 5) / 95f;
				int progressValue = 100 - Math.round(p * 100);
				transSeekBar.setProgress(progressValue);
			}
			if (selectedStickerId > -1) {
				StickerItem sticker = blendImageView.findStickerById(selectedStickerId);
				blendSeekBar.setProgress(sticker.outlineWidth);
			}
		} else {

			sliderLayout.setVisibility(View.INVISIBLE);
			// The selection is cleared in the view as well, so the view and the activity agree
			// that nothing is selected.
			blendImageView.setSelectedStickerId(-1);
			selectedStickerId = -1;
			blendImageView.invalidate();
		}
		invalidateOptionsMenu();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, final Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only successful results are handled. Each failure branch below calls dismissProgressDialog so the
		// spinner does not stay up.
		if (resultCode == Activity.RESULT_OK) {
			// For request 3, the intent's data URI is handed to addStickerFromUri to become a new
			// sticker.
			if (requestCode == 3) {
				if (intent != null) {
					addStickerFromUri(intent.getData());
				} else {
					dismissProgressDialog();
				}
			} else if (requestCode == 203) {
				CropImage.ActivityResult cropResult = null;
				if (intent != null) {
					// For request 203, the crop result is read from the CROP_IMAGE_EXTRA_RESULT
					// extra. A missing intent or a missing result leaves the screen unchanged.
					cropResult = (CropImage.ActivityResult) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
				}

				if (cropResult != null) {

					Uri resultUri = cropResult.getUri();
					Log.i("BlendImageActivity", "croppedUri " + resultUri);
					// The cropped URI becomes the new background.
					loadCroppedBackground(resultUri);
				}
			} else if (requestCode == 714) {
				// For request 714, the intent returns a picked image whose URI is sent to the crop
				// screen on a worker thread.
				if (intent != null) {
					Uri uri = intent.getData();
					if (uri != null) {

						showProgressDialog();
						Runnable task = new CropLaunchTask(this, uri);
						Thread thread = new Thread(task);
						thread.start();
					} else {
						dismissProgressDialog();
					}
				} else {
					dismissProgressDialog();
				}
			} else if (requestCode == 2) {
				// Request 2 needs no intent data, and DelayedOpenTask runs on its own thread.
				showProgressDialog();
				Runnable task = new DelayedOpenTask(this);
				Thread thread = new Thread(task);
				thread.start();
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// Without the editor view, the activity closes with no prompt.
		if (blendImageView == null) {
			super.onBackPressed();
			return;
		}

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The prompt is shown only while the askOnBlendClose preference is true (its default) and
		// a sticker has been selected at least once.
		boolean askEnabled = sharedPreferences.getBoolean("askOnBlendClose", true);

		if (askEnabled && selectedStickerIndex >= 0) {
			String returnToMain = getString(R.string.returnToMain);
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(returnToMain);
			builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// Calls the superclass directly, so this activity's onBackPressed is not
					// entered again and the prompt does not reappear.
					BlendImageActivity.super.onBackPressed();
				}
			});

			builder.setNegativeButton(R.string.no, null);
			if (askOnClose) {
				builder.setNeutralButton(R.string.dontAgain, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean("askOnBlendClose", false);
						// commit writes the preference synchronously, so it is stored before the
						// activity closes.
						editor.commit();
						BlendImageActivity.super.onBackPressed();
					}
				});
			}

			AlertDialog dialog = builder.create();
			dialog.show();
			askOnClose = false;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onDestroy() {
		if (blendImageView != null) {
			// The bitmaps are released on a worker thread, and super.onDestroy runs without
			// waiting for it.
			Runnable task = new BitmapReleaseTask(blendImageView);
			Thread thread = new Thread(task);
			thread.start();
		}

		super.onDestroy();
	}

	/**
	 * Decodes the image, reads its EXIF data and writes the cache copy on the calling thread, then
	 * posts the view changes through runOnUiSafely. Every path that ends without a bitmap
	 * dismisses the progress dialog.
	 */
	public final void loadCroppedBackground(Uri uri) {
		Log.i("BlendImageActivity", "loadCroppedBackground " + uri);
		if (uri != null) {
			if (blendImageView != null) {
				// Decoded with 2048 as the sampling target, then scaled further below to fit 1024.
				Bitmap loadedBitmap = BitmapUtils.decodeSampledUri(activity, uri, 2048);

				// Rotate the bitmap upright according to its EXIF orientation
				int correctRotation = 0;
				InputStream inputStream = null;
				try {
					inputStream = activity.getContentResolver().openInputStream(uri);
					// EXIF orientations 3, 6 and 8 are the cases needing 180, 90 and 270 degrees
					// of clockwise rotation. Any other value, or a failure to read, leaves the
					// rotation at 0.
					int orientation = new ExifReader(inputStream).getOrientation();
					if (orientation == 3) {
						correctRotation = 180;
					} else if (orientation == 6) {
						correctRotation = 90;
					} else if (orientation == 8) {
						correctRotation = 270;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					// The stream is closed in finally whether or not reading the EXIF data throws.
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

				rotation = correctRotation;
				if (correctRotation != 0) {
					if (loadedBitmap != null) {
						Bitmap rotatedBitmap;
						if (correctRotation > 0) {
							Matrix matrix = new Matrix();
							matrix.postRotate(correctRotation);
							// Builds a new, rotated bitmap; an 800x600 decode with orientation 6,
							// for example, becomes 600x800. The source bitmap is then recycled.
							rotatedBitmap = Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight(), matrix, true);
						} else {
							rotatedBitmap = loadedBitmap;
						}
						loadedBitmap.recycle();
						rotation = correctRotation;
						loadedBitmap = rotatedBitmap;
					}
				}

				if (loadedBitmap != null) {
					// Scaled to fit 1024 before it is displayed, and the larger decoded bitmap is
					// recycled straight after.
					final Bitmap scaledBitmap = BitmapUtils.scaleToFit(loadedBitmap, 1024);
					loadedBitmap.recycle();

					// Copy image to a cache file
					String blendDir = activity.getCacheDir() + "/blendImages";
					File cacheDirectory = FileHelper.makeDirectory(blendDir);
					// The file name is the current time down to the millisecond, 17 digits, inside
					// cacheDir/blendImages.
					String fileName = new SimpleDateFormat("ddMMyyyyHHmmssSSS").format(new Date());
					File outFile = new File(cacheDirectory, fileName);

					String croppedPath = null;
					try {
						// Copies the content behind the URI, not the scaled bitmap. If the copy
						// throws, croppedPath stays null.
						FileHelper.copyUriToFile(uri, outFile, activity);
						croppedPath = outFile.getAbsolutePath();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Assigned on every load, so a failed copy clears any earlier path.
					this.croppedPath = croppedPath;

					runOnUiSafely(new Runnable() {
						@Override
						public void run() {
							if (scaledBitmap != null) {
								imageLayout.setVisibility(View.VISIBLE);
								sliderLayout.setVisibility(View.INVISIBLE);
								int bgColor = activity.getResources().getColor(R.color.zomboTrans);
								imageFrame.setBackgroundColor(bgColor);
								blendImageView.setBackBitmap(scaledBitmap);
								blendImageView.invalidate();
								// While no sticker is loaded, a stickerUri starts ActivityFlagTask
								// on its own thread and the dialog is not dismissed here. Without
								// a stickerUri, the dialog is dismissed.
								if (!stickerLoaded) {
									if (stickerUri != null) {
										Runnable task = new ActivityFlagTask(activity);
										Thread thread = new Thread(task);
										thread.start();
									} else {
										dismissProgressDialog();
									}
								}
							} else {
								// A null scaled bitmap hides the image area entirely.
								imageLayout.setVisibility(View.GONE);
								sliderLayout.setVisibility(View.INVISIBLE);
								dismissProgressDialog();
							}
						}
					});
				} else {
					dismissProgressDialog();
				}
			} else {
				dismissProgressDialog();
			}
		} else {
			dismissProgressDialog();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		ConsentRegions.startConsentIfNeeded(activity);

		// The first resume after onCreate loads shareUri on a worker thread through
		// ActivityInvokeTask. If there is no shareUri, it only dismisses the progress dialog.
		if (firstLaunch) {
			firstLaunch = false;
			if (shareUri != null) {
				Runnable task = new ActivityInvokeTask(activity);
				Thread thread = new Thread(task);
				thread.start();
			} else {
				dismissProgressDialog();
			}
		} else {
			// Later resumes launch any intent left in IntentUtil.pendingIntent. The static field
			// is cleared first, so the intent starts only once.
			Intent intent = IntentUtil.pendingIntent;
			if (intent != null) {
				IntentUtil.pendingIntent = null;
				activity.startActivity(intent);
			}
		}

		if (RemoveAdsHelper.shouldShowAds(activity)) {
			AdShowState.showPostProcessFullAd(activity);
		}

		if (PermissionHelper.refreshNeeded) {
			resetBanner();
		}

		System.gc();
	}

	/**
	 * PrepareStickerTask decodes the image and writes the cache copy on a new thread.
	 * StickerReadyTask then adds the sticker on the UI thread.
	 */
	public final void addStickerFromUri(Uri stickerUri) {
		Log.i("BlendImageActivity", "prepareToAddSticker " + stickerUri);
		Runnable task = new PrepareStickerTask(this, stickerUri);
		Thread thread = new Thread(task);
		thread.start();
	}

	/** The listener type BlendImageView casts to, to reach this activity. */
	public abstract class BlendViewHandler implements BlendViewListener {
		public final BlendImageActivity activity = BlendImageActivity.this;
	}

	/**
	 * Only taps act. A tapped sticker becomes the selection and the sliders load its values, while
	 * a null sticker is ignored and the double-tap and zoom-drag callbacks do nothing.
	 */
	public final BlendViewListener blendViewListener = new BlendViewHandler() {

		@Override
		public void onDoubleTapOutside() {
		}

		@Override
		public void onStickerZoomDrag(StickerItem sticker) {
		}

		@Override
		public void onStickerTapped(StickerItem sticker) {
			if (sticker != null) {
				selectedStickerId = sticker.id;
				boolean showControls = selectedStickerId >= 0;
				updateStickerControls(showControls);
			}
		}
	};

	@Override
	public void onClick(View view) {
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// For request 1, a grant opens the image picker on the UI thread after a 200 ms pause on a
		// worker thread. A denial leads to StoragePermissionDelayTask, which shows a hint after
		// the same pause.
		if (requestCode == 1) {

			// An empty grantResults array counts as a denial.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(200L);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ShareHelper.openImagePicker(activity);
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				Runnable task = new StoragePermissionDelayTask(this);
				Thread thread = new Thread(task);
				thread.start();
			}
		}
	}
}
