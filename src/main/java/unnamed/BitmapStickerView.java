/*
 * Binds the shared sticker behaviour to a StickerCallback, forwarding deletes and selections to
 * it.
 */
package unnamed;

import android.content.Context;

/**
 * An image sticker on the edit canvas: moved, resized, selected and deleted as MovableStickerView
 * describes, reported to its StickerCallback.
 */
public class BitmapStickerView extends MovableStickerView {
    /**
     * Set through setOperationListener; every report uses it without a check, so it must be set
     * before the sticker is touched.
     */
    public StickerCallback callback;

    public interface StickerCallback {
        void removeItem();

        void moveToEnd(BitmapStickerView view);

        void selectItem(BitmapStickerView view);
    }

    public BitmapStickerView(Context context) {
        super(context);
    }

    public void setOperationListener(StickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRemove() {
        callback.removeItem();
    }

    @Override
    public void onSelect() {
        // On every selecting touch the callback gets moveToEnd first and selectItem second.
        callback.moveToEnd(this);
        callback.selectItem(this);
    }
}
