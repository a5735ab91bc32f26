package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON
public class ImageEditView extends View {
    public ImageEditView(Context context, Bitmap bitmap) {
        super(context);
    }

    public void setBrightProgress(int progress) {
    }

    public void setFilterProgress(Bitmap bitmap) {
    }
}
