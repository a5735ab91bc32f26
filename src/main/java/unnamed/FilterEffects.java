package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

// SKELETON: real filters to come.
public class FilterEffects {
    public static Bitmap applyFilter0(ImageView view) { return null; }
    public static Bitmap applyFilter1(ImageView view) { return null; }
    public static Bitmap applyFilter2(ImageView view) { return null; }
    public static Bitmap applyFilter3(ImageView view) { return null; }
    public static Bitmap applyFilter4(ImageView view) { return null; }
    public static Bitmap applyFilter5(ImageView view) { return null; }
    public static Bitmap applyFilter6(ImageView view) { return null; }
    public static Bitmap applyFilter7(ImageView view) { return null; }
    public static Bitmap applyFilter8(ImageView view) { return null; }
    public static Bitmap applyFilter9(ImageView view) { return null; }
    public static Bitmap applyFilter10(ImageView view) { return null; }
    public static Bitmap applyFilter11(ImageView view) { return null; }
    public static Bitmap applyFilter12(ImageView view) { return null; }
    public static Bitmap applyFilter13(ImageView view) { return null; }
    public static Bitmap applyFilter14(ImageView view) { return null; }
    public static Bitmap applyFilter15(ImageView view) { return null; }
    public static Bitmap applyFilter16(ImageView view) { return null; }
    public static Bitmap applyFilter17(ImageView view) { return null; }
    public static Bitmap applyFilter18(ImageView view) { return null; }
}
