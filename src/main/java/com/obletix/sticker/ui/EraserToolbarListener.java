/*
 * Handles clicks on the seven buttons of the eraser toolbar and tells the activity which tool was
 * chosen. The constructor looks up the buttons and icons inside the given toolbar layout and
 * registers this object as the click listener for every button. Each click is matched against the
 * stored buttons. For every tool except reset, it first shows the pressed icon for the chosen tool
 * and the outline icon for the other five. It then passes an integer code to the activity's
 * ToolSelectionHandler.
 */
package com.obletix.sticker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obletix.backremove.R;

public final class EraserToolbarListener implements View.OnClickListener {

    /**
     * Has no members; it serves only as the stored type of the listener, and onClick casts back to
     * the activity's handler type.
     */
    public interface ToolSelectionListener {

    }

    /**
     * Declared as the empty interface, but every dispatch in onClick casts it to
     * StickerEraserActivity04.ToolSelectionHandler. The constructor accepts only that type, which
     * is what makes those casts succeed.
     */
    public final ToolSelectionListener listener;

    public LinearLayout eraserButton;
    public LinearLayout zoomButton;
    public LinearLayout wandButton;
    public LinearLayout backgroundButton;
    public LinearLayout resetButton;
    public LinearLayout aiRemoveButton;
    public LinearLayout undeleteButton;

    public ImageView eraserIcon;
    public ImageView aiRemoveIcon;
    public ImageView zoomIcon;
    public ImageView wandIcon;
    public ImageView backgroundIcon;
    public ImageView undeleteIcon;

    /**
     * Every view is searched for inside the passed toolbar layout rather than the whole activity,
     * so that layout must contain all seven button ids and all six icon ids.
     */
    public EraserToolbarListener(LinearLayout eraserToolbarLinearLayout, StickerEraserActivity04.ToolSelectionHandler listener) {
        this.listener = listener;

        eraserButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonEraserL);
        aiRemoveButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonAiRemoveL);
        zoomButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonZoomL);
        wandButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonWandL);
        resetButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonResetL);
        backgroundButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonBackgroundL);
        undeleteButton = (LinearLayout) eraserToolbarLinearLayout.findViewById(R.id.buttonUndeleteL);

        eraserButton.setOnClickListener(this);
        aiRemoveButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);
        wandButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        undeleteButton.setOnClickListener(this);

        // Six icons are looked up against seven buttons; reset has no icon, so pressing reset
        // leaves the current highlight as it is.
        eraserIcon = (ImageView) eraserToolbarLinearLayout.findViewById(R.id.eraserIcon);
        aiRemoveIcon = (ImageView) eraserToolbarLinearLayout.findViewById(R.id.aiRemoveIcon);
        zoomIcon = (ImageView) eraserToolbarLinearLayout.findViewById(R.id.zoomIcon);
        wandIcon = (ImageView) eraserToolbarLinearLayout.findViewById(R.id.wandIcon);
        backgroundIcon = (ImageView) eraserToolbarLinearLayout.findViewById(R.id.backgroundIcon);
        undeleteIcon = (ImageView) eraserToolbarLinearLayout.findViewById(R.id.undeleteIcon);
    }

    @Override
    public void onClick(View v) {
        // Buttons are compared by equals, and the codes sent are 0 eraser, 1 zoom, 2 wand, 3
        // background, 4 reset, 5 AI remove and 6 undelete; a click on any other view does nothing.
        if (v.equals(eraserButton)) {
            wandIcon.setImageResource(R.drawable.ic_magic_wand_outline);
            eraserIcon.setImageResource(R.drawable.ic_eraser_press);
            zoomIcon.setImageResource(R.drawable.ic_zoom_outline);
            backgroundIcon.setImageResource(R.drawable.ic_color_back_outline);
            aiRemoveIcon.setImageResource(R.drawable.ic_auto_remove_outline);
            undeleteIcon.setImageResource(R.drawable.ic_restore_outline);
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(0);
        } else if (v.equals(zoomButton)) {
            // Zoom gets the pressed icon and the other five get outlines, then code 1 is sent.
            wandIcon.setImageResource(R.drawable.ic_magic_wand_outline);
            eraserIcon.setImageResource(R.drawable.ic_eraser_outline);
            zoomIcon.setImageResource(R.drawable.ic_zoom_press);
            backgroundIcon.setImageResource(R.drawable.ic_color_back_outline);
            aiRemoveIcon.setImageResource(R.drawable.ic_auto_remove_outline);
            undeleteIcon.setImageResource(R.drawable.ic_restore_outline);
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(1);
        } else if (v.equals(this.wandButton)) {
            // Wand gets the pressed icon and the other five get outlines, then code 2 is sent.
            wandIcon.setImageResource(R.drawable.ic_magic_wand_press);
            eraserIcon.setImageResource(R.drawable.ic_eraser_outline);
            zoomIcon.setImageResource(R.drawable.ic_zoom_outline);
            backgroundIcon.setImageResource(R.drawable.ic_color_back_outline);
            aiRemoveIcon.setImageResource(R.drawable.ic_auto_remove_outline);
            undeleteIcon.setImageResource(R.drawable.ic_restore_outline);
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(2);
        } else if (v.equals(this.backgroundButton)) {
            // Background gets the pressed icon; the reset branch that follows sends code 4 without
            // touching any icon.
            wandIcon.setImageResource(R.drawable.ic_magic_wand_outline);
            eraserIcon.setImageResource(R.drawable.ic_eraser_outline);
            zoomIcon.setImageResource(R.drawable.ic_zoom_outline);
            backgroundIcon.setImageResource(R.drawable.ic_color_back_press);
            aiRemoveIcon.setImageResource(R.drawable.ic_auto_remove_outline);
            undeleteIcon.setImageResource(R.drawable.ic_restore_outline);
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(3);
        } else if (v.equals(this.resetButton)) {
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(4);
        } else if (v.equals(aiRemoveButton)) {
            // AI remove gets the pressed icon, then code 5 is sent.
            wandIcon.setImageResource(R.drawable.ic_magic_wand_outline);
            eraserIcon.setImageResource(R.drawable.ic_eraser_outline);
            zoomIcon.setImageResource(R.drawable.ic_zoom_outline);
            backgroundIcon.setImageResource(R.drawable.ic_color_back_outline);
            aiRemoveIcon.setImageResource(R.drawable.ic_auto_remove_press);
            undeleteIcon.setImageResource(R.drawable.ic_restore_outline);
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(5);

        } else if (v.equals(undeleteButton)) {
            // Undelete gets the pressed icon, then code 6 is sent.
            wandIcon.setImageResource(R.drawable.ic_magic_wand_outline);
            eraserIcon.setImageResource(R.drawable.ic_eraser_outline);
            zoomIcon.setImageResource(R.drawable.ic_zoom_outline);
            backgroundIcon.setImageResource(R.drawable.ic_color_back_outline);
            aiRemoveIcon.setImageResource(R.drawable.ic_auto_remove_outline);
            undeleteIcon.setImageResource(R.drawable.ic_restore_press);
            ((StickerEraserActivity04.ToolSelectionHandler) this.listener).onToolSelected(6);
        }
    }
}
