/*
 * Static fields shared by every screen in the process: they start at zero and null and keep
 * whatever a screen last wrote until the process ends.
 */
package unnamed;

/**
 * Process-wide values handed between screens: the crop flags of the edit screen and the path of the
 * last saved image, which the share screen shows.
 */
public class SharedAppState {
    /**
     * 100 while a cropped image waits to become a bitmap sticker, 0 otherwise.
     */
    public static int stickerReady = 0;
    /**
     * 100 when the next crop result is a sticker image rather than the photo.
     */
    public static int cropState = 0;
    public static String imagePath;
}
