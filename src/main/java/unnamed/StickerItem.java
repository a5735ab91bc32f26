/*
 * An immutable pair of a category's assets folder path and its icon's drawable id, both fixed at
 * construction and read through the getters.
 */
package unnamed;

/**
 * One sticker category: the assets folder that holds its stickers and the drawable of its icon.
 */
public class StickerItem {
    public final String assetPath;
    public final int imageResId;

    public StickerItem(String assetPath, int imageResId) {
        this.assetPath = assetPath;
        this.imageResId = imageResId;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public int getImageResId() {
        return imageResId;
    }
}
