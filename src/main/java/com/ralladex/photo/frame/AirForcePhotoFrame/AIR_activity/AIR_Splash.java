/*
 * Start screen of the app. It runs full screen, stores the display size in static fields, preloads
 * an interstitial ad, and loads a native ad when a network is up. The start and creation buttons
 * lead to a permission check. navigateNext then uses nextScreen to pick the main or creation
 * screen. When an interstitial is ready, it first shows a blocking loading dialog and posts a
 * delayed task instead of opening the screen directly.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import lal.adhish.gifprogressbar.GifView;

import android.app.AlertDialog;
import android.app.Activity;
import unnamed.SplashOptionTwoListener;
import unnamed.SplashOptionOneListener;
import unnamed.SplashButtonListener;
import unnamed.SplashAdWaiter;
import unnamed.SplashTimeoutTask;
import unnamed.SplashInterstitialListener;
import unnamed.NativeAdHandler;

public class AIR_Splash extends Activity {
    /**
     * Static so other classes can read the display size; each onCreate overwrites both values in
     * pixels.
     */
    public static int screenWidth;
    public static int screenHeight;

    public InterstitialAd interstitialAd;
    public ImageView startButton;
    public ImageView myCreationButton;
    public ImageView rateButton;
    public NativeAd nativeAd;
    public AlertDialog alertDialog;

    public LinearLayout bottomLayout;
    public LinearLayout adLayout;
    public LinearLayout nativeAdLayout;
    /**
     * Set by the first back press and never cleared in this class, so any later back press exits.
     */
    public boolean backPressed = false;
    /**
     * Target chosen by navigateNext: 1 opens the main screen, 2 opens the creation list, and any
     * other value does nothing.
     */
    public int nextScreen = 0;

    @Override
    public void onBackPressed() {
        if (!backPressed) {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            backPressed = true;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title must be removed before setContentView; requesting a window feature after
        // content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.air_activity_splash);

        bottomLayout = findViewById(R.id.bottom);
        // loadNativeAd repeats this network check and hides the native container itself if the
        // network has dropped in between.
        if (isNetworkAvailable()) {
            loadNativeAd();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        loadInterstitialAd();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        bindButtons();
    }

    public final void bindButtons() {
        startButton = findViewById(R.id.start);
        myCreationButton = findViewById(R.id.mycreation);
        rateButton = findViewById(R.id.rate);

        myCreationButton.setOnClickListener(new SplashOptionTwoListener(this));
        startButton.setOnClickListener(new SplashOptionOneListener(this));
        rateButton.setOnClickListener(new SplashButtonListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Request code 1 matches the one used by requestPermissions. The results follow the request
     * order, storage then camera, so both slots must be granted before navigation continues.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED && grantResults[1] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted.", Toast.LENGTH_SHORT).show();
                    navigateNext();
                } else {
                    Toast.makeText(this, "Permission Denied.", Toast.LENGTH_SHORT).show();
                }
        }
    }

    public static void triggerPermissionCheck(AIR_Splash splash) {
        splash.checkPermissions();
    }

    /**
     * On versions up to LOLLIPOP, or when both permissions are already held, it goes straight to
     * navigateNext without asking.
     */
    public final void checkPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasPermissions()) {
            requestPermissions();
        } else {
            navigateNext();
        }
    }

    /**
     * Returns true only when both storage write and camera are granted; one denial is enough to
     * trigger a new request.
     */
    public final boolean hasPermissions() {
        int result1 = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        int result2 = checkSelfPermission("android.permission.CAMERA");
        if (result1 == android.content.pm.PackageManager.PERMISSION_GRANTED && result2 == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public final void requestPermissions() {
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
    }

    /**
     * For screen 1 with a loaded ad, it waits 3000 ms through SplashAdWaiter; for screen 2, it
     * waits 2000 ms through SplashTimeoutTask. Without a loaded ad, the target activity starts at
     * once.
     */
    public final void navigateNext() {
        if (nextScreen == 1) {
            if (interstitialAd.isAdLoaded()) {
                showLoadingDialog();
                new Handler().postDelayed(new SplashAdWaiter(this), 3000);
            } else {
                startActivity(new Intent(getApplicationContext(), AIR_MainActivity.class));
            }
        } else if (nextScreen == 2) {
            if (!(interstitialAd == null || !interstitialAd.isAdLoaded())) {
                showLoadingDialog();
                new Handler().postDelayed(new SplashTimeoutTask(this), 2000);
            } else {
                startActivity(new Intent(this, AIR_MyCreationActivity.class));
            }
        }
    }

    /**
     * Non-cancelable, so neither back nor an outside tap closes it. The transparent window
     * background leaves only the inflated layout and its GIF visible. The dialog is kept in
     * alertDialog.
     */
    public void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.air_dialog_ad, null);
        builder.setView(view);
        builder.setCancelable(false);

        ((GifView) view.findViewById(R.id.gifView)).setImageResource(R.mipmap.ad);

        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    public final void openMarket() {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        SplashInterstitialListener listener = new SplashInterstitialListener(this);

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
    }

    /**
     * The native ad is built with this activity as its context, unlike the interstitial, which
     * uses the application context. NativeAdHandler receives its load events.
     */
    public final void loadNativeAd() {

        LinearLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            nativeAd = new NativeAd(this, getResources().getString(R.string.native_fb));

            NativeAdHandler listener = new NativeAdHandler(this);

            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
        } else {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors expose the ad objects and layout fields to other classes. The two setters
     * store the layout they are given and return it unchanged.
     */
    public static InterstitialAd getInterstitialAd(AIR_Splash splash) {
        return splash.interstitialAd;
    }

    public static NativeAd getNativeAd(AIR_Splash splash) {
        return splash.nativeAd;
    }

    public static LinearLayout getAdLayout(AIR_Splash splash) {
        return splash.adLayout;
    }

    public static LinearLayout getNativeAdLayout(AIR_Splash splash) {
        return splash.nativeAdLayout;
    }

    public static LinearLayout setAdLayout(AIR_Splash splash, LinearLayout layout) {
        splash.adLayout = layout;
        return layout;
    }

    public static LinearLayout setNativeAdLayout(AIR_Splash splash, LinearLayout layout) {
        splash.nativeAdLayout = layout;
        return layout;
    }

    /**
     * Static entry point that runs openMarket on the given splash instance.
     */
    public static void triggerRateApp(AIR_Splash splash) {
        splash.openMarket();
    }
}
