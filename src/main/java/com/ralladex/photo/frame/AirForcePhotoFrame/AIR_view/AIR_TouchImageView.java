/*
 * Displays an image through a matrix, which fitImage resets whenever the image or the view size
 * changes. Each touch event goes first to a ScaleGestureDetector, whose pinch scales the matrix
 * about the fingers' focus, and then to a pan step that moves the matrix by the shift of the
 * fingers' centre. After every change, keepInView shifts the matrix so the image either covers the
 * view or is centred in it, and sets the matrix on the view again.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The creations screen's full image. It starts fitted and centred in the view; two fingers zoom
 * between the fitted size and {@link #MAX_SCALE} times it, and a drag pans a zoomed image. The
 * image's edges never come inside the view, and a side smaller than the view stays centred.
 */
public class AIR_TouchImageView extends ImageView {

    public static final float MAX_SCALE = 4f;

    public final Matrix matrix = new Matrix();

    /** Zoom relative to the fitted size, 1 to MAX_SCALE. */
    public float scale = 1f;

    public final ScaleGestureDetector scaleDetector;

    /** Last centre of the fingers, so a drag moves the image by the centre's move. */
    public float lastX, lastY;

    public AIR_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type draws with the image matrix; any other type would ignore it.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped so that scale stays in 1..MAX_SCALE. At scale 3.5 a factor of 1.5 would
                // give 5.25; next becomes 4, so the matrix scales by 4 / 3.5 and stays in step
                // with scale.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                return true;
            }
        });
    }

    /** setImageURI does not pass through setImageDrawable, so each new image is fitted here too. */
    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The fit depends on the view's size, so a new size refits the image and drops any zoom.
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Shows the whole image as large as it fits, centred, at zoom 1. */
    public void fitImage() {
        Drawable d = getDrawable();
        // The constructor of ImageView may call setImageDrawable before the matrix exists.
        if (matrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A finger going up still counts in this event, so it is left out of the centre.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                n++;
            }
        }
        // Centre of the fingers that stay down.
        x /= n;
        y /= n;
        if (action == MotionEvent.ACTION_MOVE) {
            // This also runs during a pinch, so the image follows the fingers while it zooms.
            matrix.postTranslate(x - lastX, y - lastY);
            keepInView();
        }
        // A finger going down or up moves the centre without moving the image.
        lastX = x;
        lastY = y;
        return true;
    }

    /** Moves the image back so no gap shows beside a side larger than the view. */
    public void keepInView() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(shift(r.left, r.right, getWidth()), shift(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    public static float shift(float start, float end, float size) {
        if (end - start <= size) {
            // A side no larger than the view is centred: with start 10, end 110 and size 300 the
            // shift is 90, which puts the side at 100..200.
            return (size - (end - start)) / 2 - start;
        }
        // For a larger side, a gap before the start pulls it back to 0, and a gap after the end,
        // as with start -500, end 200 and size 300, shifts it by 100; with no gap there is no
        // shift.
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
