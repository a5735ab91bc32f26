/*
 * Drives the launcher, main and later screens under Robolectric and checks what they start, show
 * and toast. It covers the splash's ad area and double back, and the start button's permission
 * request followed by a timed dialog before main opens. It also covers the rate and my-creation
 * buttons, the twelve-frame grid that opens the editor on the tapped frame, and the banner on each
 * later screen. The main looper is paused, so delayed posts run only when idle advances its clock,
 * and a test can look at the state before and after a delay.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdView;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MainActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_MyCreationActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_ShareActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.ResIds;
import unnamed.SharedAppState;
import unnamed.SplashInterstitialListener;

/**
 * The launcher screen, its three buttons, the frame grid and the banners.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Order matters: assertArrayEquals compares element by element against the request the splash
     * makes.
     */
    static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.prepare();
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs everything due by then;
     * idle(0) runs only what is already queued.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Builds the splash through create, start and resume, then runs what it posted while starting,
     * so its views are settled before assertions.
     */
    AIR_Splash startSplash() {
        AIR_Splash splash = Robolectric.buildActivity(AIR_Splash.class).setup().get();
        idle(0);
        return splash;
    }

    /**
     * Maps a started intent's explicit component back to a class for comparison; an unknown class
     * name fails the test as an AssertionError.
     */
    static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherShowsNativeAdAndNeedsTwoBacks() {
        AIR_Splash splash = startSplash();
        LinearLayout container = splash.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bottom).getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(1, ((LinearLayout) splash.findViewById(R.id.ad_choices_container)).getChildCount());

        // No time passes between the two presses: the first only toasts and keeps the screen, the
        // second finishes it.
        splash.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineLauncherHidesTheAdArea() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test models being offline; the launcher must then hide
        // the bottom area and add no ad view.
        shadowOf(cm).setActiveNetworkInfo(null);
        AIR_Splash splash = startSplash();
        assertEquals(View.GONE, splash.findViewById(R.id.bottom).getVisibility());
        assertEquals(0, ((LinearLayout) splash.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void startAsksPermissionThenOpensMainThroughInterstitial() {
        AIR_Splash splash = startSplash();
        splash.findViewById(R.id.start).performClick();
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action;
        // reading it here consumes it, so later getNextStartedActivity calls see only what
        // follows.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());

        // Granting on the shadow application as well keeps later permission checks in line with
        // the all-zero results passed to the callback.
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        assertEquals("Permission Granted.", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.alertDialog.isShowing());
        // Nothing starts while the dialog is up; three seconds of looper time close it and start
        // main.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(3);
        assertFalse(splash.alertDialog.isShowing());
        assertEquals(AIR_MainActivity.class, classOf(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void refusedPermissionOpensNothing() {
        AIR_Splash splash = startSplash();
        splash.findViewById(R.id.start).performClick();
        // Consumes the recorded permission request so the final null check sees only what follows
        // the denial.
        shadowOf(splash).getNextStartedActivity();
        // One result of -1, denied, is enough for the denied toast, and even five seconds later
        // nothing starts.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, -1});
        assertEquals("Permission Denied.", ShadowToast.getTextOfLatestToast());
        idle(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rateOpensTheStorePage() {
        AIR_Splash splash = startSplash();
        splash.findViewById(R.id.rate).performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), intent.getDataString());

        // With activity checks on, an intent no installed activity handles makes startActivity
        // throw; the splash must catch that, toast and stay open.
        shadowOf(app).checkActivities(true);
        splash.findViewById(R.id.rate).performClick();
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void myCreationOpensCreationsThroughInterstitial() {
        // Granted before the click so no permission request is recorded, leaving MyCreation as the
        // only started activity.
        shadowOf(app).grantPermissions(PERMISSIONS);
        AIR_Splash splash = startSplash();
        splash.findViewById(R.id.mycreation).performClick();
        int[] shown = {0};
        // Counts displays of the interstitial; other callbacks keep SplashInterstitialListener's
        // handling.
        AIR_Splash.getInterstitialAd(splash).setAdListener(new SplashInterstitialListener(splash) {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                shown[0]++;
            }
        });
        // At two seconds the dialog is still up, the ad has not been displayed and nothing has
        // started; by five seconds the dialog is closed and MyCreation has started.
        idle(2);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("the ad waits behind the dialog", 0, shown[0]);
        assertTrue(splash.alertDialog.isShowing());
        idle(3);
        assertFalse(splash.alertDialog.isShowing());
        assertEquals(AIR_MyCreationActivity.class, classOf(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void gridOfTwelveFramesOpensTheTappedFrame() {
        AIR_MainActivity main = Robolectric.buildActivity(AIR_MainActivity.class).setup().get();
        idle(0);
        RecyclerView grid = main.findViewById(R.id.recycleview);
        // The thumbnail at position 0 must match secondaryResIds[0], and tapping position 3 must
        // give the editor primaryResIds[3] rather than index 1, so the tapped index chooses the
        // frame.
        assertEquals(12, grid.getAdapter().getItemCount());
        ImageView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item);
        Bitmap thumb = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertTrue(thumb.sameAs(BitmapFactory.decodeResource(app.getResources(), ResIds.secondaryResIds[0])));

        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AIR_EditActivity.class, classOf(intent));
        // Replays the recorded intent into a real editor, so whatever extras the grid put on it
        // reach the editor.
        AIR_EditActivity edit = Robolectric.buildActivity(AIR_EditActivity.class, intent).setup().get();
        Bitmap frame = ((BitmapDrawable) edit.frameImage.getDrawable()).getBitmap();
        assertTrue(frame.sameAs(BitmapFactory.decodeResource(app.getResources(), ResIds.primaryResIds[3])));
        assertFalse(frame.sameAs(BitmapFactory.decodeResource(app.getResources(), ResIds.primaryResIds[1])));

        main.findViewById(R.id.iv_back).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannersLoadOnEveryScreenWithOne() {
        // A path to a file that is never created, so screens reading imagePath get a non-null
        // value.
        SharedAppState.imagePath = app.getFilesDir() + "/none.png";
        Class<?>[] screens = {AIR_MainActivity.class, AIR_EditActivity.class, AIR_ShareActivity.class, AIR_MyCreationActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            idle(0);
            LinearLayout banner = activity.findViewById(R.id.banner_container);
            // The simple name labels each assertion so a failure names its screen; every screen
            // must show the bottom area and hold an AdView first in its banner container.
            assertEquals(screen.getSimpleName(), View.VISIBLE, activity.findViewById(R.id.baannnerbottom).getVisibility());
            assertTrue(screen.getSimpleName(), banner.getChildAt(0) instanceof AdView);
        }
    }
}
