/*
 * Drives a background-eraser screen around ImageEraserPanel3. onCreate binds the views, wires the
 * seek bars, the tool carousel and the swatch picker, and then loads the image on a new thread
 * through StickerBitmapLoader. Picking a tool shows one settings panel and sets the panel's eraser
 * mode; pan and zoom gestures are turned on by the zoom tool and turned off by the other handled
 * tools. Undo and redo move the panel's actionEndIndex between 0 and actionCount under the panel
 * lock and then refresh the labels. Slider values map through fixed LineDrawer ranges, and their
 * progress is saved in default SharedPreferences; reset writes the defaults back to the panel, the
 * sliders and the preferences.
 */
package com.obletix.sticker.ui;

import app.drawing.LineDrawer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.obletix.view.ChessBoardView;
import com.obletix.view.ImageEraserPanel3;

import app.launch.IntentUtil;
import app.init.AnalyticsTracker;
import app.init.FirebaseAnalyticsHelper;
import app.base.BaseActivity;
import app.sticker.SaveStickerTask;
import app.sticker.StickerBitmapLoader;
import app.sticker.SegmentBitmapTask;
import app.sticker.SegmentationCallback;
import app.consent.ConsentRegions;
import app.rating.UiHelper;
import app.ads.MaskState;
import app.billing.RemoveAdsHelper;
import ads.AdShowState;
import app.common.PermissionHelper;

