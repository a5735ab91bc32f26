/*
 * Drives the photo edit screen under Robolectric, opened the way the main grid opens it, and
 * checks the drawn canvas pixel by pixel. Each test photo is one flat colour around a centred
 * square of a known colour. One pixel therefore shows which photo, which part of it, which frame,
 * which brightness and which filter is on screen. Photos come in through the gallery or camera
 * chooser and go through the crop activity, whose result is handed back to the edit screen.
 * Touches are synthetic events at y 40, with chosen times.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;
import android.widget.ImageView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import unnamed.ImageAdapter;
import unnamed.ResIds;

/** The photo in the frame, the frame strip, brightness and filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {
    /**
     * A and B are the centre colours of the two photos, and OUT fills the rest, so any OUT on the
     * canvas would mean the crop kept more than the centred square.
     */
    static final int A = Color.rgb(100, 150, 200), B = Color.rgb(60, 200, 90), OUT = Color.rgb(200, 50, 50);
    static final int A40 = Color.rgb(140, 190, 240), BG = 0xFFDDDDDD; // A brightened by 40; the canvas
    AIR_EditActivity act;

    @Before
    public void setUp() {
        Host.prepare();
        // Both permissions are granted, as the photo sources need both; one test takes the camera
        // permission away again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // From the main screen's grid, as the app opens the edit screen: its first frame.
        AIR_MainActivity main = Robolectric.buildActivity(AIR_MainActivity.class).setup().get();
        idleFor(0);
        ((ImageAdapter.ImageHolder) main.recyclerView.findViewHolderForAdapterPosition(0)).image.performClick();
        act = Robolectric.buildActivity(AIR_EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idleFor(0);
        shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void galleryThenCameraPhotoSitsCroppedInFrameWindow() throws Exception {
        // A 200 x 120 photo: a centred 120 x 120 square of A between strips of OUT.
        File picked = png(photo(200, 120, A), "picked.png");
        Intent pick = tryChoose(1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(act).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Equal lengths show the picked file was copied into tempFile in full.
        assertEquals(picked.length(), act.tempFile.length());
        idleFor(3000); // the interstitial is loaded: loading dialog, ad, then the crop
        crop();
        assertEquals(A, canvas().getPixel(160, 160));
        assertEquals(A, canvas().getPixel(70, 70)); // only the centred square: no OUT colour

        Intent camera = tryChoose(0);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera is given an output URI from the app's file provider; the test writes the
        // photo there as a camera app would, and the result carries no data.
        Uri out = camera.getParcelableExtra("output");
        assertEquals(act.getPackageName() + ".my.package.name.provider", out.getAuthority());
        try (OutputStream o = act.getContentResolver().openOutputStream(out)) {
            photo(90, 150, B).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(act).receiveResult(camera, RESULT_OK, null);
        crop();
        // The camera photo replaces the gallery one, since the container still holds one child.
        assertEquals(1, act.imageContainer.getChildCount());
        assertEquals(B, canvas().getPixel(160, 160));
        assertEquals(B, canvas().getPixel(70, 250));
    }

    @Test
    public void withoutPermissionNothingOpensAndToolsAskForPhoto() {
        // Denying the camera permission alone is enough, since both permissions are required.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        assertNull(tryChoose(0));
        assertNull(tryChoose(1));
        for (int id : new int[]{R.id.iv_brightness, R.id.iv_filter, R.id.iv_text, R.id.sticker, R.id.imgsticker, R.id.iv_save}) {
            ShadowToast.reset();
            act.findViewById(id).performClick();
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(View.GONE, act.brightnessPanel.getVisibility());
        assertEquals(View.GONE, act.effectPanel.getVisibility());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
    }

    @Test
    public void frameThumbnailTapSwapsOverlayAlsoAfterScrolling() {
        act.frameButton.performClick();
        idleFor(0);
        assertEquals(View.VISIBLE, act.framePanel.getVisibility());
        // The canvas pixel at (3, 3) is compared with the same pixel of a frame resource, so it
        // tells which frame is on top.
        assertEquals(border(0), canvas().getPixel(3, 3));
        // tap picks a visible child by its index; the 12th frame expected after scrolling shows
        // that the choice goes by adapter position, not child index.
        tap(act.frameList, 1);
        assertEquals(border(1), canvas().getPixel(3, 3));
        for (int i = 0; i < 4; i++) {
            // Four leftward drags of 300 px reach the end of the strip.
            drag(act.frameList, 300, 0);
        }
        tap(act.frameList, act.frameList.getChildCount() - 1); // the strip's end: the 12th frame
        assertEquals(border(11), canvas().getPixel(3, 3));
        // Two rightward drags bring the strip back to its start.
        drag(act.frameList, 0, 300);
        drag(act.frameList, 0, 300);
        tap(act.frameList, 0);
        assertEquals(border(0), canvas().getPixel(3, 3));
    }

    @Test
    public void brightnessBarDarkensAndBrightensPhoto() throws Exception {
        placePhoto();
        act.brightnessButton.performClick();
        assertEquals(View.VISIBLE, act.brightnessPanel.getVisibility());
        // 255 is neutral: progress 295 adds 40 to each channel, turning (100, 150, 200) into (140,
        // 190, 240).
        act.brightnessSeekBar.setProgress(255 + 40);
        assertEquals(A40, canvas().getPixel(160, 160));
        // Progress 135 subtracts 120 and clamps at 0, so (100, 150, 200) becomes (0, 30, 80).
        act.brightnessSeekBar.setProgress(255 - 120);
        assertEquals(Color.rgb(0, 30, 80), canvas().getPixel(160, 160));
        // 510 adds 255, pushing every channel to 255: white.
        act.brightnessSeekBar.setProgress(510);
        assertEquals(Color.WHITE, canvas().getPixel(160, 160));
    }

    @Test
    public void filterTapChangesPhotoAsItsPreviewAndZeroRestores() throws Exception {
        placePhoto();
        act.filterButton.performClick();
        idleFor(0);
        assertEquals(View.VISIBLE, act.effectPanel.getVisibility());
        for (int n = 1; n <= 4; n++) {
            tap(act.effectList, n);
            tap(act.effectList, n); // twice: filters don't add up
            Paint preview = new Paint(); // the preview's filter, on the photo's colour
            preview.setColorFilter(((ImageView) act.effectList.getChildAt(n).findViewById(R.id.effect_thumb)).getColorFilter());
            Bitmap expected = photo(1, 1, A);
            // Draws a 1 x 1 pixel of A through the thumbnail's filter, giving the colour the
            // filtered photo must show.
            new Canvas(expected).drawBitmap(photo(1, 1, A), 0, 0, preview);
            assertNotEquals(A, canvas().getPixel(160, 160));
            assertEquals(expected.getPixel(0, 0), canvas().getPixel(160, 160));
        }
        // The first effect has no filter, and tapping it restores the plain colour.
        tap(act.effectList, 0);
        assertNull(((ImageView) act.effectList.getChildAt(0).findViewById(R.id.effect_thumb)).getColorFilter());
        assertEquals(A, canvas().getPixel(160, 160));
    }

    @Test
    public void photoDragsAndPinchesUnderFrameKeepingPlaceAndBrightnessThroughFilter() throws Exception {
        placePhoto();
        assertEquals(A, canvas().getPixel(60, 160));
        // Touches at x 160, 260 and 260 make a 100 px drag to the right; the up repeats the last
        // move's position.
        touch(act.canvasLayout, ACTION_DOWN, 0, 160); // through the frame overlay
        touch(act.canvasLayout, ACTION_MOVE, 50, 260);
        touch(act.canvasLayout, ACTION_UP, 90, 260);
        // The photo moved right, so the part that was at the left now shows the canvas background.
        assertEquals(BG, canvas().getPixel(60, 160));
        act.brightnessSeekBar.setProgress(255 + 40);
        act.filterButton.performClick();
        idleFor(0);
        // Resetting the filter keeps both the moved position and the +40 brightness.
        tap(act.effectList, 0);
        assertEquals(BG, canvas().getPixel(60, 160));
        assertEquals(A40, canvas().getPixel(160, 160));
        // two fingers 100 px apart move to 50 px apart: half size about their midpoint (260, 40)
        View v = act.photoView;
        touch(v, ACTION_DOWN, 0, 210);
        touch(v, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 10, 210, 310);
        touch(v, ACTION_MOVE, 20, 235, 285);
        touch(v, ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 30, 235, 285);
        touch(v, ACTION_UP, 40, 235);
        assertEquals(BG, canvas().getPixel(170, 160));
        // After halving about x 260, x 170 shows the background and x 190 the brightened photo, so
        // the left edge now lies between them.
        assertEquals(A40, canvas().getPixel(190, 160));
    }

    void placePhoto() throws Exception {
        // A 150 x 150 photo that is all A: it is square, so no OUT remains after the crop.
        shadowOf(act).receiveResult(tryChoose(1), RESULT_OK, new Intent().setData(Uri.fromFile(png(photo(150, 150, A), "a.png"))));
        // 3000 ms covers the loading dialog and the ad before the crop is requested.
        idleFor(3000);
        crop();
    }

    /** Gallery button, then "Take Photo" (0) or "Choose from Library" (1): camera or pick, or null. */
    Intent tryChoose(int item) {
        act.galleryButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        // The camera uses request code 3 and the pick uses 1; null means nothing started.
        assertTrue(started == null || started.requestCode == (item == 0 ? 3 : 1));
        return started == null ? null : started.intent;
    }

    /** Runs the cropper stand-in on the started crop request and hands its result back. */
    void crop() {
        ShadowActivity.IntentForResult req = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(203, req.requestCode);
        // Builds the crop activity on the request's intent. It finishes with RESULT_OK and a
        // result intent, which are then delivered to the edit screen as the crop's result.
        CropImageActivity c = Robolectric.buildActivity(CropImageActivity.class, req.intent).setup().get();
        assertEquals(RESULT_OK, shadowOf(c).getResultCode());
        shadowOf(act).receiveResult(req.intent, RESULT_OK, shadowOf(c).getResultIntent());
        idleFor(0);
    }

    /**
     * Fills with OUT, then paints the centred square of side min(w, h): 200 x 120 gives s 120,
     * with x from 40 to 159 and y from 0 to 119.
     */
    static Bitmap photo(int w, int h, int centre) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(OUT);
        int s = Math.min(w, h);
        for (int x = (w - s) / 2; x < (w + s) / 2; x++) {
            for (int y = (h - s) / 2; y < (h + s) / 2; y++) {
                b.setPixel(x, y, centre);
            }
        }
        return b;
    }

    static File png(Bitmap b, String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    /**
     * Draws the whole canvasLayout, frame overlay included, so the pixels are what the screen
     * shows.
     */
    Bitmap canvas() {
        Bitmap b = Bitmap.createBitmap(act.canvasLayout.getWidth(), act.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        act.canvasLayout.draw(new Canvas(b));
        return b;
    }

    int border(int frame) {
        // The frame's own pixel at (3, 3), which is compared with the canvas corner to tell which
        // frame is on.
        return BitmapFactory.decodeResource(act.getResources(), ResIds.primaryResIds[frame]).getPixel(3, 3);
    }

    void tap(ViewGroup list, int child) {
        View c = list.getChildAt(child);
        // A down and an up 20 ms apart, at the child's centre x and y 40, make a tap.
        touch(list, ACTION_DOWN, 0, c.getLeft() + c.getWidth() / 2f);
        touch(list, ACTION_UP, 20, c.getLeft() + c.getWidth() / 2f);
        idleFor(0);
    }

    void drag(ViewGroup list, float from, float to) {
        touch(list, ACTION_DOWN, 0, from);
        // Ten moves, 50 ms apart, carry the touch evenly from from to to.
        for (int i = 1; i <= 10; i++) {
            touch(list, ACTION_MOVE, i * 50, from + (to - from) * i / 10);
        }
        touch(list, ACTION_UP, 2000, to); // held still: no fling
        // Two seconds let the scroll settle before the next step.
        idleFor(2000);
    }

    /** One event at y 40, one pointer per x. */
    static void touch(View v, int action, long dt, float... xs) {
        MotionEvent.PointerProperties[] p = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] c = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            p[i] = new MotionEvent.PointerProperties();
            p[i].id = i;
            c[i] = new MotionEvent.PointerCoords();
            c[i].x = xs[i];
            c[i].y = 40;
        }
        // Down time is now and event time is dt later, so the speed of a drag follows the times
        // given.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, xs.length, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
