/*
 * Drives the saved-creations screen under Robolectric. Each test writes blank PNGs into the app's
 * folder on external storage, opens the screen and taps through its list, detail view, delete
 * confirmations, share buttons and zoomable image. It then checks files, titles, visibilities and
 * started intents. Time moves only when a helper idles the main looper, so delays, dialogs and ad
 * loading finish only after a matching idle. The expected titles read names of the form
 * yyyyMMdd_HHmmss as dd/MM/yyyy hh:mm a.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_view.AIR_TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    Application app = RuntimeEnvironment.getApplication();
    File dir;
    AIR_MyCreationActivity act;

    @Before
    public void setUp() {
        Host.prepare();
        // The folder the creations screen lists; mkdirs creates it, so a test that writes no file
        // still has an empty folder to read.
        dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        dir.mkdirs();
    }

    /**
     * Writes a blank 60 x 40 PNG named name.png into that folder; shown relies on that size when
     * it maps the picture's bounds.
     */
    File png(String name) throws Exception {
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due within that time.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The intent may be null, since most tests start the screen directly; 100 ms lets the screen's
     * first posted work run.
     */
    void open(Intent intent) {
        act = Robolectric.buildActivity(AIR_MyCreationActivity.class, intent).setup().get();
        idle(100);
    }

    /**
     * 200 ms after each tap lets posted work run, such as list refreshes and dialogs.
     */
    void click(View v) {
        v.performClick();
        idle(200);
    }

    /**
     * Needs the row at pos to be bound, that is, laid out within the visible list.
     */
    View cell(int pos, int id) {
        return act.recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /**
     * Presses a button of the most recent alert dialog, such as the delete confirmation.
     */
    void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(200);
    }

    /**
     * The URI the screen is expected to put in EXTRA_STREAM, built with the same provider
     * authority: the package name plus a fixed suffix.
     */
    Uri shared(File f) {
        return FileProvider.getUriForFile(app, app.getPackageName() + ".my.package.name.provider", f);
    }

    /** The creations screen from the start: My Creation on the launcher screen, list, detail, back, delete all. */
    @Test
    public void creationsFromTheLauncher() throws Exception {
        png("20240105_143005");
        png("20240212_090000");
        png("20240320_235959");
        // Grants both permissions before the splash screen starts; this is the pair the photo
        // sources need.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        AIR_Splash splash = Robolectric.buildActivity(AIR_Splash.class).setup().get();
        idle(100);
        splash.findViewById(R.id.mycreation).performClick();
        // Six seconds of looper time let any delayed start posted by the tap run before the next
        // activity is read.
        idle(6000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AIR_MyCreationActivity.class.getName(), next.getComponent().getClassName());
        open(next);
        assertEquals(3, act.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, act.noImageLayout.getVisibility());

        click(cell(0, R.id.imageView));
        // The title comes from the file name: 20240105_143005 is 5 January 2024 at 14:30, shown as
        // 05/01/2024 02:30 PM.
        assertEquals("05/01/2024 02:30 PM", act.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, act.bottomLayout.getVisibility());
        assertNotNull(act.image.getDrawable());
        // Back from the detail view returns to the list and keeps the activity open; only the
        // later back, from the list, finishes it.
        click(act.backLayout);
        assertEquals(act.getString(R.string.Album), act.txtTitle.getText().toString());
        assertEquals(View.GONE, act.bottomLayout.getVisibility());
        assertFalse(act.isFinishing());

        // In list mode the delete button removes every file after the positive answer. The screen
        // is left in the empty state, with the delete button hidden but still taking space
        // (INVISIBLE).
        click(act.deleteLayout);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, dir.list().length);
        assertEquals(0, act.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, act.noImageLayout.getVisibility());
        assertEquals(View.INVISIBLE, act.deleteLayout.getVisibility());
        click(act.backLayout);
        assertTrue(act.isFinishing());
    }

    @Test
    public void noImagesShowsEmptyState() {
        // With no PNG written, the screen opens straight into the empty state.
        open(null);
        assertEquals(View.VISIBLE, act.noImageLayout.getVisibility());
        assertEquals(View.INVISIBLE, act.deleteLayout.getVisibility());
    }

    /** A picture not named <date>_<time> is listed too, titled by its name. */
    @Test
    public void otherNamesAreTitledByTheirName() throws Exception {
        png("20240105_143005");
        png("holiday");
        png("my_photo");
        open(null);
        // The expected rows put the dated file first, then holiday, then my_photo, as ascending
        // name order would.
        assertEquals(3, act.recyclerView.getAdapter().getItemCount());
        click(cell(1, R.id.imageView));
        assertEquals("holiday", act.txtTitle.getText().toString());
        click(act.backLayout);
        click(cell(2, R.id.imageView));
        assertEquals("my_photo", act.txtTitle.getText().toString());
    }

    /** WhatsApp and Facebook wait behind the loading dialog while the interstitial is loaded. */
    @Test
    public void detailSharesGoToInstalledApps() throws Exception {
        File f = png("20240105_143005");
        png("20240212_090000");
        // A null entry stands for the last, generic share button: nothing is installed for it, and
        // its intent carries no package.
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android", null};
        int[] ids = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter, R.id.lyMore};
        for (String p : apps) {
            if (p != null) {
                PackageInfo info = new PackageInfo();
                info.packageName = p;
                shadowOf(app.getPackageManager()).installPackage(info);
            }
        }
        open(null);
        click(cell(0, R.id.imageView));
        for (int i = 0; i < ids.length; i++) {
            click(act.findViewById(ids[i]));
            // Only the first and third buttons are gated: they show the loading dialog and start
            // nothing until the ad has loaded.
            boolean gated = i == 0 || i == 2;
            assertEquals(gated, act.loadingDialog != null && act.loadingDialog.isShowing());
            if (gated) {
                assertNull(shadowOf(act).getNextStartedActivity());
                // Two seconds close the loading dialog, and 100 ms more let the ad finish loading
                // and the share start.
                idle(2000);
                assertFalse(act.loadingDialog.isShowing());
                idle(100);
                assertTrue(act.interstitialAd.isAdLoaded());
            }
            Intent sent = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            // Every share carries the URI of the file opened in the detail view, which is the
            // first file.
            assertEquals(shared(f), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void detailSharesToastMissingApps() throws Exception {
        png("20240105_143005");
        open(null);
        click(cell(0, R.id.imageView));
        int[] ids = {R.id.lyWhatsapp, R.id.lyInsta, R.id.lyFb, R.id.lyTwitter};
        String[] names = {"WhatsApp", "Instagram", "Facebook", "Twitter"};
        for (int i = 0; i < ids.length; i++) {
            click(act.findViewById(ids[i]));
            // 2100 ms covers the two-second wait of the gated buttons, so every tap has finished
            // before the toast is read.
            idle(2100);
            assertEquals("Install " + names[i] + " first", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(act).getNextStartedActivity());
        }
    }

    @Test
    public void deleteInDetailRemovesThatFileAfterConfirm() throws Exception {
        File a = png("20240105_143005");
        File b = png("20240212_090000");
        File c = png("20240320_235959");
        open(null);
        click(cell(1, R.id.imageView));
        // Row 1 holds the middle file: 20240212_090000 becomes 12/02/2024 09:00 AM.
        assertEquals("12/02/2024 09:00 AM", act.txtTitle.getText().toString());
        click(act.deleteLayout);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        click(act.deleteLayout);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertEquals(2, act.recyclerView.getAdapter().getItemCount());
        // Deleting from the detail view returns to the list. Row 1 then holds the former third
        // file, whose 23:59 is shown as 11:59 PM.
        assertEquals(View.GONE, act.bottomLayout.getVisibility());
        click(cell(1, R.id.imageView));
        assertEquals("20/03/2024 11:59 PM", act.txtTitle.getText().toString());
    }

    @Test
    public void cellButtonsActOnTheirCell() throws Exception {
        File a = png("20240105_143005");
        File b = png("20240212_090000");
        open(null);
        // A row's own share button sends a generic share of that row's file, with no target
        // package.
        click(cell(1, R.id.imgShare));
        Intent sent = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNull(sent.getPackage());
        assertEquals(shared(b), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // A row's delete button removes the file at once, with no confirmation. The list's delete
        // button stays visible while any file remains.
        click(cell(1, R.id.imgDelete));
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, act.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, act.deleteLayout.getVisibility());
        click(cell(0, R.id.imgDelete));
        assertFalse(a.exists());
        assertEquals(View.VISIBLE, act.noImageLayout.getVisibility());
        assertEquals(View.INVISIBLE, act.deleteLayout.getVisibility());
    }

    /**
     * Builds one event from x, y pairs and gives pointer i the id i: (MOVE, 10, 20, 30, 40) makes
     * two pointers, at (10, 20) and (30, 40). Down time and event time are both now. The other
     * arguments are zero, except x and y precision, which are 1.
     */
    static MotionEvent touch(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Maps the 60 x 40 bitmap's bounds through the image matrix, giving where the picture is drawn
     * in view coordinates.
     */
    RectF shown(AIR_TouchImageView v) {
        RectF r = new RectF(0, 0, 60, 40);
        v.getImageMatrix().mapRect(r);
        return r;
    }

    /** The detail image starts fitted; a pinch zooms up to 4x, a drag pans but keeps it in view. */
    @Test
    public void detailImageZoomsAndPansWithinItsEdges() throws Exception {
        png("20240105_143005");
        png("20240212_090000");
        open(null);
        click(cell(0, R.id.imageView));
        AIR_TouchImageView v = act.image;
        float w = v.getWidth(), h = v.getHeight();
        RectF r = shown(v);
        // The fitted start: the picture spans the view's width and is centred vertically.
        assertEquals(w, r.width(), 1);
        assertEquals(h / 2, r.centerY(), 1);

        float cx = w / 2, cy = h / 2;
        // The fingers start 40 px apart and spread in steps of 40 to 1000 px, a 25x spread; the
        // width stops at 4x, which shows the zoom is capped.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx - 20, cy));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 20, cy, cx + 20, cy));
        for (int s = 40; s <= 500; s += 20) {
            v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx - s, cy, cx + s, cy));
        }
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx - 500, cy, cx + 500, cy));
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx - 500, cy));
        r = shown(v);
        assertEquals(4 * w, r.width(), 1);

        v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // A drag far past the picture's edge stops with its left and top edges on the view's, so
        // no gap opens.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + 5 * w, 10 + 5 * h));
        r = shown(v);
        assertEquals(0, r.left, 1);
        assertEquals(0, r.top, 1);
        // Moving back by one view width shifts the picture left by exactly that much, still within
        // its edges.
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10 + 4 * w, 10 + 5 * h));
        assertEquals(-w, shown(v).left, 1);
        v.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10 + 4 * w, 10 + 5 * h));
        click(act.backLayout);
        // Another picture opens fitted again, so the zoom does not carry over between pictures.
        click(cell(1, R.id.imageView));
        assertEquals(w, shown(v).width(), 1);
    }
}
