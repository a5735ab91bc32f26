/*
 * Static sources of sticker data: a fixed list of five named categories, each with its own
 * drawable, and a loader that decodes every file in one asset folder into a bitmap.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerCatalog {
    public static ArrayList<StickerItem> getStickers() {
        ArrayList<StickerItem> arrayList = new ArrayList<>();
        arrayList.add(new StickerItem("Emoji", R.drawable.air_emoji1));
        arrayList.add(new StickerItem("Candy", R.drawable.air_candy12));
        arrayList.add(new StickerItem("Love", R.drawable.air_love18));
        arrayList.add(new StickerItem("Flower", R.drawable.air_boom));
        arrayList.add(new StickerItem("Accessory", R.drawable.air_accessory9));
        return arrayList;
    }

    /**
     * Files are decoded in the order AssetManager.list returns them. The first exception ends the
     * loop, and the bitmaps decoded up to that point are returned, so an empty or unreadable
     * folder gives an empty list.
     */
    public static ArrayList<Bitmap> loadAssetBitmaps(Activity activity, String folder) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        try {
            String[] list = activity.getAssets().list(folder);
            while (i < list.length) {
                try (InputStream stream = activity.getAssets().open(folder + File.separator + list[i])) {
                    // BitmapFactory.decodeStream returns null for a file it cannot decode, and
                    // that null is added to the list as well.
                    arrayList.add(BitmapFactory.decodeStream(stream));
                }
                i++;
            }
        } catch (Exception unused) {
        }
        return arrayList;
    }
}
