/*
 * Robolectric tests of text bubbles on the edit screen. Each test opens the screen with a 200 by
 * 150 photo passed through the cropper, adds bubbles from the text dialog's grid, and then drives
 * the canvas with synthetic touch events given in the canvas's own coordinates. What a bubble
 * shows is checked by rendering it to a bitmap and diffing that against a render with empty text,
 * which gives the box of the drawn text. openEditScreen replaces the activity and controller
 * fields each time it runs, while statics such as AIR_EditActivity.activeSticker outlive a screen,
 * which one test checks.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import unnamed.StickerOptions;
import unnamed.StickerView;

/**
 * Text bubbles on the edit screen, and the touch, resize and counter rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextBubbleTest {
    AIR_EditActivity activity;
    /**
     * Kept so that a test can take the current screen through pause, stop and destroy before
     * opening another.
     */
    ActivityController<AIR_EditActivity> controller;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        openEditScreen(0);
    }

    /**
     * The frame number goes in as the "data" extra. The photo skips the gallery dialog because
     * imageUri is set and startCrop is called directly.
     */
    void openEditScreen(int frame) throws Exception {
        controller = Robolectric.buildActivity(AIR_EditActivity.class, new Intent().putExtra("data", frame)).setup();
        activity = controller.get();
        // A photo through the cropper stand-in, as the edit screen receives it.
        File photo = new File(Environment.getExternalStorageDirectory(), "photo.png");
        Bitmap bmp = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.rgb(40, 120, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.imageUri = Uri.fromFile(photo);
        activity.startCrop();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop result is delivered by calling onActivityResult with 203 directly, using the
        // code and intent the cropper set during setup().
        activity.onActivityResult(203, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertNotNull(activity.image);
    }

    /**
     * Opens the text dialog, clicks the given grid cell and returns the last entry of
     * stickerViews. This holds only if new bubbles are appended, and the cast fails if that entry
     * is not a StickerView.
     */
    StickerView addBubble(int position) {
        activity.textButton.performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridStickerList);
        // A null view is passed, and the position is also used as the id.
        grid.performItemClick(null, position, position);
        idle();
        return (StickerView) activity.stickerViews.get(activity.stickerViews.size() - 1);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void touch(int action, float x, float y) {
        // Both times are 0 and no meta state is set. x and y are in canvasLayout's coordinates
        // because the event is dispatched to it directly.
        activity.canvasLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Two moves are sent, one halfway and one at the end, so handlers see an intermediate point;
     * drag(160, 160, 260, 160) passes through (210, 160).
     */
    void drag(float x, float y, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, (x + toX) / 2, (y + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /**
     * The tap lands on the centre and opens the options dialog only if the sticker is already
     * active, since a first tap only selects. The dialog must be showing before OK and closed
     * after it.
     */
    void editText(StickerView sticker, String text) {
        RectF b = sticker.getImageBounds();
        tap(b.centerX(), b.centerY());
        StickerOptions options = activity.stickerPicker;
        assertTrue(options.isShowing());
        options.input.setText(text);
        options.okButton.performClick();
        assertFalse(options.isShowing());
    }

    /**
     * Draws the view at its current size; a view that has not been laid out has zero size, and
     * createBitmap then throws.
     */
    static Bitmap render(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        return bmp;
    }

    /** Bounds of the pixels where a differs from b; those of the given colour are counted into colorCount[0]. */
    static Rect diff(Bitmap a, Bitmap b, int[] colorCount, int color) {
        // b must be at least as large as a, and null is returned when the bitmaps match. For
        // example, if only (3, 4) and (7, 5) differ, the first gives Rect(3, 4, 4, 5) and union
        // moves the right edge to 7, giving Rect(3, 4, 7, 5).
        Rect r = null;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    if (r == null) r = new Rect(x, y, x + 1, y + 1);
                    else r.union(x, y);
                    // Only differing pixels are counted, and their colour is read from a, not from
                    // b.
                    if (colorCount != null && a.getPixel(x, y) == color) colorCount[0]++;
                }
            }
        }
        return r;
    }

    @Test
    public void textBubbleAddedStyledAndDeleted() throws Exception {
        // The grid's cells show the bubbles, loaded off the main thread.
        activity.textButton.performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridStickerList);
        // Cells load off the main thread, so this polls up to 100 times with 20 ms sleeps, about 2
        // s in all. It idles the main looper each time so that posted results are applied.
        for (int i = 0; i < 100 && (grid.getChildCount() == 0 || cellImage(grid).getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap cell = ((BitmapDrawable) cellImage(grid).getDrawable()).getBitmap();
        Bitmap s1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.air_s1);
        // Only the centre pixels of the first cell and of air_s1 are compared.
        assertEquals(s1.getPixel(s1.getWidth() / 2, s1.getHeight() / 2), cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        ShadowDialog.getLatestDialog().dismiss();

        StickerView first = addBubble(0);
        StickerView second = addBubble(1);
        assertEquals(2, activity.stickerViews.size());
        assertTrue(activity.canvasLayout.indexOfChild(first) >= 0 && activity.canvasLayout.indexOfChild(second) >= 0);
        assertFalse(first.bitmap.sameAs(second.bitmap));
        // Both start fitted and centred; drag the upper one aside, then select the first.
        RectF b = first.getImageBounds();
        // Both bubbles start as a 160-unit square centred on (160, 160).
        assertEquals(new RectF(80, 80, 240, 240), b);
        assertEquals(b, second.getImageBounds());
        // Dragging from the centre 100 units to the right moves only the later bubble, so its left
        // edge goes from 80 to 180.
        drag(160, 160, 260, 160);
        assertEquals(180, second.getImageBounds().left, 0.5);
        // The point (150, 150) now lies inside only the first bubble, since the second starts at x
        // 180.
        tap(150, 150);
        assertSame(first, AIR_EditActivity.activeSticker);
        assertTrue(first.active && !second.active);
        assertEquals(View.VISIBLE, activity.footerLayout.getVisibility());
        assertFalse(activity.stickerPicker.isShowing());

        // An empty text gives the baseline render that later diffs are taken against.
        editText(first, "");
        Bitmap blank = render(first);
        editText(first, "Happy day");
        assertEquals("Happy day", first.text);
        // The counter shows characters left out of 33; "Happy day" has 9, so it shows 24.
        assertEquals("24", activity.stickerPicker.countLabel.getText().toString());
        Bitmap text = render(first);
        Rect box = diff(text, blank, null, 0);
        // The drawn text stays inside the bubble's image bounds.
        assertTrue(b.contains(new RectF(box)));

        int[] red = {0};
        // Template 0 draws the text in red over the same box, with more than 20 red pixels.
        activity.templateList.performItemClick(null, 0, 0);
        Rect redBox = diff(render(first), blank, red, Color.RED);
        assertEquals(box, redBox);
        assertTrue(red[0] > 20);
        Bitmap before = render(first);
        activity.fontList.performItemClick(null, 3, 0);
        assertFalse(render(first).sameAs(before));
        // Progress values of 12 and 20 give text boxes that must grow in both width and height.
        activity.sizeSeekBar.setProgress(12);
        Rect small = diff(render(first), blank, null, 0);
        activity.sizeSeekBar.setProgress(20);
        Rect big = diff(render(first), blank, null, 0);
        assertTrue(big.width() > small.width() && big.height() > small.height());

        // Each press moves to the next alignment, and from the starting state the order is Left,
        // Right, Center.
        Rect left = gravity(first, blank, "Left", R.drawable.air_ic_alignleft);
        Rect right = gravity(first, blank, "Right", R.drawable.air_ic_alignright);
        Rect center = gravity(first, blank, "Center", R.drawable.air_ic_aligncenter);
        assertTrue(left.left < center.left && center.left < right.left);
        // Centred text must have its box centre within 6 of the bubble centre at 160.
        assertEquals(160, center.centerX(), 6);

        // A tap on the top-left corner of the active bubble removes it from both the canvas and
        // stickerViews.
        tap(b.left, b.top);
        assertEquals(-1, activity.canvasLayout.indexOfChild(first));
        assertFalse(activity.stickerViews.contains(first));
        assertEquals(1, activity.stickerViews.size());
    }

    ImageView cellImage(GridView grid) {
        // Returns the image of the first grid child, so the grid must have laid out at least one
        // cell.
        return grid.getChildAt(0).findViewById(R.id.img_editing);
    }

    /** One tap of the gravity button; its label and icon name the alignment of the drawn text. */
    Rect gravity(StickerView sticker, Bitmap blank, String label, int icon) {
        activity.gravityButton.performClick();
        assertEquals(label, activity.gravityLabel.getText().toString());
        assertEquals(icon, shadowOf(activity.gravityButton.getDrawable()).getCreatedFromResId());
        return diff(render(sticker), blank, null, 0);
    }

    /** A bubble left selected on a closed edit screen does not bring the text footer to a new one. */
    @Test
    public void newEditScreenShowsNoFooterForClosedScreensBubble() throws Exception {
        addBubble(0);
        tap(160, 160);
        assertEquals(View.VISIBLE, activity.footerLayout.getVisibility());
        // Ends the first screen's lifecycle. openEditScreen(1) then replaces activity and
        // controller, while static state from the closed screen remains.
        controller.pause().stop().destroy();
        openEditScreen(1);
        assertEquals(View.GONE, activity.footerLayout.getVisibility());
        addBubble(0);
        tap(160, 160);
        assertEquals(View.VISIBLE, activity.footerLayout.getVisibility());
    }

    @Test
    public void touchesOutsideTheBubbleReachTheCanvasBelow() {
        StickerView s = addBubble(0);
        // Outside: the frame overlay's touch listener gets it and lets the bubble go.
        tap(20, 20);
        assertFalse(s.active);
        assertEquals(View.GONE, activity.footerLayout.getVisibility());
        // A first tap selects without editing, a drag does not edit, a tap on the active one does.
        tap(160, 160);
        assertTrue(s.active);
        assertEquals(View.VISIBLE, activity.footerLayout.getVisibility());
        // The drag moves the active bubble by (10, 20), so its centre ends at (170, 180), where
        // the next tap lands.
        drag(160, 160, 170, 180);
        assertFalse(activity.stickerPicker.isShowing());
        tap(170, 180);
        assertTrue(activity.stickerPicker.isShowing());
    }

    @Test
    public void resizeHandleScalesBubbleAndTextAroundTheCentre() {
        StickerView s = addBubble(0);
        Bitmap blank = render(s);
        editText(s, "Hi");
        Rect text = diff(render(s), blank, null, 0);
        // Dragging the bottom-right handle from (240, 240) to (280, 280) grows the bubble evenly
        // about (160, 160). Right and bottom reach 280 and left and top fall to 40, so the side
        // grows from 160 to 240.
        drag(240, 240, 280, 280);
        RectF b = s.getImageBounds();
        assertEquals(40, b.left, 0.5);
        assertEquals(280, b.bottom, 0.5);
        // The blank is rendered again because the bubble's art is now larger, so the old blank
        // would differ wherever the art grew.
        s.setText("");
        blank = render(s);
        s.setText("Hi");
        Rect bigText = diff(render(s), blank, null, 0);
        // A bubble 1.5 times larger must give text more than 1.3 times wider, still centred on 160
        // within 3.
        assertTrue(bigText.width() > text.width() * 1.3);
        assertEquals(160, bigText.centerX(), 3);
        // Handles work only while active: a tap on the corner of an inactive bubble selects it.
        s.setActive(false);
        // (42, 42) lies on the corner handle, but since the bubble is inactive the tap only
        // selects it and nothing is removed.
        tap(b.left + 2, b.top + 2);
        assertTrue(s.active);
        assertEquals(1, activity.stickerViews.size());
    }

    @Test
    public void counterShowsCharactersLeftAndTurnsRedPast33() {
        StickerView s = addBubble(0);
        tap(160, 160);
        StickerOptions o = activity.stickerPicker;
        int grey = activity.getResources().getColor(R.color.grey_8b8b8b);
        int red = activity.getResources().getColor(R.color.red_e73a3d);
        // These 33 digits leave 0; one more digit gives -1 in red, and "abc" gives 30.
        o.input.setText("123456789012345678901234567890123");
        assertEquals("0", o.countLabel.getText().toString());
        assertEquals(grey, o.countLabel.getCurrentTextColor());
        o.input.append("4");
        assertEquals("-1", o.countLabel.getText().toString());
        assertEquals(red, o.countLabel.getCurrentTextColor());
        o.input.setText("abc");
        assertEquals("30", o.countLabel.getText().toString());
        assertEquals(grey, o.countLabel.getCurrentTextColor());
        o.okButton.performClick();
        assertEquals("abc", s.text);
        // Reopened, the dialog starts from the bubble's text.
        tap(160, 160);
        assertEquals("abc", o.input.getText().toString());
        assertEquals("30", o.countLabel.getText().toString());
    }
}
