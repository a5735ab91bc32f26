/*
 * Checks the editor's save flow end to end with native graphics. A one-colour camera photo passes
 * through the crop activity and a text sticker is added. Save must then write a PNG of the canvas
 * without the sticker's delete handle and open the share screen after a delay. The share tests
 * write a small PNG directly and check the chooser and per-package send intents, the toasts when
 * no app can receive them, and the home and back buttons. Saving runs off the main thread, so
 * those tests poll the main looper with real sleeps.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.SharedAppState;

/**
 * Saving the canvas as a PNG and the share screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.prepare();
        // Granted for every test so the screens' permission checks pass with no request flow.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
    }

    /** The active sticker's delete handle. */
    static final int DELETE_HANDLE = Color.rgb(229, 57, 53);

    /**
     * Scans column by column and returns at the first exact ARGB match, so a single pixel counts;
     * a bitmap with zero width or height gives false.
     */
    static boolean hasColor(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Takes a photo of one colour with the camera and runs it through the crop, as the app does.
     */
    static void takePhoto(AIR_EditActivity edit, int color) throws Exception {
        // Item 0 of the gallery dialog must launch the camera for a result with request code 3.
        edit.findViewById(R.id.gallary).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(3, camera.requestCode);
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        // The camera result carries no data, so the photo is written to the editor's tempFile
        // before RESULT_OK is delivered with a null intent.
        try (FileOutputStream out = new FileOutputStream(edit.tempFile)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // A real CropImageActivity handles the crop request, and its result code and intent go
        // back to the editor unchanged; idle(0) then runs what the editor posted.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(0);
    }

    @Test
    public void saveWritesTheCanvasAndOpensShareThroughInterstitial() throws Exception {
        AIR_EditActivity edit = Robolectric.buildActivity(AIR_EditActivity.class).setup().get();
        takePhoto(edit, Color.BLUE);
        // Drawing the canvas first proves the delete handle is on screen, so its absence from the
        // PNG shows that save leaves it out.
        edit.findViewById(R.id.iv_text).performClick();
        GridView bubbles = ShadowDialog.getLatestDialog().findViewById(R.id.gridStickerList);
        shadowOf(bubbles).performItemClick(0);
        idle(0);
        assertTrue(AIR_EditActivity.activeSticker.isShown());
        Bitmap before = Bitmap.createBitmap(edit.canvasLayout.getWidth(), edit.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        edit.canvasLayout.draw(new android.graphics.Canvas(before));
        assertTrue(hasColor(before, DELETE_HANDLE));

        edit.findViewById(R.id.iv_save).performClick();
        // The save runs in the background; its end on the main thread shows the loading dialog.
        for (int i = 0; i < 500 && (edit.loadingDialog == null || !edit.loadingDialog.isShowing()); i++) {
            // Up to 500 rounds of 20 ms of real time, about ten seconds, let the background save
            // finish; each round runs whatever it has posted by then.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The file must be in a folder named after the app under external storage, named eight
        // digits, underscore, six digits, .png.
        File saved = new File(SharedAppState.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(edit.canvasLayout.getWidth(), png.getWidth());
        // The frame bitmap's pixel at (3,3) must match the PNG's at (2,2), and the photo's blue
        // must show one sixth above the bottom at mid-width but not at the centre, so the PNG is
        // the layered canvas rather than the photo alone.
        int frameColor = ((android.graphics.drawable.BitmapDrawable) edit.frameImage.getDrawable()).getBitmap().getPixel(3, 3);
        assertEquals(frameColor, png.getPixel(2, 2));
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() - png.getHeight() / 6));
        assertTrue(png.getPixel(png.getWidth() / 2, png.getHeight() / 2) != Color.BLUE);
        assertFalse(hasColor(png, DELETE_HANDLE));

        // No share screen starts at save time; two seconds of looper time later it starts for a
        // result with request code 1.
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        idle(2);
        ShadowActivity.IntentForResult share = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(AIR_ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(1, share.requestCode);

        // Replayed into a real share screen, which must show the saved path and an image and share
        // a Uri that reads back as the saved bytes.
        AIR_ShareActivity shareScreen = Robolectric.buildActivity(AIR_ShareActivity.class, share.intent).setup().get();
        assertEquals(saved.getPath(), ((TextView) shareScreen.findViewById(R.id.txtPath)).getText().toString());
        assertNotNull(shareScreen.shareImage.getDrawable());
        idle(0);
        shareScreen.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(shareScreen).getNextStartedActivity();
        assertOpensTo(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM), saved);
    }

    /** A receiving app opens the sent Uri through its ContentResolver and gets the file's bytes. */
    void assertOpensTo(Uri sent, File file) throws Exception {
        // Reading through the resolver and comparing every byte proves the Uri resolves to this
        // exact file, not merely to some readable content.
        assertEquals("content", sent.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(sent)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void saveWithoutPhotoAsksForOne() {
        AIR_EditActivity edit = Robolectric.buildActivity(AIR_EditActivity.class).setup().get();
        // With no photo, save must only toast and leave imagePath at the null that Host.prepare
        // set.
        edit.findViewById(R.id.iv_save).performClick();
        assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        assertNull(SharedAppState.imagePath);
    }

    /** A PNG that can't be written is reported, and no share screen opens on it. */
    @Test
    public void failedWriteOpensNoShareScreen() throws Exception {
        AIR_EditActivity edit = Robolectric.buildActivity(AIR_EditActivity.class).setup().get();
        takePhoto(edit, Color.BLUE);
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // A plain file takes the save folder's name, so the folder can't be created and writing
        // the PNG must fail.
        assertTrue(folder.createNewFile());
        edit.findViewById(R.id.iv_save).performClick();
        // Polls like the successful save but waits for any toast; three more seconds then show
        // that no share screen follows. The blocking file is deleted at the end.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        idle(3);
        assertNull(shadowOf(edit).getNextStartedActivityForResult());
        folder.delete();
    }

    AIR_ShareActivity shareScreen() throws Exception {
        // A blank 10 by 10 PNG in app files, with imagePath pointing at it, lets the share screen
        // be tested without running a save.
        File image = new File(app.getFilesDir(), "20260102_030405.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SharedAppState.imagePath = image.getPath();
        AIR_ShareActivity share = Robolectric.buildActivity(AIR_ShareActivity.class).setup().get();
        ((TextView) share.findViewById(R.id.edtText)).setText("my caption");
        idle(0);
        return share;
    }

    /**
     * Registers a package with one activity accepting ACTION_SEND in the default category for any
     * MIME type, which is enough to resolve a send intent aimed at that package.
     */
    static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName send = new ComponentName(packageName, packageName + ".Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(send);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(send, filter);
    }

    @Test
    public void shareButtonsSendImageAndTextToEachApp() throws Exception {
        install(app, "com.instagram.android");
        install(app, "com.whatsapp");
        install(app, "com.facebook.katana");
        AIR_ShareActivity share = shareScreen();
        // The expected EXTRA_TEXT: a credit line with the app name, a store link built from this
        // package name, then the caption typed on the share screen, joined by newlines.
        String text = "Created by :- " + app.getString(R.string.app_name) + "\nhttp://play.google.com/store/apps/details?id="
                + app.getPackageName() + "\nmy caption";

        share.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent inner = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, inner.getStringExtra(Intent.EXTRA_TEXT));
        File image = new File(SharedAppState.imagePath);
        assertOpensTo(inner.getParcelableExtra(Intent.EXTRA_STREAM), image);

        // Each button must send to its own package with the same text and a Uri that opens to the
        // same image.
        int[] buttons = {R.id.instagram_btn, R.id.whatsapp_btn, R.id.fb_btn};
        String[] packages = {"com.instagram.android", "com.whatsapp", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(text, sent.getStringExtra(Intent.EXTRA_TEXT));
            assertOpensTo(sent.getParcelableExtra(Intent.EXTRA_STREAM), image);
        }
    }

    @Test
    public void missingAppsOnlyToast() throws Exception {
        // Nothing is installed and activity checks are on, so each button must show only its toast
        // and start nothing.
        shadowOf(app).checkActivities(true);
        AIR_ShareActivity share = shareScreen();
        int[] buttons = {R.id.instagram_btn, R.id.whatsapp_btn, R.id.fb_btn};
        String[] toasts = {"Instagram is not installed in device.", "WhatsApp is not installed in device.", "Facebook is not installed in device."};
        for (int i = 0; i < buttons.length; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
        }
    }

    @Test
    public void homeReturnsToLauncherAndBackCloses() throws Exception {
        AIR_ShareActivity share = shareScreen();
        share.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(AIR_Splash.class.getName(), home.getComponent().getClassName());
        // Masking keeps other flags out of the check; only CLEAR_TOP must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(share.isFinishing());

        // A second share screen is built because the first is already finishing after home.
        AIR_ShareActivity other = shareScreen();
        other.findViewById(R.id.imgBack).performClick();
        assertTrue(other.isFinishing());
    }
}
