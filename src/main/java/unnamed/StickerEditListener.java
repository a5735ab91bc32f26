/*
 * Callbacks from one image sticker on the edit canvas, each tied to that sticker. Removing takes
 * it out of both the editor's sticker list and the canvas. Moving to the end reorders the list so
 * the touched sticker is last. Selecting first switches off the active text sticker and the
 * previous image sticker, then makes this one the active image sticker.
 */
package unnamed;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class StickerEditListener implements BitmapStickerView.StickerCallback {
    public final AIR_EditActivity activity;
    public final BitmapStickerView item;

    public StickerEditListener(AIR_EditActivity activity, BitmapStickerView item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void removeItem() {
        // The list and the canvas change together, so the sticker is gone from both.
        AIR_EditActivity.getStickerViews(activity).remove(this.item);
        activity.canvasLayout.removeView(this.item);
    }

    @Override
    public void moveToEnd(BitmapStickerView view) {
        int index = AIR_EditActivity.getStickerViews(activity).indexOf(view);
        // A sticker that is already last needs no change.
        if (index == AIR_EditActivity.getStickerViews(activity).size() - 1) {
            return;
        }

        // move the touched sticker to the end of the list
        BitmapStickerView sticker = (BitmapStickerView) AIR_EditActivity.getStickerViews(activity).remove(index);
        // Size is taken after the removal, so this appends. Example: in 3 stickers, index 0 is removed
        // and added back at index 2.
        int size = AIR_EditActivity.getStickerViews(activity).size();
        AIR_EditActivity.getStickerViews(activity).add(size, sticker);
    }

    @Override
    public void selectItem(BitmapStickerView view) {
        // Any active text sticker is switched off, so text and image selection do not both stay
        // active.
        if (AIR_EditActivity.activeSticker != null)
            AIR_EditActivity.activeSticker.setActive(false);
        // The old image sticker is switched off before the new one is stored; after this call only
        // the new one has been set active.
        AIR_EditActivity.activeBitmapSticker.setActive(false);
        AIR_EditActivity.activeBitmapSticker = view;
        AIR_EditActivity.activeBitmapSticker.setActive(true);
    }
}
