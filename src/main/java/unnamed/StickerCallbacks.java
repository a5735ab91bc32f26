/*
 * Links one sticker view on the edit screen to the activity's sticker list, canvas and selection
 * state. Removing a sticker takes it out of both list and canvas, and moving it to the top shifts
 * it to the end of the list. Selecting it deactivates the stickers held in the two static active
 * fields, activates the new one and shows the footer, while editing opens the sticker options for
 * it.
 */
package unnamed;

import android.view.View;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

public class StickerCallbacks implements StickerView.StickerListener {
    public final AIR_EditActivity activity;
    public final StickerView sticker;

    public StickerCallbacks(AIR_EditActivity activity, StickerView sticker) {
        this.activity = activity;
        this.sticker = sticker;
    }

    @Override
    public void onStickerRemoved() {
        // List and canvas are updated together so the list never keeps a view that is no longer
        // drawn.
        AIR_EditActivity.getStickerViews(activity).remove(this.sticker);
        activity.canvasLayout.removeView(this.sticker);
    }

    @Override
    public void onStickerMovedToTop(StickerView stickerView) {
        // If the sticker is already last (index 2 in a list of 3), nothing moves. For an empty
        // list, size() - 1 is -1, which matches indexOf's -1, so the method returns. In a
        // non-empty list that lacks the view, remove(-1) throws IndexOutOfBoundsException.
        int currentIndex = AIR_EditActivity.getStickerViews(activity).indexOf(stickerView);
        if (currentIndex == AIR_EditActivity.getStickerViews(activity).size() - 1) {
            return;
        }
        StickerView stickerToMove = (StickerView) AIR_EditActivity.getStickerViews(activity).remove(currentIndex);
        // Adding at index size() appends, so the sticker ends last; moving A in [A, B, C] gives
        // [B, C, A].
        AIR_EditActivity.getStickerViews(activity).add(AIR_EditActivity.getStickerViews(activity).size(), stickerToMove);
    }

    @Override
    public void onStickerSelected(StickerView newSticker) {
        // The active sticker fields are static, so they are shared by every edit activity
        // instance. The bitmap sticker may be null and is checked before it is cleared.
        if (AIR_EditActivity.activeBitmapSticker != null) {
            AIR_EditActivity.activeBitmapSticker.setActive(false);
        }
        // The old sticker is deactivated before the new one is assigned and activated, so
        // reselecting the current sticker still leaves it active.
        AIR_EditActivity.activeSticker.setActive(false);
        AIR_EditActivity.activeSticker = newSticker;
        AIR_EditActivity.activeSticker.setActive(true);
        this.activity.footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerEdited(StickerView sticker) {
        // The sticker is handed over before show() so the options open already bound to this
        // sticker.
        AIR_EditActivity.getStickerOptions(activity).setSticker(sticker);
        AIR_EditActivity.getStickerOptions(activity).show();
    }
}
