/*
 * Base view for a sticker on the edit canvas. getImageBounds places the bitmap lazily from the
 * view size and returns its rectangle from centerX, centerY and scale; onDraw and onTouchEvent
 * both rely on it. A gesture picks one mode on ACTION_DOWN: the delete handle, the resize handle,
 * or a drag on the image. Moves then change the centre or the scale, and ACTION_UP reports a
 * delete or a tap through the hooks that subclasses implement.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * What the text bubble and the image sticker share. The view fills the canvas and draws its image
 * by a centre and a scale, fitted into half the canvas and centred at first. While active it shows
 * a border, a delete handle (top left) and a resize handle (bottom right). A touch on the image
 * selects and drags it; a touch elsewhere is not taken, so it reaches the photo and the stickers
 * below.
 */
public abstract class MovableStickerView extends View {
    /**
     * What the gesture under way does; NONE between gestures.
     */
    public static final int NONE = 0, DRAG = 1, RESIZE = 2, DELETE = 3;

    public Bitmap bitmap;
    public boolean active;
    /**
     * Image centre on the canvas and its scale. A scale of 0 means not placed yet: placing needs
     * the view's size, which is known only after layout.
     */
    public float centerX, centerY, scale;
    /**
     * The scale of the first placement, so sizes given in canvas pixels can follow the image.
     */
    public float fitScale;
    /**
     * Radius of the handles, 12 dp converted to pixels.
     */
    public float handleRadius;
    public Paint borderPaint, deletePaint, resizePaint, markPaint;

    public int mode = NONE;
    /**
     * Together these let ACTION_UP tell a still tap on an already active sticker from a drag or a
     * first selection.
     */
    public boolean wasActive, moved;
    /**
     * The position at ACTION_DOWN for the slop test, the previous position for drag steps, and the
     * scale and centre distance at the start of a resize.
     */
    public float downX, downY, lastX, lastY, startScale, startDistance;

    public MovableStickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.rgb(33, 150, 243));
        deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deletePaint.setColor(Color.rgb(229, 57, 53));
        resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        resizePaint.setColor(Color.rgb(33, 150, 243));
        markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A scale of 0 makes the next getImageBounds place the new bitmap afresh.
        scale = 0;
        invalidate();
    }

    /**
     * Shows or hides the border and handles. Returns whether the sticker is now active on a
     * canvas in a window, which the edit screen uses to decide whether the text footer shows.
     */
    public boolean setActive(boolean active) {
        this.active = active;
        invalidate();
        // isAttachedToWindow is false before the view is added, so activating a detached sticker
        // returns false.
        return active && isAttachedToWindow();
    }

    /**
     * Reports a tap on the delete handle.
     */
    public abstract void onRemove();

    /**
     * Reports a touch that selects the sticker.
     */
    public abstract void onSelect();

    /**
     * Reports a tap on the image of a sticker that was already active. Nothing by default.
     */
    public void onTapActive() {
    }

    /**
     * Draws over the image, in image pixels. Nothing by default.
     */
    public void drawContent(Canvas canvas) {
    }

    /**
     * The image's rectangle on the canvas, or null while there is no image or no size yet.
     */
    public RectF getImageBounds() {
        if (bitmap == null || getWidth() == 0) {
            return null;
        }
        if (scale == 0) {
            // Fits the bitmap into half the view: a 200x100 bitmap in a 1000x800 view gets
            // min(2.5, 4) = 2.5 and is drawn at 500x250 around the centre.
            fitScale = Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight());
            scale = fitScale;
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
        }
        float halfW = bitmap.getWidth() * scale / 2;
        float halfH = bitmap.getHeight() * scale / 2;
        return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF r = getImageBounds();
        if (r == null) {
            return;
        }
        // The canvas is moved to the image's corner and scaled, so drawContent works in bitmap
        // pixels; restore undoes both before the border and handles are drawn in view pixels.
        canvas.save();
        canvas.translate(r.left, r.top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawContent(canvas);
        canvas.restore();
        if (active) {
            float m = handleRadius / 2;
            canvas.drawRect(r, borderPaint);
            canvas.drawCircle(r.left, r.top, handleRadius, deletePaint);
            canvas.drawLine(r.left - m, r.top - m, r.left + m, r.top + m, markPaint);
            canvas.drawLine(r.left - m, r.top + m, r.left + m, r.top - m, markPaint);
            canvas.drawCircle(r.right, r.bottom, handleRadius, resizePaint);
            canvas.drawLine(r.right - m, r.bottom - m, r.right + m, r.bottom + m, markPaint);
        }
    }

    public boolean isNear(float x, float y, float px, float py) {
        // The hit area is 1.5 times the drawn radius, so a handle is easier to hit than it looks.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = getImageBounds();
                if (r == null) {
                    // Returning false on ACTION_DOWN means this view gets no further events of the
                    // gesture.
                    return false;
                }
                // Handles sit on the corners, half outside the image, and work only while active.
                if (active && isNear(x, y, r.left, r.top)) {
                    mode = DELETE;
                    return true;
                }
                if (active && isNear(x, y, r.right, r.bottom)) {
                    mode = RESIZE;
                    startScale = scale;
                    // Measured from the centre, not from the corner, because a resize keeps the
                    // centre fixed.
                    startDistance = (float) Math.hypot(x - centerX, y - centerY);
                } else if (r.contains(x, y)) {
                    mode = DRAG;
                } else {
                    return false;
                }
                wasActive = active;
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                // Called for a drag or a resize, but not for a touch on the delete handle.
                onSelect();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the centre by the finger's step. A resize with startScale 2 and
                // startDistance 100 sets scale 3 when the finger is 150 pixels from the centre.
                if (mode == DRAG) {
                    centerX += x - lastX;
                    centerY += y - lastY;
                } else if (mode == RESIZE) {
                    // The corner follows the finger: the scale grows with its distance from the
                    // centre.
                    scale = startScale * (float) Math.hypot(x - centerX, y - centerY) / startDistance;
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once the finger passes the touch slop on either axis, the gesture stops counting
                // as a tap, even if the finger comes back.
                if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
                    moved = true;
                }
                lastX = x;
                lastY = y;
                invalidate();
                // During a gesture this view took, a move still reports true; in DELETE mode a
                // move changes nothing.
                return mode != NONE;
            case MotionEvent.ACTION_UP:
                int done = mode;
                // The mode is cleared before the hooks run, so a hook that removes the view leaves
                // no gesture marked as running.
                mode = NONE;
                if (done == DELETE) {
                    onRemove();
                } else if (done == DRAG && wasActive && !moved) {
                    onTapActive();
                }
                return done != NONE;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the gesture without reporting a delete or a tap.
                mode = NONE;
                return true;
        }
        // Other actions, such as a second finger going down, are taken only while a gesture is
        // under way.
        return mode != NONE;
    }
}