public class StickerEraserActivity04 extends BaseActivity implements
        View.OnClickListener, ImageEraserPanel3.EraserPanelListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Self-reference used as the Context in listeners, dialogs and preference calls, where a bare
     * this would point at the anonymous class.
     */
    public StickerEraserActivity04 activity;
    public ImageEraserPanel3 eraserPanel;
    /**
     * aiRemoveSeek gets no seekListener; its progress is read only when the AI button is clicked,
     * so dragging it alone changes nothing.
     */
    public SeekBar sizeSeek, offsetSeek, edgesSeek, aiRemoveSeek, toleranceSeek;

    public LinearLayout undoLayout, redoLayout, resetLayout, aiRemoveButton, aiRemoveLayout;
    public TextView undoText, redoText;
    public GestureFrameLayout gestureView;

    public LinearLayout eraserLayout, zoomLayout, wandLayout, backgroundLayout;
    public ChessBoardView chessBoard;
    public BackgroundSwatchPicker swatchPicker;

    /**
     * Read from the IS_SHARE_SAVE extra, which getBoolean treats as false when absent; onResume
     * shows an ad only when this is true.
     */
    public boolean shareSaveEnabled;

    public final boolean layoutEnabled = true;

    /**
     * Stamped in onCreate; zoomListener ignores any state change that arrives within 500 ms of
     * this time.
     */
    public long lastZoomTimeMs = 0;
    /**
     * Last zoom value reported to analytics; it starts at 1, so a state still at zoom 1 sends no
     * event.
     */
    public float zoomLevel = 1;
    public LinearLayout edgesLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("StickerEraserL", "onCreate");

        FirebaseAnalyticsHelper.getAnalyticsIfConsented(this);

        activity = this;

        lastZoomTimeMs = System.currentTimeMillis();

        if (layoutEnabled) {
            applyFullScreenPreference();

            setContentView(com.obletix.backremove.R.layout.activity_sticker_eraser_04);

            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(com.obletix.backremove.R.string.eraseBackground);
            }

            LinearLayout stickerCarousel = findViewById(com.obletix.backremove.R.id.stickerCarousel);
            // tabListenerCallback is already set here because field initializers run in the
            // constructor, before onCreate; the same holds for zoomListener and seekListener
            // below.
            new EraserToolbarListener(stickerCarousel, tabListenerCallback);

            gestureView = findViewById(com.obletix.backremove.R.id.gestureView);
            gestureView.getController().stateListeners.add(zoomListener);

            undoLayout = findViewById(com.obletix.backremove.R.id.buttonUndoL);
            redoLayout = findViewById(com.obletix.backremove.R.id.buttonRedoL);
            resetLayout = findViewById(com.obletix.backremove.R.id.buttonResetL);
            aiRemoveButton = findViewById(com.obletix.backremove.R.id.linearAiRemoveBack);
            edgesLayout = findViewById(com.obletix.backremove.R.id.linearSeekEdges);

            undoLayout.setOnClickListener(this);
            redoLayout.setOnClickListener(this);
            resetLayout.setOnClickListener(this);
            aiRemoveButton.setOnClickListener(this);

            undoText = findViewById(com.obletix.backremove.R.id.buttonUndoText);
            redoText = findViewById(com.obletix.backremove.R.id.buttonRedoText);

            eraserLayout = findViewById(com.obletix.backremove.R.id.linearEraser);
            zoomLayout = findViewById(com.obletix.backremove.R.id.linearZoom);
            wandLayout = findViewById(com.obletix.backremove.R.id.linearWand);
            backgroundLayout = findViewById(com.obletix.backremove.R.id.linearBackground);
            aiRemoveLayout = findViewById(com.obletix.backremove.R.id.linearAiRemove);

            eraserPanel = findViewById(com.obletix.backremove.R.id.eraserPanel);
            // The panel's listener is this activity, and the undo and redo paths rely on that when
            // they cast the listener back to StickerEraserActivity04.
            eraserPanel.setEraserPanelListener(this);

            sizeSeek = findViewById(com.obletix.backremove.R.id.seekSize);
            offsetSeek = findViewById(com.obletix.backremove.R.id.seekOffset);
            edgesSeek = findViewById(com.obletix.backremove.R.id.seekEdges);
            aiRemoveSeek = findViewById(com.obletix.backremove.R.id.seekAiRemove);
            toleranceSeek = findViewById(com.obletix.backremove.R.id.seekWandTolerance);

            sizeSeek.setOnSeekBarChangeListener(seekListener);
            offsetSeek.setOnSeekBarChangeListener(seekListener);
            edgesSeek.setOnSeekBarChangeListener(seekListener);
            toleranceSeek.setOnSeekBarChangeListener(seekListener);

            chessBoard = findViewById(com.obletix.backremove.R.id.chessBoardView);
            EraserColorPairBinder backgroundBinder = new EraserColorPairBinder(this);
            // backgroundLayout must be found before this line, because the picker looks up its
            // swatch views inside it.
            swatchPicker = new BackgroundSwatchPicker(activity, backgroundLayout, backgroundBinder);

            // This needs eraserPanel, undoText and redoText already bound, or it throws
            // NullPointerException; it shows the counts before any image is loaded.
            updateUndoRedoLabels();

            // getExtras() returns null when the intent has no extras, and this chain would then
            // throw NullPointerException.
            String imagePath = getIntent().getExtras().getString("IMAGE_PATH");
            boolean isCircle = getIntent().getExtras().getBoolean("IS_CIRCLE");
            shareSaveEnabled = getIntent().getExtras().getBoolean("IS_SHARE_SAVE");

            // The image is loaded off the UI thread, capped by the screen's longer side.
            AdShowState.screenSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            new Thread(new StickerBitmapLoader(this, imagePath, isCircle)).start();

            // Pan, zoom and double-tap stay off until the zoom tool (action 1) turns them on.
            disableGestures();

            initBannerHelper();
        } else {
            UiHelper.restartAppToSplash(activity);
        }

    }

    public final GestureController.OnStateChangeListener zoomListener = new GestureController.OnStateChangeListener() {
        @Override
        public void onStateChanged(State state) {
            long now = System.currentTimeMillis();
            // Example: a change 300 ms after creation is dropped and does not update zoomLevel
            // either. At 600 ms, with zoom 2.0 against the stored 1, zoomLevel becomes 2.0 and one
            // ZOOM event is tracked. Later pans at the same zoom send nothing.
            if ((now - lastZoomTimeMs) > 500) {
                if (zoomLevel != state.zoom) {
                    zoomLevel = state.zoom;
                    AnalyticsTracker.getInstance().track(activity, AnalyticsTracker.AnalyticsEvent.ZOOM);
                }
            }
        }

        @Override
        public void onStateReset(State state) {
        }

    };

    /**
     * Only the three on/off flags are cleared; maxZoom, overscroll and overzoomFactor keep
     * whatever values the zoom tool last wrote.
     */
    public void disableGestures() {
        Settings settings = gestureView.getController().settings;
        settings.panEnabled = false;
        settings.zoomEnabled = false;
        settings.doubleTapEnabled = false;
    }

    /**
     * Moves the applied-actions end one step forward, never past actionCount, so redo at the end
     * does nothing. The index changes under lock, the same lock the undo path uses.
     */
    public void redo() {
        ImageEraserPanel3 panel = eraserPanel;
        synchronized (panel.lock) {
            if (panel.actionEndIndex < panel.actionCount) {
                panel.actionEndIndex++;
            }
        }
        // The cast holds because onCreate registers this activity as the panel's listener; any
        // other listener type would throw ClassCastException.
        ImageEraserPanel3.EraserPanelListener listener = panel.eraserPanelListener;
        if (listener != null) {
            ((StickerEraserActivity04) listener).updateUndoRedoLabels();
        }
        // Redraw is requested after the index moves so that the canvas reflects the new range of
        // applied actions.
        panel.invalidate();
    }

    /**
     * Undo count is actionEndIndex and redo count is actionCount minus actionEndIndex; for
     * example, 5 recorded actions with 3 applied give the undo label with (3) and the redo label
     * with (2).
     */
    public void updateUndoRedoLabels() {
        String undoLabel = getString(com.obletix.backremove.R.string.undo);
        String redoLabel = getString(com.obletix.backremove.R.string.redo);
        int undoSteps = eraserPanel.getActionEndIndex();
        int maxSteps = eraserPanel.getActionCount();
        int redoSteps = maxSteps - eraserPanel.getActionEndIndex();

        undoText.setText(undoLabel + " (" + undoSteps + ")");
        redoText.setText(redoLabel + " (" + redoSteps + ")");
    }

    @Override
    public void onBackPressed() {
        // This checks actionCount, not actionEndIndex, so the discard prompt still appears after
        // every action has been undone.
        boolean changes = eraserPanel.getActionCount() > 0;
        if (changes) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getString(com.obletix.backremove.R.string.discardChanges));
            builder.setPositiveButton(com.obletix.backremove.R.string.yes, (dialog, which) -> {
                // super.onBackPressed inside the lambda calls BaseActivity's version, so
                // confirming does not come back into this override and show the dialog again.
                super.onBackPressed();
            });
            // A null listener means "no" just dismisses the dialog and the user stays on the
            // screen.
            builder.setNegativeButton(com.obletix.backremove.R.string.no, null);
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {

        // View does not override equals, so these checks compare references against the bound
        // layouts.
        if (view.equals(undoLayout)) {
            ImageEraserPanel3 panel = eraserPanel;
            synchronized (panel.lock) {
                // The index stops at 0, so undo with nothing applied only refreshes the labels and
                // redraws.
                if (panel.actionEndIndex > 0) {
                    panel.actionEndIndex--;
                }
            }
            ImageEraserPanel3.EraserPanelListener listener = panel.eraserPanelListener;
            if (listener != null) {
                ((StickerEraserActivity04) listener).updateUndoRedoLabels();
            }
            panel.invalidate();
        } else if (view.equals(redoLayout)) {
            redo();
        } else if (view.equals(resetLayout)) {
            // Defaults are written straight to the panel's fields and then read back through its
            // getters, so each slider is placed from the panel's own value.
            eraserPanel.revealSize = 30;
            eraserPanel.deleteOffsetY = 50;
            eraserPanel.smoothEdgeSize = 5;
            eraserPanel.magicWandTolerance = 20;

            SeekBar thisSeekBar = sizeSeek;
            // Each slider uses the same min and max as seekListener's progressToValue call and the
            // same preference key, so reset and dragging store matching progress values.
            int progress = LineDrawer.valueToProgress(1, 100, eraserPanel.getmRevealSizeSet());
            // setProgress from code reaches onProgressChanged with fromUser false, and
            // seekListener then does nothing; that is why the preference is written here.
            thisSeekBar.setProgress(progress);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("ereserSliderSize", progress);
            // commit() writes synchronously on the UI thread and returns a result that is not
            // checked here.
            editor.commit();

            thisSeekBar = offsetSeek;
            progress = LineDrawer.valueToProgress(0, 150, eraserPanel.getDeleteOffsetYDp());
            thisSeekBar.setProgress(progress);
            preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            editor = preferences.edit();
            editor.putInt("ereserSliderOffset", progress);
            editor.commit();

            thisSeekBar = edgesSeek;
            progress = LineDrawer.valueToProgress(0, 10, eraserPanel.getmSmoothEdgeSize());
            thisSeekBar.setProgress(progress);
            preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            editor = preferences.edit();
            editor.putInt("ereserSliderBlur", progress);
            editor.commit();

            thisSeekBar = toleranceSeek;
            progress = LineDrawer.valueToProgress(5, 40, eraserPanel.getMagicWandTolerance());
            thisSeekBar.setProgress(progress);
            preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            editor = preferences.edit();
            editor.putInt("eraserMagicWand", progress);
            editor.commit();

            // Progress 0 makes the next AI removal run with confidence 100.
            aiRemoveSeek.setProgress(0);

            eraserPanel.invalidate();

            // reset background selection
            for (int i = 0; i < swatchPicker.swatchViews.length; i++) {
                if (i == 0) {
                    swatchPicker.swatchViews[i].setPadding(0, 0, 0, 0);
                } else {
                    swatchPicker.swatchViews[i].setPadding(swatchPicker.paddingPx, swatchPicker.paddingPx, swatchPicker.paddingPx, swatchPicker.paddingPx);
                }
            }
            ((EraserColorPairBinder) swatchPicker.selectionListener).onColorPairSelected(0);

        } else if (view.equals(aiRemoveButton)) {
            // Confidence is 100 minus progress, clamped to 2..100. For example, progress 30 gives
            // 70 and progress 99 gives 1, which is raised to 2.
            int confidencePercent = 100 - aiRemoveSeek.getProgress();
            if (confidencePercent > 100) {
                confidencePercent = 100;
            }
            if (confidencePercent < 2) {
                confidencePercent = 2;
            }
            Log.i("StickerEraserL", "confidence: " + confidencePercent);
            MaskState maskState = new MaskState(new SegmentationCallback(this));
            // The progress dialog is shown before the segmentation thread starts, so it is on
            // screen before any work begins.
            showProgressDialog();
            new Thread(new SegmentBitmapTask(this, maskState, confidencePercent)).start();
            AnalyticsTracker.getInstance().track(activity, AnalyticsTracker.AnalyticsEvent.AUTO);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.obletix.backremove.R.menu.menu_eraser, menu);
        return true;
    }

    /**
     * Created and shown on the first save request. While it is non-null, later requests start
     * another save thread without showing a new dialog.
     */
    public ProgressDialog progressDialog4;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == com.obletix.backremove.R.id.menu_add_sticker) {
            if (progressDialog4 == null) {
                progressDialog4 = new ProgressDialog(activity);
                progressDialog4.setCancelable(false); // this dialog cannot be canceled
                progressDialog4.setMessage(getString(com.obletix.backremove.R.string.pleaseWait));
                progressDialog4.show();
            }
            // Every selection starts a new SaveStickerTask thread, whether or not an earlier save
            // is still running.
            new Thread(new SaveStickerTask(this)).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        if (eraserPanel != null) {
            // Cleanup runs on its own thread 200 ms after onDestroy; an interrupt skips only the
            // wait. release() runs before originalBitmap is recycled.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    eraserPanel.release();
                    if (eraserPanel.originalBitmap != null) {
                        eraserPanel.originalBitmap.recycle();
                    }
                }
            }).start();
        }
        if (gestureView != null) {
            // Removing the listener stops the gesture controller from holding a callback into the
            // destroyed activity.
            gestureView.getController().stateListeners.remove(zoomListener);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        long resumeStart = System.currentTimeMillis();
        ConsentRegions.startConsentIfNeeded(activity);

        if (shareSaveEnabled) {

            if (RemoveAdsHelper.shouldShowAds(activity)) {
                AdShowState.showAd(activity);
            }
        }

        // The pending intent is cleared before it is started, so a later resume does not launch it
        // a second time.
        Intent intent = IntentUtil.pendingIntent;
        if (intent != null) {
            IntentUtil.pendingIntent = null;
            activity.startActivity(intent);
        }

        if (PermissionHelper.requestPending) {
            resetBanner();
        }
    }

    /** Receives the index of the tool picked in the carousel, 0 to 6 (see EraserToolbarListener). */
    public interface ToolSelectionHandler extends EraserToolbarListener.ToolSelectionListener {
        void onToolSelected(int action);
    }

    // Shows the settings panel for the tool picked in the carousel
    public final ToolSelectionHandler tabListenerCallback = action -> {
        // Action 4 has no branch, so picking it leaves the panels and the mode unchanged. Action 5
        // uses BACKGROUND mode like action 3 but shows the AI panel.
        if (action == 0) {
            wandLayout.setVisibility(View.GONE);
            eraserLayout.setVisibility(View.VISIBLE);
            zoomLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            aiRemoveLayout.setVisibility(View.GONE);
            // Action 6 hides edgesLayout with INVISIBLE, which keeps its space, so this branch
            // must make it visible again. Other tools leave it alone because it sits inside the
            // hidden eraserLayout.
            edgesLayout.setVisibility(View.VISIBLE);
            disableGestures();
            eraserPanel.setEraserMode(ImageEraserPanel3.EraserMode.ERASER);
        } else if (action == 1) {
            wandLayout.setVisibility(View.GONE);
            eraserLayout.setVisibility(View.GONE);
            zoomLayout.setVisibility(View.VISIBLE);
            backgroundLayout.setVisibility(View.GONE);
            aiRemoveLayout.setVisibility(View.GONE);

            // Re-enable gestures and reset the controller settings
            Settings zoomSettings = gestureView.getController().settings;
            // These zoom values are rewritten each time the zoom tool is picked; disableGestures
            // clears only the three enable flags.
            zoomSettings.maxZoom = 4.0f;
            zoomSettings.doubleTapZoom = -1.0f;
            zoomSettings.panEnabled = true;
            zoomSettings.zoomEnabled = true;
            zoomSettings.doubleTapEnabled = true;
            zoomSettings.overscrollX = 0;
            zoomSettings.overscrollY = 0;
            zoomSettings.overzoomFactor = 2.0f;

            eraserPanel.setEraserMode(ImageEraserPanel3.EraserMode.ZOOM);
        } else if (action == 2) {
            wandLayout.setVisibility(View.VISIBLE);
            eraserLayout.setVisibility(View.GONE);
            zoomLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            aiRemoveLayout.setVisibility(View.GONE);
            disableGestures();
            eraserPanel.setEraserMode(ImageEraserPanel3.EraserMode.MAGIC_WAND);
        } else if (action == 3) {
            wandLayout.setVisibility(View.GONE);
            eraserLayout.setVisibility(View.GONE);
            zoomLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.VISIBLE);
            aiRemoveLayout.setVisibility(View.GONE);
            disableGestures();
            eraserPanel.setEraserMode(ImageEraserPanel3.EraserMode.BACKGROUND);
        } else if (action == 5) {
            wandLayout.setVisibility(View.GONE);
            eraserLayout.setVisibility(View.GONE);
            zoomLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            aiRemoveLayout.setVisibility(View.VISIBLE);
            disableGestures();
            eraserPanel.setEraserMode(ImageEraserPanel3.EraserMode.BACKGROUND);
        } else if (action == 6) {
            wandLayout.setVisibility(View.GONE);
            eraserLayout.setVisibility(View.VISIBLE);
            zoomLayout.setVisibility(View.GONE);
            backgroundLayout.setVisibility(View.GONE);
            aiRemoveLayout.setVisibility(View.GONE);
            // The undelete tool reuses the eraser panel but hides the edge slider.
            edgesLayout.setVisibility(View.INVISIBLE);
            disableGestures();
            eraserPanel.setEraserMode(ImageEraserPanel3.EraserMode.UNDELETE);
        }
    };

    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            SharedPreferences preferences = null;
            SharedPreferences.Editor editor = null;

            Log.i("StickerEraserL", "onProgressChanged " + progress);

            // Changes made from code, such as reset's setProgress calls, are skipped, so only a
            // user drag writes to the panel and the preferences.
            if (fromUser) {
                if (seekBar.equals(sizeSeek)) {
                    // The ranges are 1 to 100 for size, 0 to 150 for offset, 0 to 10 for edges and
                    // 5 to 40 for tolerance. Each mapped float is rounded to an int before the
                    // panel setter is called, and the raw progress, not the value, is what gets
                    // saved.
                    float breakoff = LineDrawer.progressToValue(1, 100, progress);
                    Log.i("StickerEraserL", "revealSetings " + breakoff);
                    int maxReveal = Math.round(breakoff);
                    eraserPanel.setmRevealSizeSet(maxReveal);
                    preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    editor = preferences.edit();
                    editor.putInt("ereserSliderSize", progress);
                    editor.commit();
                } else if (seekBar.equals(offsetSeek)) {
                    float breakoff = LineDrawer.progressToValue(0, 150, progress);
                    Log.i("StickerEraserL", "offsetlSetings " + breakoff);
                    int minOffset = Math.round(breakoff);
                    eraserPanel.setDeleteOffsetYDp(minOffset);
                    preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    editor = preferences.edit();
                    editor.putInt("ereserSliderOffset", progress);
                    editor.commit();
                } else if (seekBar.equals(edgesSeek)) {
                    float breakoff = LineDrawer.progressToValue(0, 10, progress);
                    Log.i("StickerEraserL", "edgesSetting " + breakoff);
                    int blur = Math.round(breakoff);
                    eraserPanel.setmSmoothEdgeSize(blur);
                    preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    editor = preferences.edit();
                    editor.putInt("ereserSliderBlur", progress);
                    editor.commit();
                } else if (seekBar.equals(toleranceSeek)) {
                    float breakoff = LineDrawer.progressToValue(5, 40, progress);
                    Log.i("StickerEraserL", "toleranceSetting " + breakoff);
                    int tolerance = Math.round(breakoff);
                    eraserPanel.setMagicWandTolerance(tolerance);
                    preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    editor = preferences.edit();
                    editor.putInt("eraserMagicWand", progress);
                    editor.commit();
                }
            }
        }
    };
}
