/*
 * Robolectric tests that drive the edit activity through its sticker paths and check what ends up
 * on the canvas. A photo arrives through the gallery dialog (request 1) and then the cropper
 * (request 203). The sticker screen is request 2, and a gallery sticker image is request 6
 * followed by the same cropper. Each step takes the next queued started intent and feeds its
 * result back by hand, so helpers must run in the order the activity starts things. The tests also
 * read static state that outlives one activity: AIR_EditActivity.activeBitmapSticker,
 * AIR_AddStickerActivity.selectedBitmap and SharedAppState.cropState.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_AddStickerActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapStickerView;
import unnamed.SharedAppState;

/** The sticker screen and gallery images as stickers, driven from the edit screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerScreenTest {
    /**
     * Set by openEdit and read by every helper, so each test must call openEdit or
     * openEditWithPhoto first.
     */
    private AIR_EditActivity edit;

    @Before
    public void setUp() {
        Host.prepare();
    }

    @Test
    public void stickerScreenSwapsCategoriesAndPickLandsOnCanvas() throws Exception {
        openEditWithPhoto();
        edit.findViewById(R.id.sticker).performClick();
        // This call takes the intent off Robolectric's queue of started intents, so later calls
        // each see the next start in order; request 2 is the sticker screen.
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        // The screen is built from the very intent the edit activity started, so it gets the same
        // extras. setup() takes it through create, start, resume and visible, which gives its
        // lists rows to look up.
        AIR_AddStickerActivity screen = Robolectric.buildActivity(AIR_AddStickerActivity.class, started.intent).setup().get();
        // The adapter holds five categories, and before any tap the first one's grid (Emoji) and
        // highlight are shown.
        assertEquals(5, screen.categoryAdapter.getItemCount());
        assertGrid(screen, "Emoji");
        assertMarked(screen, 0);

        row(screen.categoryRecycler, 2).performClick();
        // Idles the main looper for 100 ms so that work posted by the category tap runs before the
        // new grid is read.
        frames();
        assertGrid(screen, "Love");
        assertMarked(screen, 2);

        // Picking the second asset ends the screen with RESULT_OK. The chosen bitmap is left in
        // the static selectedBitmap, and it is the same object as the screen's own list entry.
        row(screen.assetRecycler, 1).findViewById(R.id.imageView).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(RESULT_OK, shadowOf(screen).getResultCode());
        Bitmap picked = AIR_AddStickerActivity.selectedBitmap;
        assertSame(picked, screen.stickerBitmaps.get(1));
        // Robolectric matches the started intent to its request code, so the edit activity sees
        // request 2 with the screen's result intent.
        shadowOf(edit).receiveResult(started.intent, RESULT_OK, shadowOf(screen).getResultIntent());

        List<View> stickers = stickers();
        assertEquals(1, stickers.size());
        // The canvas holds exactly one sticker, and it is the one kept in the static
        // activeBitmapSticker.
        assertSame(stickers.get(0), AIR_EditActivity.activeBitmapSticker);
        assertSame(picked, ((BitmapStickerView) stickers.get(0)).bitmap);
    }

    /**
     * Two gallery images become stickers, each cropped to a square of its shorter side, while the
     * photo beneath stays untouched.
     */
    @Test
    public void galleryImagesBecomeCroppedStickers() throws Exception {
        openEditWithPhoto();
        View photoView = edit.photoView;
        // A 200 by 100 red image must give a 100 by 100 crop with red at (50, 50).
        View first = imageSticker(png("wide.png", 200, 100, Color.RED));
        assertCropped(first, 100, Color.RED);
        // A 60 by 150 green image gives a 60 by 60 crop, again the shorter side.
        View second = imageSticker(png("tall.png", 60, 150, Color.GREEN));
        assertCropped(second, 60, Color.GREEN);

        List<View> stickers = stickers();
        assertEquals(2, stickers.size());
        // The newer sticker is the later child on the canvas, and it is the active one.
        assertSame(second, stickers.get(1));
        assertSame(second, AIR_EditActivity.activeBitmapSticker);
        // The photo view is the same object and the blue base pixel is unchanged, so the sticker
        // crop did not replace the photo.
        assertSame(photoView, edit.photoView);
        assertEquals(Color.BLUE, edit.image.getPixel(10, 10));
    }

    /**
     * With no photo loaded, both sticker buttons answer with a toast and start nothing.
     */
    @Test
    public void stickerButtonsNeedAPhoto() {
        openEdit();
        edit.findViewById(R.id.sticker).performClick();
        edit.findViewById(R.id.imgsticker).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        // Null here means that neither click started an activity for result.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
    }

    /** The sticker mark (cropState) must not outlive a sticker that brings no crop back. */
    @Test
    public void stickerWithoutCropLeavesTheNextPickAPhoto() throws Exception {
        openEditWithPhoto();
        // The sticker screen answers without data: the sticker is added, no crop follows.
        edit.findViewById(R.id.sticker).performClick();
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        AIR_AddStickerActivity screen = Robolectric.buildActivity(AIR_AddStickerActivity.class, started.intent).setup().get();
        row(screen.assetRecycler, 0).findViewById(R.id.imageView).performClick();
        shadowOf(edit).receiveResult(started.intent, RESULT_OK, shadowOf(screen).getResultIntent());
        // No crop is started for a sticker that came from the sticker screen, and the crop mark is
        // back to 0.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        assertEquals(0, SharedAppState.cropState);

        // A sticker image whose crop is cancelled.
        edit.findViewById(R.id.imgsticker).performClick();
        // Request 6 receives a 50 by 50 image. After the looper runs, the next queued start is the
        // crop, which is answered with RESULT_CANCELED and no data.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, RESULT_OK,
                new Intent().setData(png("s.png", 50, 50, Color.RED)));
        frames();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, RESULT_CANCELED, null);
        assertEquals(0, SharedAppState.cropState);

        // An 80 by 80 yellow pick must now be handled as a photo. Yellow appears at its centre
        // (40, 40) on the base image, and the canvas still holds only the sticker from the sticker
        // screen.
        pickPhoto(png("next.png", 80, 80, Color.YELLOW));
        assertEquals(Color.YELLOW, edit.image.getPixel(40, 40));
        assertEquals(1, stickers().size());
    }

    /**
     * Both permissions are granted before the activity is built, so any check it makes while
     * starting up sees them held.
     */
    private void openEdit() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The "data" extra is set to 0. The looper is idled next so that work posted while
        // starting up runs before the first click.
        edit = Robolectric.buildActivity(AIR_EditActivity.class, new Intent().putExtra("data", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the edit screen and loads a 300 by 200 blue photo through the gallery and crop steps.
     */
    private void openEditWithPhoto() throws Exception {
        openEdit();
        pickPhoto(png("photo.png", 300, 200, Color.BLUE));
        assertEquals(Color.BLUE, edit.image.getPixel(10, 10));
    }

    /** Gallery button, "Choose from Library", pick (request 1), the interstitial if loaded, crop. */
    private void pickPhoto(Uri uri) {
        edit.findViewById(R.id.gallary).performClick();
        // The dialog used is the newest one shown; clicking its item 1 must queue request 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        shadowOf(edit).receiveResult(pick.intent, RESULT_OK, new Intent().setData(uri));
        // Three seconds of main-looper time let delayed work after the pick run, because crop()
        // expects request 203 to be the next queued start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        crop();
    }

    private View imageSticker(Uri uri) {
        // The sticker image button must queue request 6. After the result and the idle, crop()
        // must find request 203 next.
        edit.findViewById(R.id.imgsticker).performClick();
        IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(6, pick.requestCode);
        shadowOf(edit).receiveResult(pick.intent, RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        crop();
        List<View> stickers = stickers();
        // The newest sticker is taken to be the last BitmapStickerView child, which holds only if
        // the activity appends new stickers.
        return stickers.get(stickers.size() - 1);
    }

    /**
     * Builds the cropper from the queued crop intent and passes on the result code and intent it
     * set during setup(). Nothing is clicked in it, so whatever it sets while starting up is what
     * the edit activity receives.
     */
    private void crop() {
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Only direct children of the canvas are scanned, in child order, so list indexes follow the
     * order in which stickers sit in the layout.
     */
    private List<View> stickers() {
        List<View> found = new ArrayList<>();
        android.view.ViewGroup canvas = edit.findViewById(R.id.farme_main);
        for (int i = 0; i < canvas.getChildCount(); i++) {
            if (canvas.getChildAt(i) instanceof BitmapStickerView) {
                found.add(canvas.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * The activity's croppedBitmap is taken as the latest crop. It must be a square of the given
     * side with the given colour at its centre, and it must be the very bitmap the sticker draws.
     */
    private void assertCropped(View sticker, int side, int color) throws Exception {
        Bitmap cropped = edit.croppedBitmap;
        assertEquals(side, cropped.getWidth());
        assertEquals(side, cropped.getHeight());
        assertEquals(color, cropped.getPixel(side / 2, side / 2));
        assertSame(cropped, ((BitmapStickerView) sticker).bitmap);
    }

    /** The grid shows exactly the images of the category's asset folder. */
    private static void assertGrid(AIR_AddStickerActivity screen, String folder) throws Exception {
        // The folder must hold exactly three files, and the grid must have one cell per file.
        String[] names = screen.getAssets().list(folder);
        assertEquals(3, names.length);
        assertEquals(names.length, screen.assetRecycler.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            Bitmap shown = ((BitmapDrawable) ((ImageView) row(screen.assetRecycler, i)
                    .findViewById(R.id.imageView)).getDrawable()).getBitmap();
            boolean fromFolder = false;
            for (String name : names) {
                // A thumbnail passes if it equals any file in the folder. sameAs needs equal size,
                // config and pixels, while order and duplicates are not checked.
                fromFolder |= shown.sameAs(BitmapFactory.decodeStream(screen.getAssets().open(folder + "/" + name)));
            }
            assertTrue(folder + " thumb " + i, fromFolder);
        }
    }

    /** Only the selected category row carries the highlight background. */
    private static void assertMarked(AIR_AddStickerActivity screen, int selected) {
        // Only rows 0 to 2 are checked, so selected must be one of them for its highlight to be
        // tested.
        for (int i = 0; i < 3; i++) {
            View cell = row(screen.categoryRecycler, i);
            if (i == selected) {
                // The selected row's background must be a ColorDrawable in red_e73a3d; any other
                // drawable type fails the cast.
                assertEquals(screen.getColor(R.color.red_e73a3d), ((ColorDrawable) cell.getBackground()).getColor());
            } else {
                assertNull("row " + i, cell.getBackground());
            }
        }
    }

    private static View row(RecyclerView list, int position) {
        // Throws a NullPointerException when the position has no view holder, as happens for a row
        // not laid out yet, so callers read rows only after setup() or frames().
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes a single-colour ARGB_8888 bitmap as a PNG to external storage and returns its file
     * Uri. PNG is lossless, so the quality value has no effect, and a repeated name overwrites the
     * earlier file.
     */
    private static Uri png(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
