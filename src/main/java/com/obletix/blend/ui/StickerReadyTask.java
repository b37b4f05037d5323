/*
 * Puts a prepared sticker into the blend view on the UI thread. It either replaces the sticker
 * named by replaceStickerId, keeping that sticker's placement and look, or adds the sticker as
 * new. In both cases the new sticker is appended to the view's list and selected in both the view
 * and the activity, and the sliders are loaded from it. Without a blend view, it only dismisses
 * the progress dialog.
 */
package com.obletix.blend.ui;

import android.graphics.Bitmap;

import app.sticker.StickerItem;

import geometry.Vector2;

public final class StickerReadyTask implements Runnable {

    public final PrepareStickerTask task;
    public final Bitmap bitmap;
    public final String absolutePath;

    public StickerReadyTask(PrepareStickerTask task, Bitmap bitmap, String absolutePath) {
        this.task = task;
        this.bitmap = bitmap;
        this.absolutePath = absolutePath;
    }

    @Override
    public final void run() {
        PrepareStickerTask task = this.task;
        BlendImageActivity activity = task.activity;
        if (activity.blendImageView != null) {
            StickerItem newSticker;
            StickerItem oldSticker = activity.blendImageView.findStickerById(activity.replaceStickerId);
            // Ids are positive timestamps, so a value above 0 means a replace is pending. If that
            // sticker was deleted meanwhile, the new one is added instead.
            if (activity.replaceStickerId > 0 && oldSticker != null) {
                BlendImageView imageView = activity.blendImageView;
                long replaceId = activity.replaceStickerId;

                newSticker = new StickerItem();
                newSticker.bitmap = bitmap;
                // Ids come from the millisecond clock, which keeps them positive as the replace
                // check expects.
                newSticker.id = System.currentTimeMillis();
                newSticker.path = absolutePath;
                // Fitting runs first, so the fields copied below replace whatever values the fit
                // set for them.
                imageView.fitStickerToCanvas(newSticker);

                // Copy transform properties from old sticker
                newSticker.translateX = oldSticker.translateX;
                newSticker.translateY = oldSticker.translateY;
                newSticker.scaleX = oldSticker.scaleX;
                newSticker.scaleY = oldSticker.scaleY;
                newSticker.outlineWidth = oldSticker.outlineWidth;
                newSticker.flipped = oldSticker.flipped;
                newSticker.opacity = oldSticker.opacity;
                Vector2 point = newSticker.position;
                Vector2 oldPoint = oldSticker.position;
                point.x = oldPoint.x;
                point.y = oldPoint.y;

                // Remove old sticker
                int index = -1;
                for (int i = 0; i < imageView.stickers.size(); i++) {
                    if (imageView.stickers.get(i).id == replaceId) {
                        index = i;
                        break;
                    }
                }
                if (index > -1) {
                    imageView.stickers.remove(index);
                }

                // Add new sticker
                imageView.stickers.add(newSticker);
                imageView.setSelectedStickerId(newSticker.id);
                // Cleared so that the next prepared sticker is added rather than replacing another
                // one.
                activity.replaceStickerId = -1;

            } else  {

                newSticker = new StickerItem();
                newSticker.bitmap = bitmap;
                newSticker.id = System.currentTimeMillis();
                newSticker.path = absolutePath;
                activity.blendImageView.fitStickerToCanvas(newSticker);
                activity.blendImageView.stickers.add(newSticker);
                activity.blendImageView.setSelectedStickerId(newSticker.id);
            }

            activity.blendImageView.invalidate();
            // Copies the view's selection into the activity, so the sliders edit the new sticker.
            activity.selectedStickerId = newSticker.id;
            if (activity.selectedStickerId >= 0) {
                activity.updateStickerControls(true);
            } else {
                activity.updateStickerControls(false);
            }
        } else {
            activity.dismissProgressDialog();
        }
    }
}
