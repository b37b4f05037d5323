/*
 * Shows an image with an adjustable drop shadow over a checkerboard and lets the user save it,
 * share it or open another image. Three seek bars and a colour picker feed refreshPreview, which
 * starts at most one RenderTask at a time. Changes made during a render are flagged in
 * pendingValues and redrawn when ApplyRenderTask finishes. Save and share go through pendingAction
 * and a storage permission check before worker-thread runnables run. onStart loads the input image
 * once, and onStart and onResume compare the clock with startTime, calling UiHelper.restartApp
 * once more than an hour has passed.
 */
package com.obletix.backremove.ui;

import app.init.FirebaseAnalyticsHelper;
import app.base.BaseActivity;
import app.billing.RemoveAdsHelper;
import callbacks.CallbackAdapter;
import dialogs.ColorEditorActionListener;
import dialogs.ColorFocusListener;
import dialogs.ColorOkListener;
import dialogs.ColorPickerDialog;
import dialogs.ColorSwatchClickListener;
import dialogs.ColorTextWatcher;
import dialogs.DismissDialogListener;
import dialogs.MenuChoiceDialog;
import effects.BitmapHolder;
import app.util.FileHelper;
import app.util.FileNameUtils;
import app.util.ShareHelper;
import app.util.StoragePermissionDialogs;
import listeners.ActivityHolderListener;
import listeners.CropLaunchRunnable;
import listeners.CropResultRunnable;
import listeners.ErrorDialogRunnable;
import listeners.LoadBitmapRunnable;
import listeners.NoOpClickListener;
import listeners.OpenPathClickListener;
import listeners.OpenPathDialogListener;
import listeners.SaveAndShareRunnable;
import listeners.SaveConfirmListener;
import listeners.SaveImageRunnable;
import listeners.ShowProgressRunnable;
import listeners.ToolClickListener;
import app.common.PermissionHelper;
import progress.ProgressUtils;
import app.rating.UiHelper;
import app.ui.crop.StorageDirs;
import app.ads.BitmapUtils;
import app.ads.KeyboardUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.obletix.backremove.R;
import com.obletix.view.ChessBoardView;
import com.obletix.view.ColorRoundedRectView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShadowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tapping saveButton sets pendingAction to 0 and shareButton sets it to 1. Both then pass the
     * storage permission check before anything runs.
     */
    public LinearLayout saveButton, shareButton;

    /**
     * Chooses what performPendingAction does: 0 opens the save-name dialog, 1 saves and shares on
     * a worker thread, and 2 opens the image picker; other values do nothing. It must be set
     * before the permission check, because the grant path reads it later.
     */
    public int pendingAction;

    /**
     * Set to this in onCreate and passed to the helpers and runnables that need the activity.
     */
    public ShadowActivity context;
    public ImageView previewView;
    /**
     * The image to edit, read from the EXTRA_URI extra in onCreate. When it is null, onStart shows
     * the error dialog instead of loading.
     */
    public Uri inputUri;
    /**
     * The latest rendered frame, set by ApplyRenderTask on the UI thread.
     */
    public Bitmap currentBitmap;
    /**
     * True from onCreate until the first onStart inside the time limit. This makes the input image
     * load once per creation, even though onStart runs each time the screen returns.
     */
    public boolean needsLoad;
    /**
     * Selects the checkerboard colour pair; the back-change menu item toggles it between 0 and 1.
     */
    public int colorPairIndex = 0;
    /**
     * Creation time in ms, kept across recreation through onSaveInstanceState. onStart and
     * onResume compare it with the clock against a one-hour limit.
     */
    public long startTime = 0;

    /**
     * Closed by dismissProgress, which nulls it so a repeated call skips the dismiss.
     */
    public ProgressDialog progressDialog2;

    /**
     * Shared renderer that holds the source image and shadow settings. It is null after onCreate,
     * and RenderTask locks it while drawing.
     */
    public BitmapHolder effectRenderer;
    /**
     * Set by refreshPreview when it starts a render and cleared by ApplyRenderTask on the UI
     * thread. While it is true, seek bar moves are only noted in pendingValues.
     */
    public volatile boolean rendering = false;
    /**
     * These are the values of the last frame drawn. ApplyRenderTask writes them, and
     * refreshPreview compares the bars with them to skip unchanged redraws.
     */
    public int shadowProgress = 0;
    public int edgesProgress = 0;
    public int transProgress = 100;
    /**
     * Read by RenderTask at the start of each render. Changing it needs refreshPreview(true),
     * because the bar comparison cannot detect it.
     */
    public int shadowColor = Color.BLACK;

    /**
     * Must run on the UI thread because it reads the seek bars. It must also run only after
     * effectRenderer is set, since RenderTask uses that field without a null check. While a render
     * runs, a change is only noted in pendingValues and rendered when it ends. forceRefresh covers
     * changes the bar values do not capture, such as shadowColor.
     */
    public final void refreshPreview(boolean forceRefresh) {
        int newShadowProgress = shadowSeekBar.getProgress();
        int newEdgesProgress = edgesSeekBar.getProgress();
        int newTransProgress = transSeekBar.getProgress();

        // Example: with stored values 30/0/100, bars still at 30/0/100 and forceRefresh false, the
        // method returns at once. Moving the shadow bar to 31 starts a render.
        boolean valueChanged = (shadowProgress != newShadowProgress || edgesProgress != newEdgesProgress || transProgress != newTransProgress);
        boolean doRefresh = valueChanged || forceRefresh;
        if (!doRefresh) {
            return;
        }
        // Only the shadow slot is written here, but any slot above -1 makes ApplyRenderTask render
        // again from the bars, so this still queues the change.
        if (rendering) {
            pendingValues.shadow = newShadowProgress;
            return;
        }
        // Set on the UI thread before the worker starts, so a second call arriving before the
        // render ends takes the queueing branch instead of starting a parallel render.
        rendering = true;

        // Each render gets its own thread. The bar values are captured now, so later moves do not
        // alter this frame.
        Thread thread =
                new Thread(new RenderTask(context, newShadowProgress, newEdgesProgress, newTransProgress));
        thread.start();
    }

    public void dismissProgress() {
        ShadowActivity activity = this;
        // Posting to the UI thread lets worker threads call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss after the activity is destroyed or when no dialog is open.
                // Clearing the field makes a second call do nothing.
                if (!activity.isDestroyed() && progressDialog2 != null) {
                    progressDialog2.dismiss();
                    progressDialog2 = null;
                }
            }
        });
    }

    public ColorRoundedRectView colorPanel;
    public ChessBoardView chessBoard;
    public LinearLayout addBackButton;
    public AppCompatSeekBar transSeekBar;
    public AppCompatSeekBar shadowSeekBar;
    public AppCompatSeekBar edgesSeekBar;


    /**
     * Asks for a file name and then saves the current image under it. A null defaultFileName fills
     * in a freshly generated name without its extension; otherwise the given text is shown.
     */
    public void showSaveDialog(String defaultFileName) {
        final ShadowActivity activity = this;

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setTitle(getString(R.string.pictureName));
        dialog.setMessage(getString(R.string.enterNameToSave));

        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_save, null);
        final EditText input = (EditText) dialoglayout.findViewById(R.id.editInput);

        if (defaultFileName == null) {
            // The pictures folder is created before a name is generated and before fileExists
            // checks it later.
            final File bgRemovedFolder = StorageDirs.getBackgroundPicturesDir();
            bgRemovedFolder.mkdirs();
            String newName = FileNameUtils.newImageFileName(true);

            String nameNoExt = newName;
            if (newName != null) {
                // Cuts at the last dot, so a.b.png becomes a.b. A name without a dot stays as it
                // is.
                int startIndex = newName.lastIndexOf(".");
                if (startIndex != -1) {
                    nameNoExt = newName.substring(0, startIndex);
                }
            }
            Log.i("removeExtension", "name: " + nameNoExt);
            input.setText(nameNoExt);
        } else {
            input.setText(defaultFileName);
        }

        dialog.setView(dialoglayout);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = input.getText().toString();
                if (value != null) {
                    // Newlines typed into the field become spaces, so the name stays on one line.
                    value = value.replace("\n", " ");
                }

                // Looks for the name plus .png in the pictures folder. The result chooses between
                // renaming, prompting and saving directly.
                boolean fileExists = fileExists(value);

                // From Android 10, an existing name is replaced by a free numbered variant without
                // asking; older versions ask whether to overwrite.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    //Android 10 and above
                    if (fileExists) {
                        // This name is kept only when the loop below does not run. That happens
                        // when the name already ends in (998) or a higher number, which pushes
                        // number to 999 or more.
                        String newValue = value + "_" + FileNameUtils.timestampSeconds();
                        try {
                            // look for the first free "name(n)" variant
                            int openIndex = value.indexOf("(");
                            int closeIndex = value.indexOf(")");
                            int number = 1;
                            String baseName = value;
                            // Only a name that ends in a bracketed part with text before it
                            // continues its own count. For example, photo(3) gives number 4 and
                            // base photo, so photo(4) is tried first.
                            if (closeIndex > 2 && openIndex > 0 && openIndex < closeIndex && closeIndex == value.length() - 1) {
                                String numberText = value.substring(openIndex + 1, closeIndex);
                                // Non-numeric text inside the brackets, as in photo(x), keeps
                                // number 1 and the whole name as the base, which gives
                                // photo(x)(1).
                                try {
                                    number = 1 + Integer.parseInt(numberText);
                                    baseName = value.substring(0, openIndex);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Tries numbers up to 998 and stops at the first name that fileExists
                            // reports as free.
                            for (; number < 999; number++) {
                                newValue = baseName + "(" + number + ")";
                                if (!fileExists(newValue)) {
                                    break;
                                }
                            }
                            value = newValue;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any other failure falls back to a seconds-timestamp suffix.
                            value = value + "_" + FileNameUtils.timestampSeconds();
                        }
                    }

                    saveImageAs(value);
                } else {
                    //Below android 10

                    if (fileExists) {
                        // Below Android 10 the user decides: yes passes the name to
                        // SaveConfirmListener, no passes it to OpenPathClickListener, and cancel
                        // does nothing.
                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setTitle(getString(R.string.overwrite));
                        alertDialog.setMessage(getString(R.string.nameConflictPart1) + value + getString(R.string.nameConflictPart2));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new SaveConfirmListener(activity, value));
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.cancel), new NoOpClickListener());
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new OpenPathClickListener(activity, value));
                        alertDialog.show();
                    } else {

                        saveImageAs(value);
                    }
                }

                // Hides the keyboard opened for the name field, whichever branch ran.
                KeyboardUtils.hideKeyboard(context, input);
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                KeyboardUtils.hideKeyboard(context, input);
            }
        });
        dialog.show();
    }

    /**
     * Creates the pictures folder if needed and reports whether the name plus .png already exists
     * there. The match is by exact file name.
     */
    public boolean fileExists(String value) {
        final File bgRemovedFolder = StorageDirs.getBackgroundPicturesDir();
        bgRemovedFolder.mkdirs();
        File file = new File(bgRemovedFolder, value + ".png");
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Rejects a name that contains any of the first 17 entries of
     * FileNameUtils.INVALID_FILENAME_CHARS and lists them all in a dialog. Otherwise it shows
     * progress and saves on a worker thread.
     */
    public void saveImageAs(final String value) {

        //Check if the filename has invalid characters
        int invalidCharPosition = -1;

        // Only whether a character was found matters; the stored position is just compared with
        // -1.
        for (int i = 0; i < 17; i++) {
            String invalidChar = FileNameUtils.INVALID_FILENAME_CHARS[i];
            int tempindex = value.indexOf(invalidChar);
            if (tempindex > -1) {
                invalidCharPosition = tempindex;
                break;
            }
        }

        if (invalidCharPosition > -1) {
            final ShadowActivity activity = this;

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String charMessage = getString(R.string.filenameCannotContainChars);

            for (int i = 0; i < 17; i++) {
                String invalidChar = FileNameUtils.INVALID_FILENAME_CHARS[i];
                charMessage += " " + invalidChar;
            }

            builder.setMessage(charMessage);
            AlertDialog dialog = builder.create();
            // The OK button hands the rejected name to OpenPathDialogListener.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), new OpenPathDialogListener(activity, value));
            dialog.show();
        } else {
            // Progress is shown before the worker starts, so it is on screen during the save.
            runOnUiThread(new ShowProgressRunnable(this));

            Thread thread = new Thread(new SaveImageRunnable(this, value));
            thread.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Save and share only record pendingAction. The permission check then decides when the
        // action runs.
        if (v.equals(saveButton)) {
            pendingAction = 0;
            checkStoragePermissionAndSave();
        } else if (v.equals(shareButton)) {
            pendingAction = 1;
            checkStoragePermissionAndSave();
        } else if (v.equals(addBackButton)) {
            // The add-background button opens a MenuChoiceDialog whose callback wraps this
            // activity.
            CallbackAdapter callbackAdapter = new CallbackAdapter(this);
            MenuChoiceDialog menuChoiceDialog = new MenuChoiceDialog();
            menuChoiceDialog.callback = callbackAdapter;
            menuChoiceDialog.show(getSupportFragmentManager(), menuChoiceDialog.getTag());

        } else if (v.equals(colorPanel)) {

            // When ads are shown, the colour panel opens PermissionHelper's prompt instead of the
            // picker. onResume resets the banner while PermissionHelper.promptPending is set.
            if (RemoveAdsHelper.shouldShowAds(context)) {
                PermissionHelper.prompt(context);
            } else {
                // Opens a colour picker seeded with shadowColor and the recent colours. The dialog
                // view is inflated and wired here, not by the picker itself.
                int[] colorValues = ProgressUtils.getRecentColors(3);
                ShadowActivity activity = context;
                int color = shadowColor;
                ActivityHolderListener listener = new ActivityHolderListener(this);
                ColorPickerDialog picker = new ColorPickerDialog(activity, color, colorValues, listener);
                androidx.appcompat.app.AlertDialog colorDialog = new androidx.appcompat.app.AlertDialog.Builder(activity).create();
                View pickerLayout = activity.getLayoutInflater().inflate(R.layout.dialog_color_picker_v2, null);
                picker.rootView = pickerLayout;
                colorDialog.setView(pickerLayout);
                picker.colorEdit = (EditText) pickerLayout.findViewById(R.id.editColorText);
                picker.pickerView = (ColorPickerView) picker.rootView.findViewById(R.id.color_picker_view);
                picker.newColorPanel = (ColorRoundedRectView) picker.rootView.findViewById(R.id.color_panel_new);
                picker.pickerView.setOnColorChangedListener(picker);
                picker.pickerView.setColor(color, true);

                ColorRoundedRectView recentPanel1 = (ColorRoundedRectView) picker.rootView.findViewById(R.id.color_panel_recent_01);
                ColorRoundedRectView recentPanel2 = (ColorRoundedRectView) picker.rootView.findViewById(R.id.color_panel_recent_02);
                ColorRoundedRectView recentPanel3 = (ColorRoundedRectView) picker.rootView.findViewById(R.id.color_panel_recent_03);
                ColorRoundedRectView recentPanel4 = (ColorRoundedRectView) picker.rootView.findViewById(R.id.color_panel_recent_04);
                // Fills the picker's own panel array in place. Each of the four panels is then
                // painted from picker.recentColors, and a click on a panel selects its index.
                ColorRoundedRectView[] recentPanels = picker.recentPanels;
                recentPanels[0] = recentPanel1;
                recentPanels[1] = recentPanel2;
                recentPanels[2] = recentPanel3;
                recentPanels[3] = recentPanel4;
                for (int i = 0; i < 4; i++) {
                    ColorRoundedRectView recentPanel = recentPanels[i];
                    recentPanel.setInnerColor(picker.recentColors[i]);
                    recentPanel.setOnClickListener(new ColorSwatchClickListener(picker, i));
                }

                // The hex text field reports typing, the editor action and focus changes to the
                // picker.
                picker.colorEdit.addTextChangedListener(new ColorTextWatcher(picker));
                picker.colorEdit.setOnEditorActionListener(new ColorEditorActionListener(picker));
                picker.colorEdit.setOnFocusChangeListener(new ColorFocusListener(picker));

                LinearLayout okButton = (LinearLayout) picker.rootView.findViewById(R.id.linearOk);
                LinearLayout cancelButton = (LinearLayout) picker.rootView.findViewById(R.id.linearCancel);
                // OK goes through ColorOkListener together with the dialog; cancel only dismisses
                // it.
                okButton.setOnClickListener(new ColorOkListener(picker, colorDialog));
                cancelButton.setOnClickListener(new DismissDialogListener(colorDialog));
                colorDialog.show();
            }
        }
    }

    /**
     * Writes currentBitmap into the share folder, cropped by BitmapUtils.cropToContent, or whole
     * when that returns null. Old files there are deleted first. currentBitmap must be set.
     * Returns null on IOException, after deleting the partial file. The PNG encoder ignores the
     * quality value of 90.
     */
    public static File saveBitmapPng(ShadowActivity context) {
        File result = null;
        final File pngSaveFolder = StorageDirs.getDpmImagesDir(context);
        pngSaveFolder.mkdirs();
        FileHelper.deleteOldFiles(pngSaveFolder);

        String fileName = FileNameUtils.timestampMillis();
        result = new File(pngSaveFolder, fileName);

        try (FileOutputStream out = new FileOutputStream(result)) {

            int quality = 90;

            Bitmap croppedImage = BitmapUtils.cropToContent(context.currentBitmap);
            if (croppedImage == null) {
                croppedImage = context.currentBitmap;
            }
            croppedImage.compress(Bitmap.CompressFormat.PNG, quality, out);

            out.flush();
        } catch (IOException e) {
            result.delete();
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public void checkStoragePermissionAndSave() {
        // From Android 12 the pending action runs without a check. Earlier versions need
        // WRITE_EXTERNAL_STORAGE first; when it is missing, the helper shows a dialog or a
        // request, and onRequestPermissionsResult handles request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            performPendingAction();
        } else {
            boolean writePermissionMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

            if (writePermissionMissing) {
                StoragePermissionDialogs.showStorageDialogOrRequest(context, false, getString(R.string.storagePermissionSaveShare));
            } else {
                performPendingAction();
            }
        }
    }

    public void performPendingAction() {
        if (pendingAction == 0) {
            showSaveDialog(null);
        } else if (pendingAction == 1) {
            // Progress is shown on the UI thread before the save-and-share worker starts.
            runOnUiThread(new ShowProgressRunnable(context));

            Thread thread = new Thread(new SaveAndShareRunnable(context));
            thread.start();
        } else if (pendingAction == 2) {
            ShareHelper.openImagePicker(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);
        // Set before the steps below, because they and the listeners pass context on.
        context = this;

        applyFullScreenPreference();
        setContentView(R.layout.activity_shadow_03);

        needsLoad = true;
        inputUri = getIntent().getParcelableExtra("EXTRA_URI");
        colorPairIndex = 0;
        // Resets the last-drawn values that refreshPreview compares the bars against.
        shadowProgress = 0;
        edgesProgress = 0;
        transProgress = 0;

        startTime = System.currentTimeMillis();
        // A saved start time above zero survives recreation such as a configuration change, so the
        // one-hour limit does not restart.
        if (savedInstanceState != null) {
            long savedStartTime = savedInstanceState.getLong("STATE_START_TIME");
            if (savedStartTime > 0) {
                startTime = savedStartTime;
            }
        }

        // A new instance starts with no render running and no renderer.
        rendering = false;
        effectRenderer = null;

        // Records in the default preferences that this screen has been opened; commit writes
        // synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("shareSaveOpened", true).commit();


        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setTitle(R.string.adjustAndShare);
        }

        previewView = (ImageView) findViewById(R.id.imagePreview);

        saveButton = (LinearLayout) findViewById(R.id.buttonSaveL);
        shareButton = (LinearLayout) findViewById(R.id.buttonShareL);
        addBackButton = (LinearLayout) findViewById(R.id.buttonAddBack);
        colorPanel = findViewById(R.id.colorRectShadow);
        // The colour panel starts black, matching the default shadowColor.
        colorPanel.setBackgroundResource(R.drawable.back_color_rounded_rect_1dp);
        colorPanel.setInnerColor(Color.BLACK);

        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        addBackButton.setOnClickListener(this);
        colorPanel.setOnClickListener(this);

        chessBoard = (ChessBoardView) findViewById(R.id.chessBoardView);

        shadowSeekBar = (AppCompatSeekBar) findViewById(R.id.shadowSeekBar);
        // Each bar gets its own listener, so a change made during a render is flagged in the
        // matching pendingValues slot.
        shadowSeekBar.setOnSeekBarChangeListener(shadowListener);

        edgesSeekBar = (AppCompatSeekBar) findViewById(R.id.edgesSeekBar);
        edgesSeekBar.setOnSeekBarChangeListener(edgesListener);

        transSeekBar = (AppCompatSeekBar) findViewById(R.id.transSeekBar);
        transSeekBar.setOnSeekBarChangeListener(transListener);

        initBannerHelper();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_save_png, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Up navigation acts like the back button and returns without calling the superclass
        // handler.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Returning to the main screen asks for confirmation first; yes runs ToolClickListener.
        if (id == R.id.action_home) {
            String message = getString(R.string.returnToMain);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.yes, new ToolClickListener(this));
            builder.setNegativeButton(R.string.no, null);

            AlertDialog safeExitDialog = builder.create();
            safeExitDialog.show();

        } else if (id == R.id.action_back_change) {
            // Flips between the two checkerboard colour pairs and redraws at once.
            if (colorPairIndex == 0) {
                colorPairIndex = 1;
            } else {
                colorPairIndex = 0;
            }
            chessBoard.setColorPairIndex(colorPairIndex);
            chessBoard.invalidate();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. If granted, a worker thread waits 200 ms and then runs
        // performPendingAction on the UI thread. If denied, PermissionDelayTask waits the same
        // time before choosing a follow-up dialog.
        if (requestCode == 1) {
            // An empty grantResults, which a cancelled request produces, counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200L);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    performPendingAction();
                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                thread.start();
            } else {
                Thread thread = new Thread(new PermissionDelayTask(this));
                thread.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        long currentTime = System.currentTimeMillis();
        // 3600000 ms is one hour. Past that since startTime, the app is restarted instead of
        // resuming.
        boolean rightTime = currentTime - startTime <= 3600000L;

        if (!rightTime) {
            UiHelper.restartApp(context);
        } else {
            // A pending PermissionHelper prompt makes resume reset the banner.
            if (PermissionHelper.promptPending) {
                resetBanner();
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved so that onCreate can keep the original start time across recreation.
        savedInstanceState.putLong("STATE_START_TIME", startTime);
        super.onSaveInstanceState(savedInstanceState);
    }


    /**
     * While a render runs, only the moved value is noted in pendingValues. ApplyRenderTask then
     * renders again from the bars' current positions, so the stored number only acts as a flag.
     * onStopTrackingTouch also goes through refreshPreview, which queues the final position the
     * same way while a render runs.
     */
    public final SeekBar.OnSeekBarChangeListener shadowListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(
                        SeekBar seekBar, int progress, boolean fromUser) {

                    int progress2 = seekBar.getProgress();

                    boolean renderNow = true;
                    if (rendering) {
                        renderNow = false;
                    }

                    if (renderNow) {
                        refreshPreview(false);
                    } else {
                        pendingValues.shadow = progress2;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    refreshPreview(false);
                }
            };

    /**
     * Flags for changes made while a render was running; -1 means none.
     */
    public final PendingValues pendingValues = new PendingValues();

    /**
     * Uses the same queueing as shadowListener, but records into pendingValues.edges.
     */
    public final SeekBar.OnSeekBarChangeListener edgesListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(
                        SeekBar seekBar, int progress, boolean fromUser) {

                    int progress2 = seekBar.getProgress();

                    boolean renderNow = true;
                    if (rendering) {
                        renderNow = false;
                    }

                    if (renderNow) {
                        refreshPreview(false);
                    } else {
                        pendingValues.edges = progress2;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    refreshPreview(false);
                }
            };

    /**
     * Uses the same queueing as shadowListener, but records into pendingValues.trans.
     */
    public final SeekBar.OnSeekBarChangeListener transListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(
                        SeekBar seekBar, int progress, boolean fromUser) {

                    int progress2 = seekBar.getProgress();

                    boolean renderNow = true;
                    if (rendering) {
                        renderNow = false;
                    }

                    if (renderNow) {
                        refreshPreview(false);
                    } else {
                        pendingValues.trans = progress2;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    refreshPreview(false);
                }
            };

    /**
     * Codes 714 and 715 both start cropping the picked image on a worker thread. 714 also shows
     * the error dialog when no image came back. A crop result without its extra is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == 714) {
                if (intent != null) {
                    Uri pickedImage = intent.getData();
                    if (pickedImage != null) {
                        showProgressDialog();
                        Thread thread = new Thread(new CropLaunchRunnable(context, pickedImage));
                        thread.start();
                    } else {
                        showErrorDialog(false);
                    }
                } else {
                    showErrorDialog(false);
                }
            } else if (requestCode == 715) {
                Uri pickedImage = intent != null ? intent.getData() : null;
                if (pickedImage != null) {
                    showProgressDialog();
                    Thread thread = new Thread(new CropLaunchRunnable(context, pickedImage));
                    thread.start();
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The crop result travels in the CROP_IMAGE_EXTRA_RESULT extra. After progress is
                // shown, its uri goes to CropResultRunnable on a worker thread.
                CropImage.ActivityResult result = intent != null ? (CropImage.ActivityResult) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
                if (result == null) {
                    return;
                }
                showProgressDialog();

                Thread thread = new Thread(new CropResultRunnable(context, result.getUri()));
                thread.start();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        long currentTime = System.currentTimeMillis();
        // Uses the same one-hour limit as onResume; past it, nothing is loaded here.
        boolean rightTime = currentTime - startTime <= 3600000L;

        if (rightTime) {
            // Cleared before loading, so a later onStart does not reload the original image, for
            // example after returning from the picker or the cropper.
            if (needsLoad) {
                needsLoad = false;
                if (inputUri != null) {
                    Thread thread = new Thread(new LoadBitmapRunnable(context));
                    thread.start();
                } else {
                    context.runOnUiThread(new ErrorDialogRunnable(context));
                }

                // Runs right after the load thread starts, not after it finishes.
                dismissProgress();
            }
        }
    }

    /**
     * Per-slider markers that ApplyRenderTask reads and resets. Any slot above -1 means a change
     * arrived during the render.
     */
    public final class PendingValues {
        public int trans = -1;
        public int shadow = -1;
        public int edges = -1;
    }
}
