/*
 * Bridges several callback interfaces to one owner object. Each interface method casts the stored
 * owner to the type it expects and hands the call over. An instance therefore only works for the
 * callbacks that match its owner's runtime class, and any other call fails with a
 * ClassCastException. The menu-choice callback does the most work itself: it builds and wires the
 * color and aspect-ratio picker dialog for a ShadowActivity owner, then shows it.
 */
package callbacks;

import progress.ProgressUtils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.github.danielnilsson9.colorpickerview.view.ColorPickerView;
import com.my.target.a6_2;
import com.my.target.b4_2;
import com.my.target.nativeads.NativeAd;
import com.my.target.o_2;
import com.my.tracker.obfuscated.m_2;
import com.my.tracker.obfuscated.q0_2;
import com.obletix.backremove.R;
import com.obletix.backremove.ui.ShadowActivity;
import com.obletix.view.ColorRoundedRectView;

import java.util.List;

import listeners.ActivityHolderRunnable;
import listeners.PixabayLaunchRunnable;

import dialogs.DismissDialogListener;
import dialogs.MenuChoiceDialog;
import dialogs.ColorEditorActionListener;
import dialogs.ColorFocusListener;
import dialogs.ColorTextWatcher;
import dialogs.ColorOkListener;
import colordialog.RatioClickListener;
import colordialog.RatioColorPickerDialog;
import dialogs.ColorSwatchClickListener;

import valuesource.ValueHost;
import valuesource.ValueSource;

/**
 * Forwards the callbacks of several interfaces to the owner object.
 */
