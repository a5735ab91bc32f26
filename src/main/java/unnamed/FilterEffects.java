/*
 * Turns a filter number 0..18 into a ColorMatrixColorFilter built from a table of 4x5 matrices.
 * apply sets that filter on the given ImageView, which changes only how the view draws. It also
 * draws the view's image through the same filter into a new bitmap and returns it. The
 * applyFilterN methods are fixed-number wrappers around apply.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The 19 photo filters, each a plain colour matrix. A filter is shown on the view it is given (the
 * strip's previews) and is also returned baked into a copy of that view's image (for the photo),
 * so a preview and the photo it is tapped for always get the same transform.
 */
public class FilterEffects {
    /**
     * Rows of 4x5 colour matrices (R, G, B, A rows; the fifth column is an offset in 0..255).
     * Entry 0 is null: the image is left unchanged.
     */
    public static final float[][] MATRICES = {
            null,
            // 1 grey
            {0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0.33f, 0.59f, 0.11f, 0, 0, 0, 0, 0, 1, 0},
            // 2 sepia
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            // 3 negative
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0},
            // 4 warm
            {1.2f, 0, 0, 0, 10, 0, 1.05f, 0, 0, 0, 0, 0, 0.8f, 0, 0, 0, 0, 0, 1, 0},
            // 5 cool
            {0.8f, 0, 0, 0, 0, 0, 1.05f, 0, 0, 0, 0, 0, 1.2f, 0, 10, 0, 0, 0, 1, 0},
            // 6 contrast
            {1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0},
            // 7 brighter
            {1, 0, 0, 0, 50, 0, 1, 0, 0, 50, 0, 0, 1, 0, 50, 0, 0, 0, 1, 0},
            // 8 darker
            {0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 0.7f, 0, 0, 0, 0, 0, 1, 0},
            // 9 vivid (saturation 1.6)
            {1.472f, -0.429f, -0.043f, 0, 0, -0.128f, 1.171f, -0.043f, 0, 0, -0.128f, -0.429f, 1.557f, 0, 0, 0, 0, 0, 1, 0},
            // 10 faded (saturation 0.5, lifted blacks)
            {0.607f, 0.357f, 0.036f, 0, 30, 0.107f, 0.857f, 0.036f, 0, 30, 0.107f, 0.357f, 0.536f, 0, 30, 0, 0, 0, 1, 0},
            // 11 red tint
            {1, 0, 0, 0, 60, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            // 12 green tint
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 60, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0},
            // 13 blue tint
            {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0},
            // 14 channels rotated (R<-B, G<-R, B<-G)
            {0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0},
            // 15 channels swapped (R<->B)
            {0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0},
            // 16 vintage
            {0.9f, 0.5f, 0.1f, 0, 0, 0.3f, 0.8f, 0.1f, 0, 0, 0.2f, 0.3f, 0.5f, 0, 0, 0, 0, 0, 1, 0},
            // 17 polaroid
            {1.438f, -0.062f, -0.062f, 0, 0, -0.122f, 1.378f, -0.122f, 0, 0, -0.016f, -0.016f, 1.483f, 0, 0, 0, 0, 0, 1, 0},
            // 18 black and white (grey at high contrast)
            {0.6f, 1.2f, 0.2f, 0, -128, 0.6f, 1.2f, 0.2f, 0, -128, 0.6f, 1.2f, 0.2f, 0, -128, 0, 0, 0, 1, 0},
    };

    /**
     * Sets filter n on the view and returns the view's image with it applied, or null when the
     * view shows nothing. The view's own image is never changed, so filters don't add up.
     */
    public static Bitmap apply(ImageView view, int n) {
        // An n outside 0..18 throws ArrayIndexOutOfBoundsException. Each output channel is the sum
        // of a row's four products plus its offset, clamped to 0..255. For a pixel (200, 100, 50),
        // grey gives 0.33*200 + 0.59*100 + 0.11*50 = 130.5 in all three channels, and negative
        // gives 255 - 200 = 55 for red.
        ColorMatrixColorFilter filter = MATRICES[n] == null ? null
                : new ColorMatrixColorFilter(new ColorMatrix(MATRICES[n]));
        // A null filter, from entry 0, clears whatever filter the view had before.
        view.setColorFilter(filter);
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return null;
        }
        Bitmap source;
        // The drawable's own bitmap is only read; the filtered pixels go to a new bitmap.
        if (drawable instanceof BitmapDrawable) {
            source = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Other drawables are drawn at their intrinsic size. That size is -1 when a drawable
            // has none, and createBitmap rejects sizes below 1, hence the floor of 1.
            source = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, source.getWidth(), source.getHeight());
            drawable.draw(new Canvas(source));
        }
        // A new ARGB_8888 bitmap the size of the source, so the result has an alpha channel
        // whatever the source's config.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(filter);
        // Drawn at the origin without scaling, so every source pixel passes through the matrix
        // exactly once.
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /**
     * Fixed-number shortcuts, one for each table entry.
     */
    public static Bitmap applyFilter0(ImageView view) { return apply(view, 0); }
    public static Bitmap applyFilter1(ImageView view) { return apply(view, 1); }
    public static Bitmap applyFilter2(ImageView view) { return apply(view, 2); }
    public static Bitmap applyFilter3(ImageView view) { return apply(view, 3); }
    public static Bitmap applyFilter4(ImageView view) { return apply(view, 4); }
    public static Bitmap applyFilter5(ImageView view) { return apply(view, 5); }
    public static Bitmap applyFilter6(ImageView view) { return apply(view, 6); }
    public static Bitmap applyFilter7(ImageView view) { return apply(view, 7); }
    public static Bitmap applyFilter8(ImageView view) { return apply(view, 8); }
    public static Bitmap applyFilter9(ImageView view) { return apply(view, 9); }
    public static Bitmap applyFilter10(ImageView view) { return apply(view, 10); }
    public static Bitmap applyFilter11(ImageView view) { return apply(view, 11); }
    public static Bitmap applyFilter12(ImageView view) { return apply(view, 12); }
    public static Bitmap applyFilter13(ImageView view) { return apply(view, 13); }
    public static Bitmap applyFilter14(ImageView view) { return apply(view, 14); }
    public static Bitmap applyFilter15(ImageView view) { return apply(view, 15); }
    public static Bitmap applyFilter16(ImageView view) { return apply(view, 16); }
    public static Bitmap applyFilter17(ImageView view) { return apply(view, 17); }
    public static Bitmap applyFilter18(ImageView view) { return apply(view, 18); }
}
