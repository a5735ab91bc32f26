package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

// SKELETON
public class StickerView extends View {
    public StickerListener listener;

    public interface StickerListener {
        void onStickerRemoved();

        void onStickerMovedToTop(StickerView stickerView);

        void onStickerSelected(StickerView stickerView);

        void onStickerEdited(StickerView stickerView);
    }

    public StickerView(Context context, int resId, long id) {
        super(context);
    }

    public void setImageResource(int resId) {
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public boolean setActive(boolean active) {
        return active;
    }

    public void setText(String text) {
    }

    public void setTextColor(int color) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextSize(int size) {
    }

    public void setGravity(Paint.Align align) {
    }
}
