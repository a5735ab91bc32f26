/*
 * Displays a saved image and sends it, with a caption, to another app through ACTION_SEND intents.
 * onCreate loads an interstitial ad, loads a banner only when a network is up, binds the views,
 * then calls initImage. initImage turns the static SharedAppState.imagePath into imageUri, asks
 * the media scanner to index the file, and shows the path and a preview. Each share button
 * rebuilds shareText from the current text box just before sending, so the latest typed text is
 * used. The home button returns to AIR_Splash and closes this screen.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.io.File;

import unnamed.SharedAppState;
import unnamed.FinishOnClickListener;
import unnamed.ShareScanListener;
import unnamed.ShareInterstitialListener;
import unnamed.ShareBannerListener;

public class AIR_ShareActivity extends Activity implements View.OnClickListener
{
    /**
     * Holds this activity so code that builds the caption can read the package name from it.
     */
    public Activity activity = this;
    public ImageView blurImage;
    public LinearLayout bannerLayout;
    public ImageView facebookButton;
    public LinearLayout homeLayout;
    public InterstitialAd interstitialAd;
    public ImageView instagramButton;
    public AdView adView;
    public int mode = 0;
    public String shareText = "";
    public String shareSubject;
    public ImageView shareButton;
    public ImageView shareImage;
    public Uri imageUri;
    public EditText textInput;
    public ImageView whatsappButton;
    public LinearLayout backLayout;
    public TextView pathText;

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which leaves the
     * flag false; any other outcome sets it true.
     */
    public final boolean isFacebookInstalled() {
        boolean installed = false;
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    public final boolean isInstagramInstalled() {
        boolean installed = false;
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * Sends only when the package resolves. Otherwise it shows a long toast and sends nothing.
     */
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.setPackage("com.facebook.katana");
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.putExtra("android.intent.extra.STREAM", this.imageUri);
            startActivity(intent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    /**
     * The intent is limited to one package with setPackage, so no chooser appears; the read-URI
     * grant lets that app open imageUri.
     */
    public final void shareToInstagram() {
        if (isInstagramInstalled()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Lets the receiving app read the stream URI. It is added only on API 23 and up.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra("android.intent.extra.TEXT", this.shareText);
            intent.putExtra("android.intent.extra.STREAM", this.imageUri);
            intent.setPackage("com.instagram.android");
            startActivity(intent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the other two targets, there is no install check first; a missing app is detected
     * only when startActivity throws ActivityNotFoundException.
     */
    public final void shareToWhatsapp() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.TEXT", this.shareText);
        intent.putExtra("android.intent.extra.STREAM", this.imageUri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    public final void shareViaChooser() {
        Intent intent = new Intent("android.intent.action.SEND");
        if (this.shareSubject != null) {
            intent.putExtra("sms_body", this.shareSubject);
            intent.putExtra("android.intent.extra.SUBJECT", this.shareSubject);
        }
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("android.intent.extra.TEXT", this.shareText);
        intent.putExtra("android.intent.extra.STREAM", this.imageUri);
        startActivity(Intent.createChooser(intent, "Share image by..."));
    }

    /**
     * Must run before initImage and setupBackButton, which use pathText, shareImage and
     * backLayout; running those first would throw a NullPointerException. The back layout gets its
     * own listener in setupBackButton rather than this class's onClick.
     */
    public final void bindViews() {
        shareButton = findViewById(R.id.sharebtn);
        instagramButton = findViewById(R.id.instagram_btn);
        whatsappButton = findViewById(R.id.whatsapp_btn);
        facebookButton = findViewById(R.id.fb_btn);
        shareImage = findViewById(R.id.shareImg);
        blurImage = findViewById(R.id.blurImg);
        backLayout = findViewById(R.id.imgBack);
        homeLayout = findViewById(R.id.imgHome);
        pathText = findViewById(R.id.txtPath);
        textInput = findViewById(R.id.edtText);
        shareButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
    }

    public final void setupBackButton() {
        backLayout.setOnClickListener(new FinishOnClickListener(this));
    }

    /**
     * Builds the caption in three lines, for example "Created by :- <app name>", then the store
     * link for this package, then the typed text. An empty text box leaves the third line empty,
     * after a trailing newline.
     */
    public void buildShareText() {
        String link = "http://play.google.com/store/apps/details?id="
                + activity.getPackageName();

        shareText = "Created by :- "
                + getResources().getString(R.string.app_name) + "\n" + link + "\n"
                + textInput.getText().toString();
    }

    /**
     * imageUri must be set before scanImageFile, which skips scanning when the URI is null.
     * setImageURI then loads the preview from that same URI.
     */
    public final void initImage() {

        imageUri = Uri.parse(SharedAppState.imagePath);
        scanImageFile();

        pathText.setText(SharedAppState.imagePath);
        shareSubject = getString(R.string.app_name);

        shareImage.setImageURI(imageUri);
    }

    /**
     * Both ad objects are checked for null because adView is created only when a network was
     * available in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * All four share buttons call buildShareText first, because shareText starts empty and must
     * reflect what is in the text box at the moment of the click.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.sharebtn:
                buildShareText();
                shareViaChooser();
                return;

            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                return;

            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsapp();
                return;

            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                return;

            case R.id.imgHome:
                // With FLAG_ACTIVITY_CLEAR_TOP, an AIR_Splash already in the task is brought
                // forward and the activities above it are removed. finish() also closes this
                // screen.
                Intent mainIntent = new Intent(getApplicationContext(), AIR_Splash.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_share);

        // The interstitial is requested whether or not a network is up; only the banner depends on
        // the check below.
        loadInterstitialAd();

        bannerLayout = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        bindViews();
        initImage();
        setupBackButton();
    }

    /**
     * Static accessor for the interstitial field, which holds null until loadInterstitialAd has
     * run.
     */
    public static InterstitialAd getInterstitialAd(AIR_ShareActivity activity) {
        return activity.interstitialAd;
    }

    public void scanImageFile() {
        if (imageUri != null) {
            // getPathFromUri turns imageUri into a file system path for the scanner.
            // ShareScanListener receives the scan callback.
            MediaScannerConnection.scanFile(this, new String[]{new File(getPathFromUri(imageUri)).toString()}, null, new ShareScanListener(this));
        }
    }

    /**
     * Returns false when no network is active (a null NetworkInfo), and true when one is connected
     * or still connecting.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void loadBannerAd() {

        adView = new AdView(getApplicationContext(), getResources().getString(R.string.banner_fb), AdSize.BANNER_HEIGHT_50);
        // This local variable is the inner banner_container that receives the AdView; the field
        // bannerLayout is the outer layout whose visibility onCreate sets.
        LinearLayout bannerLayout = findViewById(R.id.banner_container);
        bannerLayout.addView(adView);

        ShareBannerListener listener = new ShareBannerListener(this);

        adView.setAdListener(listener);
        adView.loadAd();
    }

    public final void loadInterstitialAd() {

        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));

        ShareInterstitialListener listener = new ShareInterstitialListener(this);

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
    }

    /**
     * Reads the "_data" column from the first row of a content query. When the resolver returns no
     * cursor, the URI's path part is used as it stands; for example, Uri.parse("/a/b.jpg") gives
     * "/a/b.jpg".
     */
    public final String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return result;
    }
}
