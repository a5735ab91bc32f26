/*
 * A plain holder for one drawable resource id, set once and read through getImageResId.
 */
package unnamed;

/**
 * One entry of the edit screen's frame strip: the drawable of its thumbnail.
 */
public class FrameItem {
    public final int imageResId;

    public FrameItem(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getImageResId() {
        return imageResId;
    }
}
