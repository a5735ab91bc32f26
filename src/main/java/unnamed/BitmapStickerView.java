package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON
public class BitmapStickerView extends View {
    public StickerCallback callback;

    public interface StickerCallback {
        void removeItem();

        void moveToEnd(BitmapStickerView view);

        void selectItem(BitmapStickerView view);
    }

    public BitmapStickerView(Context context) {
        super(context);
    }

    public void setBitmap(Bitmap bitmap) {
    }

    public void setOperationListener(StickerCallback callback) {
        this.callback = callback;
    }

    public boolean setActive(boolean active) {
        return active;
    }
}