public final class CallbackAdapter implements
        com.my.target.d_2.a_2,
        com.my.target.l_2.b_2,
        m_2.b_2,
        ValueHost.ValueProvider,
        MenuChoiceDialog.OnChoiceListener {

    /**
     * Set once in the constructor and never reassigned; its runtime class decides which callbacks
     * below can run without a cast failure.
     */
    public final Object owner;

    public CallbackAdapter(final Object owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Context context) {
        // The owner must be a b4_2; the context is passed through as received.
        b4_2.a((b4_2) owner, context);
    }

    @Override
    public final int provideValue() {
        // Queries the owner on every call and keeps nothing here, so each call reflects the
        // owner's state at that moment.
        return ValueSource.currentValue((ValueSource) owner);
    }

    /**
     * Owner must be a ShadowActivity. Choice 0 picks a background picture, 1 opens the color and ratio picker, and 2
     * starts a background task. Any other value does nothing.
     */
    @Override
    public final void onMenuChoice(int choice)  {
        // The cast happens before any branch, so a wrong owner type fails for every choice, even
        // values the branches below ignore.
        ShadowActivity thiz = (ShadowActivity) owner;

        if (choice == 0) {
            // Background from the gallery
            thiz.pendingAction = 2;
            // The pending action is stored on the activity before the permission check runs, so it
            // is already set when that call proceeds.
            thiz.checkStoragePermissionAndSave();
        }
        else if (choice == 1) {
            // Choose color
            // Show color picker
            int[] recentColorArray = ProgressUtils.getRecentColors(2);
            // The dialog, the layout inflater and the color resources below all come from this
            // activity reference.
            ShadowActivity activity = thiz.context;
            // The first recent color seeds the picker, so getRecentColors must return at least one
            // element; if it returns red first, the picker opens on red.
            int initialColor = recentColorArray[0];
            ActivityHolderRunnable callback = new ActivityHolderRunnable(thiz);
            RatioColorPickerDialog picker = new RatioColorPickerDialog(
                    activity, initialColor, recentColorArray, callback
            );
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_color_picker_ratio, null);
            picker.dialogView = dialogView;
            // Attaches the inflated layout straight to the dialog's controller, which is what
            // AlertDialog.setView(view) does: layout id 0 means the view object is used, and no
            // custom spacing is applied.
            AlertController alert = dialog.controller;
            alert.mView = dialogView;
            alert.mViewLayoutResId = 0;
            alert.mViewSpacingSpecified = false;
            picker.colorEdit = (EditText) dialogView.findViewById(R.id.editColorText);
            picker.colorPickerView = (ColorPickerView) picker.dialogView.findViewById(R.id.color_picker_view);
            picker.newColorPanel = (ColorRoundedRectView) picker.dialogView.findViewById(R.id.color_panel_new);
            // The listener is registered before setColor(initialColor, true), so the callback
            // requested by the true flag reaches the picker for the initial color.
            picker.colorPickerView.setOnColorChangedListener(picker);
            picker.colorPickerView.setColor(initialColor, true);
            ColorRoundedRectView recent1 = (ColorRoundedRectView) picker.dialogView.findViewById(R.id.color_panel_recent_01);
            ColorRoundedRectView recent2 = (ColorRoundedRectView) picker.dialogView.findViewById(R.id.color_panel_recent_02);
            ColorRoundedRectView recent3 = (ColorRoundedRectView) picker.dialogView.findViewById(R.id.color_panel_recent_03);
            ColorRoundedRectView recent4 = (ColorRoundedRectView) picker.dialogView.findViewById(R.id.color_panel_recent_04);
            ColorRoundedRectView[] recentPanels = picker.recentColorPanels;
            recentPanels[0] = recent1;
            recentPanels[1] = recent2;
            recentPanels[2] = recent3;
            recentPanels[3] = recent4;
            // Exactly four panels are filled and read, so recentColorPanels and recentColors must
            // each hold at least four entries, or this loop throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 4; i++) {
                ColorRoundedRectView panel = recentPanels[i];
                panel.setInnerColor(picker.recentColors[i]);
                panel.setOnClickListener(new ColorSwatchClickListener(picker, i));
            }
            picker.colorEdit.addTextChangedListener(new ColorTextWatcher(picker));
            picker.colorEdit.setOnEditorActionListener(new ColorEditorActionListener(picker));
            picker.colorEdit.setOnFocusChangeListener(new ColorFocusListener(picker));
            // Both colors must be set before the ratio loop below, which paints every ratio view
            // with one of them.
            picker.selectedColor = activity.getResources().getColor(R.color.brr_green);
            picker.unselectedColor = activity.getResources().getColor(R.color.zomboTrans);
            View carousel = (LinearLayout) picker.dialogView.findViewById(R.id.carouselRatio);
            ImageView ratio43 = (ImageView) carousel.findViewById(R.id.carRat43);
            ImageView ratio169 = (ImageView) carousel.findViewById(R.id.carRat169);
            ImageView ratio32 = (ImageView) carousel.findViewById(R.id.carRat32);
            ImageView ratio54 = (ImageView) carousel.findViewById(R.id.carRat54);
            ImageView ratio11 = (ImageView) carousel.findViewById(R.id.carRat11);
            ImageView ratio916 = (ImageView) carousel.findViewById(R.id.carRat916);
            ImageView ratio23 = (ImageView) carousel.findViewById(R.id.carRat23);
            ImageView ratio45 = (ImageView) carousel.findViewById(R.id.carRat45);
            // Array position is each ratio's index: 0 carRat43, 1 carRat169, 2 carRat32, 3
            // carRat54, 4 carRat11, 5 carRat34, 6 carRat916, 7 carRat23, 8 carRat45. These indices
            // are compared with selectedRatio and handed to RatioClickListener, so reordering
            // changes which ratio a stored index refers to.
            ImageView[] ratioViews = {ratio43, ratio169, ratio32, ratio54, ratio11,
                    (ImageView) carousel.findViewById(R.id.carRat34), ratio916, ratio23, ratio45};
            for (int i = 0; i < 9; i++) {
                View ratioView = ratioViews[i];
                // Only the view whose index equals the static selectedRatio is highlighted. For
                // example, selectedRatio 4 paints carRat11 with selectedColor and the other eight
                // with unselectedColor; a value outside 0..8 highlights none.
                if (i == RatioColorPickerDialog.selectedRatio) {
                    ratioView.setBackgroundColor(picker.selectedColor);
                } else {
                    ratioView.setBackgroundColor(picker.unselectedColor);
                }
                // Each listener receives the shared array of all nine views together with its own
                // index.
                ratioView.setOnClickListener(new RatioClickListener(picker, ratioViews, i));
                ratioView.setClickable(true);
            }
            TextView text11 = (TextView) picker.dialogView.findViewById(R.id.textRatio11);
            TextView text43 = (TextView) picker.dialogView.findViewById(R.id.textRatio43);
            TextView text34 = (TextView) picker.dialogView.findViewById(R.id.textRatio34);
            TextView text169 = (TextView) picker.dialogView.findViewById(R.id.textRatio169);
            TextView text916 = (TextView) picker.dialogView.findViewById(R.id.textRatio916);
            TextView text54 = (TextView) picker.dialogView.findViewById(R.id.textRatio54);
            TextView text45 = (TextView) picker.dialogView.findViewById(R.id.textRatio45);
            TextView text32 = (TextView) picker.dialogView.findViewById(R.id.textRatio32);
            TextView text23 = (TextView) picker.dialogView.findViewById(R.id.textRatio23);
            text11.setText(R.string.ratio11);
            text43.setText(R.string.ratio43);
            text34.setText(R.string.ratio34);
            text169.setText(R.string.ratio169);
            text54.setText(R.string.ratio54);
            text45.setText(R.string.ratio45);
            text916.setText(R.string.ratio916);
            text32.setText(R.string.ratio32);
            text23.setText(R.string.ratio23);
            View okButton = (LinearLayout) picker.dialogView.findViewById(R.id.linearOk);
            View cancelButton = (LinearLayout) picker.dialogView.findViewById(R.id.linearCancel);
            // OK receives both the picker and the dialog, while Cancel receives only the dialog.
            okButton.setOnClickListener(new ColorOkListener(picker, dialog));
            cancelButton.setOnClickListener(new DismissDialogListener(dialog));
            // Shown only after every view and listener above is wired, so the user never sees a
            // partly configured dialog.
            dialog.show();
        }
        else if (choice == 2) {
            // The progress dialog is shown on the calling thread first, then the work in
            // PixabayLaunchRunnable runs on a separate new thread.
            thiz.showProgressDialog();
            Thread t = new Thread(new PixabayLaunchRunnable(thiz));
            t.start();
        }

    }

    @Override
    public final void a(o_2 cta, String url) {
        // The owner must be a NativeAd and the cta argument an a6_2; either cast fails otherwise.
        NativeAd.a((NativeAd) this.owner, (a6_2) cta, url);
    }

    /**
     * The same list reference is passed on to b on the q0_2 owner.
     */
    @Override
    public final void a(List adList) {
        ((q0_2) owner).b(adList);
    }
}
