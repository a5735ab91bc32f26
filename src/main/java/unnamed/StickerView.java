/*
 * Draws text on a bubble image, wrapping and shrinking it to fit, and forwards the base view's
 * remove, select and active-tap hooks to one StickerListener. The look of the text is held in
 * textPaint and textSize. Every setter stores its value and calls invalidate, so the next
 * drawContent uses it. setOperationListener must run before any hook fires, because each hook
 * calls the listener directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * A text bubble on the edit canvas: its image with the text drawn inside, moved, resized,
 * selected and deleted as MovableStickerView describes. A tap on an active bubble asks for its
 * text to be edited.
 */
public class StickerView extends MovableStickerView {
    public StickerListener listener;
    public String text = "";
    /**
     * In canvas pixels at the bubble's first fitted size; the text grows and shrinks with the
     * bubble after that.
     */
    public int textSize = 40;
    public Paint textPaint;

    public interface StickerListener {
        void onStickerRemoved();

        void onStickerMovedToTop(StickerView stickerView);

        void onStickerSelected(StickerView stickerView);

        void onStickerEdited(StickerView stickerView);
    }

    /**
     * A resId of -1 (what the edit screen passes) leaves the image to setImageResource or
     * setBitmap. id is not used.
     */
    public StickerView(Context context, int resId, long id) {
        super(context);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (resId != -1) {
            setImageResource(resId);
        }
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        invalidate();
    }

    public void setGravity(Paint.Align align) {
        textPaint.setTextAlign(align);
        invalidate();
    }

    @Override
    public void onRemove() {
        listener.onStickerRemoved();
    }

    @Override
    public void onSelect() {
        // The raise is reported before the selection, always in that order and to the same
        // listener.
        listener.onStickerMovedToTop(this);
        listener.onStickerSelected(this);
    }

    @Override
    public void onTapActive() {
        listener.onStickerEdited(this);
    }

    /**
     * The text sits in a box of the middle 70% x 60% of the bubble (inside an ellipse too), broken
     * into lines at spaces, or inside a word too long for a line. Text that would not fit the box
     * at the set size is drawn smaller until it does, so up to the 33 characters stay inside.
     */
    @Override
    public void drawContent(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // Turns the canvas-pixel size into the bitmap's units: textSize 40 with fitScale 0.5
        // starts the loop at 80.
        float size = textSize / fitScale;
        ArrayList<String> lines;
        // Each pass wraps at the current size and then shrinks the size by 10%. The loop stops
        // once the lines fit in 60% of the height, or once the size is 1 or less. With height 200
        // the limit is 120, so three lines at spacing 47 (141) force another pass. The paint keeps
        // the size the last wrap used, so the drawing matches the lines.
        do {
            textPaint.setTextSize(size);
            lines = wrap(width * 0.7f);
            size *= 0.9f;
        } while (textPaint.getFontSpacing() * lines.size() > height * 0.6f && size > 1);
        // The anchor follows the alignment: 15% and 85% of the width are the edges of the 70% box,
        // and the middle is used for centre.
        float x = width / 2;
        if (textPaint.getTextAlign() == Paint.Align.LEFT) {
            x = width * 0.15f;
        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
            x = width * 0.85f;
        }
        float lineHeight = textPaint.getFontSpacing();
        // Baseline of the first line: the block is centred vertically, and subtracting the
        // negative ascent moves down to the baseline. Height 200, spacing 50, two lines and ascent
        // -40 give 100 - 50 + 40 = 90.
        float y = height / 2 - lineHeight * lines.size() / 2 - textPaint.getFontMetrics().ascent;
        for (String line : lines) {
            canvas.drawText(line, x, y, textPaint);
            y += lineHeight;
        }
    }

    /**
     * Splits the text on newlines, then fills each trimmed paragraph greedily with as many
     * characters as breakText says fit in boxWidth; blank paragraphs add no line.
     */
    public ArrayList<String> wrap(float boxWidth) {
        ArrayList<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n")) {
            String rest = paragraph.trim();
            while (!rest.isEmpty()) {
                int n = textPaint.breakText(rest, true, boxWidth, null);
                if (n < rest.length()) {
                    // Backs up to the last space at or before n. If eight characters fit, "hello
                    // world" breaks at index 5 into "hello" and "world". When the space is at 0 or
                    // there is none, the break stays at n, at least 1, so a glyph too wide for the
                    // box still advances the loop and it ends.
                    int space = rest.lastIndexOf(' ', n);
                    n = space > 0 ? space : Math.max(n, 1);
                }
                lines.add(rest.substring(0, n));
                rest = rest.substring(n).trim();
            }
        }
        return lines;
    }
}
