/*
 * A View that draws one bitmap through a matrix and a paint. The first non-zero size fits and
 * centres the bitmap. After that, touch events post-translate and post-scale the same matrix, and
 * setFilterProgress swaps the bitmap while the matrix and the paint stay as they are.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo in the frame window. It is fitted to the view on the first layout; one finger drags
 * it and two fingers pinch-scale it about their midpoint. Brightness is a colour filter on the
 * paint, so a filtered image put in place of the photo keeps both its position and its brightness.
 */
public class ImageEditView extends View {
    /**
     * Must not be null: onSizeChanged and onDraw read it without a check.
     */
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean fitted;
    /**
     * A lastDistance of 0 means there is no pinch base yet, so the next two-finger move only
     * records one.
     */
    public float lastX, lastY, lastDistance;

    public ImageEditView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /**
     * Adds progress (-255..255) to the red, green and blue of every pixel.
     */
    public void setBrightProgress(int progress) {
        // With progress 40, a red of 100 becomes 140 and a red of 230 becomes 255, because colour
        // matrix results are clamped.
        ColorMatrix brightness = new ColorMatrix(new float[]{
                1, 0, 0, 0, progress,
                0, 1, 0, 0, progress,
                0, 0, 1, 0, progress,
                0, 0, 0, 1, 0});
        // Replaces the previous filter, so successive calls set the level instead of adding to it.
        paint.setColorFilter(new ColorMatrixColorFilter(brightness));
        invalidate();
    }

    /**
     * Shows the filtered image in place of the photo.
     */
    public void setFilterProgress(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first size fits the photo: later changes keep where the user moved it.
        if (!fitted && w > 0 && h > 0) {
            // A 1000x500 bitmap in a 400x400 view gets scale 0.4, is drawn at 400x200, and is
            // offset 100 pixels from the top.
            float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2f, (h - bitmap.getHeight() * scale) / 2f);
            fitted = true;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            float midX = (event.getX(0) + event.getX(1)) / 2f;
            float midY = (event.getY(0) + event.getY(1)) / 2f;
            float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            // Each move translates by the midpoint's shift and then scales by the distance ratio
            // about the new midpoint; fingers moving from 100 to 150 pixels apart scale by 1.5.
            if (action == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                matrix.postTranslate(midX - lastX, midY - lastY);
                matrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                invalidate();
            }
            lastX = midX;
            lastY = midY;
            lastDistance = distance;
            // When one of two fingers lifts, the drag goes on from the finger that stays.
            if (action == MotionEvent.ACTION_POINTER_UP) {
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                lastDistance = 0;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // One finger moves the image by its shift since the last event.
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            lastX = event.getX();
            lastY = event.getY();
            invalidate();
        } else {
            // Down and up set the base for the next drag and clear the pinch base.
            lastX = event.getX();
            lastY = event.getY();
            lastDistance = 0;
        }
        return true;
    }
}
