/*
 * An Android photo-frame editor: it shows a frame chosen by the launching intent over a user
 * photo, and lets the user add text and image stickers, filters and brightness, then saves the
 * composed canvas as a PNG and opens the share screen. Photos come from the gallery or camera, are
 * copied to tempFile, cropped square through CropManager and returned to onActivityResult. That
 * method tells a photo crop from a sticker crop by the flags in SharedAppState. The static
 * activeSticker and activeBitmapSticker hold the selected sticker and are shared with the separate
 * listener classes. When an interstitial ad is loaded, cropping and sharing are deferred behind a
 * loading dialog and a delayed Handler task.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other.AIR_HorizontalListView;
import com.ralladex.photo.frame.AirForcePhotoFrame.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lal.adhish.gifprogressbar.GifView;

import unnamed.BannerAdHandler;
import unnamed.BitmapStickerView;
import unnamed.BrightnessListener;
import unnamed.CropManager;
import unnamed.DialogDismissListener;
import unnamed.EditAdShowTask;
import unnamed.EditAdWaiter;
import unnamed.EditColorClickListener;
import unnamed.EditFontClickListener;
import unnamed.EditImageClickListener;
import unnamed.EditScanListener;
import unnamed.EditTouchListener;
import unnamed.EffectAdapter;
import unnamed.EmptyUriHolder;
import androidx.core.content.FileProvider;
import unnamed.FilterClickListener;
import unnamed.FontAdapter;
import unnamed.FrameItem;
import unnamed.ImageEditView;
import unnamed.ImageItemClickListener;
import unnamed.InterstitialAdHandler;
import unnamed.PhotoSourceDialogListener;
import unnamed.ResIds;
import unnamed.SharedAppState;
import unnamed.ShareLaunchTask;
import unnamed.StickerCallbacks;
import unnamed.StickerEditListener;
import unnamed.StickerGridAdapter;
import unnamed.StickerOptions;
import unnamed.StickerView;
import unnamed.TextEditListener;
import unnamed.TextSizeListener;
import unnamed.ThemeAdapter;
import unnamed.ThemeColorAdapter;

/**
 * Implements View.OnClickListener so that the single onClick method can dispatch every toolbar
 * button registered in initViews, using the view id.
 */
public class AIR_EditActivity extends Activity implements View.OnClickListener{

    /**
     * Static so that listener classes and later instances of the activity can reach the selected
     * text sticker. setActiveSticker and setActiveBitmapSticker deactivate both kinds before
     * activating the new one, so selecting one kind deselects the other.
     */
    public static StickerView activeSticker;
    public static BitmapStickerView activeBitmapSticker;
    /**
     * Rebuilt from stickerResIds each time showStickerDialog runs.
     */
    public StickerGridAdapter stickerGridAdapter;

    public RelativeLayout saveLayout;
    public LinearLayout footerLayout;
    public FrameLayout canvasLayout;
    public ImageView backButton, saveButton, galleryButton, stickerButton, textButton, brightnessButton;
    public ImageView filterButton, imageStickerButton, sizeButton, colorButton, styleButton, gravityButton;
    public ImageView frameButton;
    public TextView gravityLabel;
    public LinearLayout stylePanel, colorPanel, sizePanel, brightnessPanel, framePanel;
    public RelativeLayout imageContainer;
    public ImageEditView photoView;
    /**
     * Records the last alignment applied by the gravity button: 1 is left, 2 is right, and 0 is
     * center or not yet tapped. Each tap moves it 0→1→2→0.
     */
    public int gravityState = 0;
    public AIR_HorizontalListView templateList, fontList, frameList;

    public LinearLayout effectPanel;
    public AIR_HorizontalListView effectList;
    public AlertDialog loadingDialog;
    public EffectAdapter effectAdapter;

    public Typeface selectedTypeface;
    /**
     * Starts as white. Listener classes read and change it through getSelectedColor and
     * setSelectedColor.
     */
    public int selectedColor = Color.WHITE;
    /**
     * Passed to FontAdapter as it is, so the order here is the order of the font list and of the
     * positions EditFontClickListener receives.
     */
    public String[] fontFiles = {
            "font24.ttf", "font2.ttf", "font3.ttf", "font4.TTF",
            "font5.ttf", "font6.TTF",
            "font9.ttf", "font11.ttf", "font12.ttf", "font22.ttf",
            "font16.TTF", "font17.ttf", "font1.ttf"
    };
    /**
     * The current cropped photo. It stays null until the first photo crop decodes, and most
     * onClick branches refuse to act with "Choose Image First" while it is null.
     */
    public Bitmap image;
    public SeekBar brightnessSeekBar, sizeSeekBar;
    public ImageView frameImage, filterImage;
    /**
     * Chosen in onCreate. Gallery picks are copied here, and launchCamera exposes it through
     * FileProvider as the camera output.
     */
    public File tempFile;
    public int textSize;
    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public LinearLayout bannerBottom;
    public StickerOptions stickerPicker;
    /**
     * Holds both StickerView and BitmapStickerView instances, in the order they were added, which
     * is why its element type is View.
     */
    public ArrayList<View> stickerViews;
    public ArrayList<Integer> stickerResIds = new ArrayList<>();
    public ArrayList<Integer> effectIconIds = new ArrayList<>();
    /**
     * The source handed to startCrop. It is set from the picked content Uri or from the camera
     * output Uri, so it must be assigned before any crop starts.
     */
    public Uri imageUri;
    public String mediaPath;
    public String imagePath;
    /**
     * croppedBitmap receives a cropped sticker image from the crop result. When stickerBitmap is
     * null, addImageSticker falls back to the default bubble drawable.
     */
    public Bitmap croppedBitmap, stickerBitmap;
    /**
     * Index into ResIds.primaryResIds, read from the "data" intent extra in initViews.
     */
    public int frameIndex;
    public Uri cameraUri;
    public ArrayList<FrameItem> frameItems;
    public ThemeAdapter frameListAdapter;

    // Static accessors used by the listener classes.
    public static LinearLayout getSizePanel(AIR_EditActivity activity) {
        return activity.sizePanel;
    }

    public static int getSelectedColor(AIR_EditActivity activity) {
        return activity.selectedColor;
    }

    public static EffectAdapter getEffectAdapter(AIR_EditActivity activity) {
        return activity.effectAdapter;
    }

    public static Typeface getSelectedTypeface(AIR_EditActivity activity) {
        return activity.selectedTypeface;
    }

    public static InterstitialAd getInterstitialAd(AIR_EditActivity activity) {
        return activity.interstitialAd;
    }

    public static void callLaunchCamera(AIR_EditActivity activity) {
        activity.launchCamera();
    }

    public static void callStartCrop(AIR_EditActivity activity) {
        activity.startCrop();
    }

    public static ArrayList getStickerViews(AIR_EditActivity activity) {
        return activity.stickerViews;
    }

    public static StickerOptions getStickerOptions(AIR_EditActivity activity) {
        return activity.stickerPicker;
    }

    public static ArrayList<Integer> getStickerResIds(AIR_EditActivity activity) {
        return activity.stickerResIds;
    }

    public static void callAddImageSticker(AIR_EditActivity activity) {
        activity.addImageSticker();
    }

    /**
     * Both setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static int setSelectedColor(AIR_EditActivity activity, int color) {
        activity.selectedColor = color;
        return color;
    }

    public static Typeface setSelectedTypeface(AIR_EditActivity activity, Typeface typeface) {
        activity.selectedTypeface = typeface;
        return typeface;
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo gives null then.
     * A network that is still connecting counts as available. onCreate uses it only to decide
     * whether to load the banner.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE
        );
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Must run after setContentView because it looks up banner_container. The view is added to the
     * layout before loadAd, and the placement id comes from a string resource.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb),
                AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.setAdListener(new BannerAdHandler(this));
        bannerAd.loadAd();
    }

    /**
     * Called first in onCreate, so interstitialAd is set before any activity result reaches the
     * isAdLoaded checks in onActivityResult.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(),
                getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new InterstitialAdHandler(this));
        interstitialAd.loadAd();
    }

    /**
     * Called from initViews after brightnessSeekBar has been found, because the listener is
     * attached to that view.
     */
    public final void setupBrightnessListener() {
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessListener(this));
    }

    public final void setupSizeListener() {
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener(this));
    }

    /**
     * PhotoSourceDialogListener gets the same array the dialog shows, so the indexes it receives
     * line up with these three labels.
     */
    public final void showImageSourceDialog() {
        CharSequence[] imageOptions = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(imageOptions, new PhotoSourceDialogListener(this, imageOptions));
        builder.show();
    }

    /**
     * Appends in display order without clearing the list, so each call adds the 40 ids again.
     * onCreate calls it once, before any sticker dialog can read the list.
     */
    public final void populateStickerList() {
        stickerResIds.add(R.drawable.air_s1);
        stickerResIds.add(R.drawable.air_s2);
        stickerResIds.add(R.drawable.air_s3);
        stickerResIds.add(R.drawable.air_s4);
        stickerResIds.add(R.drawable.air_s5);
        stickerResIds.add(R.drawable.air_s6);
        stickerResIds.add(R.drawable.air_s7);
        stickerResIds.add(R.drawable.air_s8);
        stickerResIds.add(R.drawable.air_s9);
        stickerResIds.add(R.drawable.air_s10);
        stickerResIds.add(R.drawable.air_s11);
        stickerResIds.add(R.drawable.air_s29);
        stickerResIds.add(R.drawable.air_s30);
        stickerResIds.add(R.drawable.air_s12);
        stickerResIds.add(R.drawable.air_s13);
        stickerResIds.add(R.drawable.air_s14);
        stickerResIds.add(R.drawable.air_s15);
        stickerResIds.add(R.drawable.air_s16);
        stickerResIds.add(R.drawable.air_s17);
        stickerResIds.add(R.drawable.air_s18);
        stickerResIds.add(R.drawable.air_s19);
        stickerResIds.add(R.drawable.air_s20);
        stickerResIds.add(R.drawable.air_s21);
        stickerResIds.add(R.drawable.air_s22);
        stickerResIds.add(R.drawable.air_s23);
        stickerResIds.add(R.drawable.air_s24);
        stickerResIds.add(R.drawable.air_s25);
        stickerResIds.add(R.drawable.air_s26);
        stickerResIds.add(R.drawable.air_s27);
        stickerResIds.add(R.drawable.air_s28);
        stickerResIds.add(R.drawable.air_s31);
        stickerResIds.add(R.drawable.air_s32);
        stickerResIds.add(R.drawable.air_s33);
        stickerResIds.add(R.drawable.air_s34);
        stickerResIds.add(R.drawable.air_s35);
        stickerResIds.add(R.drawable.air_s36);
        stickerResIds.add(R.drawable.air_s37);
        stickerResIds.add(R.drawable.air_s38);
        stickerResIds.add(R.drawable.air_s39);
        stickerResIds.add(R.drawable.air_s40);
    }

    public final void setupEffectList() {
        // Eighteen entries with the same icon. The list length sets how many filter cells
        // EffectAdapter shows, and FilterClickListener receives the tapped position within them.
        for (int i = 0; i < 18; i++) {
            effectIconIds.add(R.drawable.air_icon);
        }
        effectAdapter = new EffectAdapter(this, effectIconIds);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new FilterClickListener(this));
    }

    /**
     * The user cannot cancel the dialog, so whatever closes it later needs the reference kept in
     * loadingDialog.
     */
    public void showAdLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.air_dialog_ad, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        ((GifView) dialogView.findViewById(R.id.gifView)).setImageResource(R.drawable.air_icon);
        loadingDialog = builder.create();
        // The transparent window background leaves only the inflated layout and its gif visible.
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * A translucent, untitled dialog that closes on an outside touch or on back_dialog.
     * ImageItemClickListener receives the dialog so that it can act on it when a sticker is
     * chosen.
     */
    public void showStickerDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.air_sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.back_dialog).setOnClickListener(
                new DialogDismissListener(this, dialog)
        );
        stickerGridAdapter = new StickerGridAdapter(getApplicationContext(), stickerResIds);
        GridView gridView = dialog.findViewById(R.id.gridStickerList);
        gridView.setAdapter(stickerGridAdapter);
        gridView.setOnItemClickListener(new ImageItemClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Request codes used here: 1 is a gallery photo, 3 the camera, 2 AIR_AddStickerActivity, and 6
     * a gallery image for a sticker. Picked content is copied into tempFile before cropping. A
     * loaded interstitial delays the crop by three seconds behind the loading dialog, and the
     * delayed task takes over from there. The crop result is handled in the last block whatever
     * the resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // If data is null or the stream cannot be opened, the exception is caught and
                    // the method returns without cropping, which also skips the crop-result block
                    // below.
                    imageUri = data.getData();
                    try (InputStream stream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fos = new FileOutputStream(tempFile)) {
                        copyStream(stream, fos);
                    }

                    if (!interstitialAd.isAdLoaded()) {
                        startCrop();
                    } else {
                        showAdLoadingDialog();
                        final Handler handler = new Handler();
                        handler.postDelayed(new EditAdShowTask(this), 3000L);
                    }
                } catch (Exception e) {
                    return;
                }
            } else if (requestCode == 3) {
                startCrop();
            } else if (requestCode == 2 || requestCode == 6) {
                // For request 2, stickerReady is not 100 at this point, so addBitmapSticker places
                // AIR_AddStickerActivity.selectedBitmap right away.
                if (requestCode == 2) {
                    addBitmapSticker();
                }

                try {
                    imageUri = data.getData();
                    try (InputStream stream = getContentResolver().openInputStream(data.getData());
                         FileOutputStream fos = new FileOutputStream(tempFile)) {
                        copyStream(stream, fos);
                    }

                    // Marks the next crop result as a sticker image. Set only once the pick has been
                    // read, so a result without data (request 2) leaves the next crop the photo's.
                    SharedAppState.cropState = 100;
                    if (!interstitialAd.isAdLoaded()) {
                        startCrop();
                    } else {
                        showAdLoadingDialog();
                        final Handler handler = new Handler();
                        handler.postDelayed(new EditAdWaiter(this), 3000L);
                    }
                } catch (Exception e) {
                    return;
                }
            }
        }

        // When cropState is 100 the crop becomes a sticker. stickerReady is set to 100 so that
        // addBitmapSticker uses croppedBitmap, and that method resets it to 0. Otherwise the crop
        // replaces the photo. If decoding gives null, the current photo is left as it was.
        if (requestCode == CropManager.CROP_REQUEST_CODE) {
            CropImageView.CropResult cropResult = CropManager.getResult(data);
            if (resultCode == RESULT_OK) {
                // BitmapFactory.decodeFile needs a filesystem path, so the crop Uri is resolved
                // through its _data column first.
                imagePath = getRealPathFromUri(cropResult.getUri());
                if (SharedAppState.cropState == 100) {
                    SharedAppState.cropState = 0;
                    croppedBitmap = BitmapFactory.decodeFile(imagePath);
                    SharedAppState.stickerReady = 100;
                    addBitmapSticker();
                } else {
                    image = BitmapFactory.decodeFile(imagePath);
                    if (image != null) {
                        // Clearing the container keeps only one ImageEditView in it. The same
                        // bitmap also goes to filterImage.
                        imageContainer.removeAllViews();
                        photoView = new ImageEditView(this, image);
                        filterImage.setImageBitmap(image);
                        imageContainer.addView(photoView);
                    }
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                cropResult.getError();
            }
            // A sticker crop that failed or was cancelled must not turn the next photo into a sticker.
            SharedAppState.cropState = 0;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Most tool buttons hide footerLayout, the text-sticker footer, and switch effectPanel,
     * brightnessPanel and framePanel so that at most one of them shows. Every tool that edits the
     * picture first requires image to be non-null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_save) {
            // The panels are hidden before the capture in saveImage.
            footerLayout.setVisibility(View.GONE);
            if (image != null) {
                effectPanel.setVisibility(View.GONE);
                brightnessPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                // From API 23 the write permission is checked at run time. When it is granted the
                // image is saved now. Otherwise it is requested with code 5, and this tap saves
                // nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        saveImage();
                    }
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5
                        );
                    }
                } else {
                    saveImage();
                }
            } else {
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_brightness) {
            footerLayout.setVisibility(View.GONE);
            framePanel.setVisibility(View.GONE);
            if (image != null) {
                brightnessPanel.setVisibility(View.VISIBLE);
                effectPanel.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_text) {
            footerLayout.setVisibility(View.GONE);
            if (image != null) {
                brightnessPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
                showStickerDialog();
            } else {
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.iv_filter) {
            footerLayout.setVisibility(View.GONE);
            if (image != null) {
                effectPanel.setVisibility(View.VISIBLE);
                brightnessPanel.setVisibility(View.GONE);
                framePanel.setVisibility(View.GONE);
            } else {
                Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.style) {
            colorPanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.VISIBLE);
            sizePanel.setVisibility(View.GONE);
        } else if (id == R.id.size) {
            sizePanel.setVisibility(View.VISIBLE);
            framePanel.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
        } else if (id == R.id.gravity) {
            colorPanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.GONE);
            sizePanel.setVisibility(View.GONE);
            if (gravityState == 0) {
                gravityState = 1;
                gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.air_ic_alignleft));
                activeSticker.setGravity(Paint.Align.LEFT);
                gravityLabel.setText("Left");
            } else if (gravityState == 1) {
                gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.air_ic_alignright));
                activeSticker.setGravity(Paint.Align.RIGHT);
                gravityLabel.setText("Right");
                gravityState = 2;
            } else if (gravityState == 2) {
                gravityState = 0;
                gravityButton.setImageDrawable(getResources().getDrawable(R.drawable.air_ic_aligncenter));
                activeSticker.setGravity(Paint.Align.CENTER);
                gravityLabel.setText("Center");
            }
        } else if (id == R.id.color) {
            colorPanel.setVisibility(View.VISIBLE);
            framePanel.setVisibility(View.GONE);
            stylePanel.setVisibility(View.GONE);
            sizePanel.setVisibility(View.GONE);
        } else if (id == R.id.gallary) {
            footerLayout.setVisibility(View.GONE);
            effectPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.GONE);
            showImageSourceDialog();
        } else if (id == R.id.frame) {
            effectPanel.setVisibility(View.GONE);
            brightnessPanel.setVisibility(View.GONE);
            framePanel.setVisibility(View.VISIBLE);
        } else if (id == R.id.sticker) {
            footerLayout.setVisibility(View.GONE);
            if (image != null) {
                brightnessPanel.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, AIR_AddStickerActivity.class), 2);
            } else {
                Toast.makeText(this, "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.imgsticker) {
            footerLayout.setVisibility(View.GONE);
            if (image != null) {
                pickStickerImage();
            } else {
                Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * setContentView has to come before initViews, the ad loaders and the list setups, because all
     * of them look up views. The interstitial starts loading first so that it has the most time
     * before a pick result asks whether it is ready.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_edit_activity);
        loadInterstitialAd();

        bannerBottom = findViewById(R.id.baannnerbottom);
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        populateStickerList();
        initViews();
        setupTemplateList();
        setupFontList();

        // "mounted" is the value of Environment.MEDIA_MOUNTED. With external storage available the
        // temp file goes to its root; otherwise it goes to the app's internal files directory.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempFile = new File(getFilesDir(), "temp_photo.jpg");
        }
    }

    /**
     * Both ads are null-checked because the banner is created only when a network was available in
     * onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Crops imageUri at a 1:1 ratio with guidelines shown. The result returns to onActivityResult
     * under CropManager.CROP_REQUEST_CODE.
     */
    public final void startCrop() {
        CropManager.Builder builder = CropManager.of(imageUri);
        builder.setAspectRatio(1, 1);
        builder.setGuidelines(CropImageView.Guidelines.ON);
        builder.start(this);
    }

    /**
     * Rebuilds the list with 12 frame drawables in display order each time it runs. setupFrameList
     * calls it before creating the adapter.
     */
    public final void initFrames() {
        frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(R.drawable.air_fra1));
        frameItems.add(new FrameItem(R.drawable.air_fra2));
        frameItems.add(new FrameItem(R.drawable.air_fra3));
        frameItems.add(new FrameItem(R.drawable.air_fra4));
        frameItems.add(new FrameItem(R.drawable.air_fra5));
        frameItems.add(new FrameItem(R.drawable.air_fra6));
        frameItems.add(new FrameItem(R.drawable.air_fra7));
        frameItems.add(new FrameItem(R.drawable.air_fra8));
        frameItems.add(new FrameItem(R.drawable.air_fra9));
        frameItems.add(new FrameItem(R.drawable.air_fra10));
        frameItems.add(new FrameItem(R.drawable.air_fra11));
        frameItems.add(new FrameItem(R.drawable.air_fra12));
    }

    /**
     * Hue runs 0 to 360 in steps of 20, which is 19 values, and hue 360 lands on the same red as
     * hue 0. That gives 19 full colours, 57 lighter tints at saturations 0.25, 0.5 and 0.75, and
     * 38 darker shades at values 0.5 and 0.75, followed by greys from black upward in 0.1 value
     * steps. All entries are boxed opaque ARGB ints.
     */
    public static ArrayList buildColorList() {
        ArrayList list = new ArrayList();
        int huePos = 0;
        while (huePos <= 360) {
            list.add(hsvToColor(huePos, 1.0f, 1.0f));
            huePos += 20;
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            list.add(hsvToColor(hue, 0.25f, 1.0f));
            list.add(hsvToColor(hue, 0.5f, 1.0f));
            list.add(hsvToColor(hue, 0.75f, 1.0f));
        }
        for (int hue = 0; hue <= 360; hue += 20) {
            list.add(hsvToColor(hue, 1.0f, 0.5f));
            list.add(hsvToColor(hue, 1.0f, 0.75f));
        }
        float gray = 0.0f;
        while (gray <= 1.0f) {
            list.add(hsvToColor(0.0f, 0.0f, gray));
            gray += 0.1f;
        }
        return list;
    }

    /**
     * With no stickerBitmap set, the default bubble drawable is used. MATCH_PARENT layout params
     * make the sticker view fill the canvas.
     */
    public final void addImageSticker() {
        // The listener receives the new view so that its callbacks know which sticker raised them.
        // The sticker is recorded in stickerViews and becomes the active one, which deactivates
        // any other.
        StickerView stickerView = new StickerView(this, -1, 0L);
        if (stickerBitmap == null) {
            stickerView.setImageResource(R.drawable.air_bubble_7_rb);
        } else {
            stickerView.setBitmap(stickerBitmap);
        }
        stickerView.setOperationListener(new StickerCallbacks(this, stickerView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasLayout.addView(stickerView, params);
        stickerViews.add(stickerView);
        setActiveSticker(stickerView);
    }

    public final void addBitmapSticker() {
        BitmapStickerView bitmapStickerView = new BitmapStickerView(this);
        // Consumes and resets the flag set by a sticker crop, so a later call from request 2 falls
        // back to AIR_AddStickerActivity.selectedBitmap.
        if (SharedAppState.stickerReady == 100) {
            bitmapStickerView.setBitmap(croppedBitmap);
            SharedAppState.stickerReady = 0;
        } else {
            bitmapStickerView.setBitmap(AIR_AddStickerActivity.selectedBitmap);
        }
        bitmapStickerView.setOperationListener(new StickerEditListener(this, bitmapStickerView));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        canvasLayout.addView(bitmapStickerView, params);
        stickerViews.add(bitmapStickerView);
        setActiveBitmapSticker(bitmapStickerView);
    }

    /**
     * Shows a blocking progress dialog, writes the captured bitmap as a PNG off the main thread,
     * then on the main thread has the file scanned into the media store and opens
     * AIR_ShareActivity. With a loaded interstitial, it opens the share screen two seconds later
     * behind the loading dialog.
     */
    public class ImageSaveTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;
        public Bitmap bitmap;
        /**
         * Public handle to the enclosing activity for the listeners that receive the task itself,
         * such as EditScanListener and ShareLaunchTask.
         */
        public AIR_EditActivity activity = AIR_EditActivity.this;

        public ImageSaveTask(Bitmap b) {
            this.bitmap = b;
        }

        @Override
        public void onPostExecute(File file) {
            progressDialog.dismiss();
            // doInBackground returns null when the PNG could not be written.
            if (file == null) {
                Toast.makeText(AIR_EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }
            MediaScannerConnection.scanFile(AIR_EditActivity.this,
                    new String[]{file.toString()},
                    null,
                    new EditScanListener(this));
            if (AIR_EditActivity.this.interstitialAd == null || !AIR_EditActivity.this.interstitialAd.isAdLoaded()) {
                AIR_EditActivity.this.startActivityForResult(new Intent(AIR_EditActivity.this, AIR_ShareActivity.class), 1);
            } else {
                AIR_EditActivity.this.showAdLoadingDialog();
                new Handler().postDelayed(new ShareLaunchTask(this), 2000L);
            }
        }

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(AIR_EditActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public File doInBackground(File... params) {
            // The folder is named after the app_name string, under the external storage root.
            // mkdirs does nothing when the folder already exists.
            File sdCard = Environment.getExternalStorageDirectory();
            File folder = new File(sdCard.getAbsolutePath() + "/" +
                    AIR_EditActivity.this.getResources().getString(R.string.app_name));
            folder.mkdirs();
            // Names have one-second resolution, so two saves within the same second get the same
            // name, and the second write replaces the first file.
            String photoName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
            File file = new File(folder, photoName);
            // The path is recorded before the write, so it is set even when the write then fails.
            SharedAppState.imagePath = sdCard.getAbsolutePath() + "/" +
                    AIR_EditActivity.this.getResources().getString(R.string.app_name) + "/" + photoName;
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }
    }

    /**
     * Finds the views and attaches this activity as click listener to each tool button. It loads
     * the frame overlay chosen by the intent, wires the seek bars, the sticker text callback and
     * the effect list, sets the footer from any sticker left active, and fills the frame list.
     */
    public final void initViews() {
        canvasLayout = findViewById(R.id.farme_main);
        saveLayout = findViewById(R.id.savelayout123);
        footerLayout = findViewById(R.id.footer1);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.iv_save);
        saveButton.setOnClickListener(this);
        galleryButton = findViewById(R.id.gallary);
        galleryButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);
        textButton = findViewById(R.id.iv_text);
        textButton.setOnClickListener(this);
        filterButton = findViewById(R.id.iv_filter);
        filterButton.setOnClickListener(this);
        imageStickerButton = findViewById(R.id.imgsticker);
        imageStickerButton.setOnClickListener(this);
        sizeButton = findViewById(R.id.size);
        sizeButton.setOnClickListener(this);
        colorButton = findViewById(R.id.color);
        colorButton.setOnClickListener(this);
        styleButton = findViewById(R.id.style);
        styleButton.setOnClickListener(this);
        gravityButton = findViewById(R.id.gravity);
        gravityButton.setOnClickListener(this);
        frameButton = findViewById(R.id.frame);
        frameButton.setOnClickListener(this);
        gravityLabel = findViewById(R.id.txtgrevity);
        brightnessButton = findViewById(R.id.iv_brightness);
        brightnessButton.setOnClickListener(this);
        brightnessPanel = findViewById(R.id.ll_brightness);
        sizePanel = findViewById(R.id.ll_size);
        imageContainer = findViewById(R.id.rlmain);
        frameImage = findViewById(R.id.frameimg);
        filterImage = findViewById(R.id.filterimg);
        brightnessSeekBar = findViewById(R.id.seek_bright);
        sizeSeekBar = findViewById(R.id.seek_bright1);
        effectPanel = findViewById(R.id.ll_effect);
        effectList = findViewById(R.id.hlv_effect);
        colorPanel = findViewById(R.id.lltemplete);
        stylePanel = findViewById(R.id.lltemplete1);
        framePanel = findViewById(R.id.lltemplete3);

        // Falls back to 1 when the extra is absent. A value outside ResIds.primaryResIds throws on
        // the next lookup.
        frameIndex = getIntent().getIntExtra("data", 1);
        Log.println(Log.ASSERT, "poss", frameIndex + "new");
        Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(), ResIds.primaryResIds[frameIndex]);
        frameImage.setImageBitmap(frameBitmap);

        setupBrightnessListener();
        stickerViews = new ArrayList<>();
        stickerPicker = new StickerOptions(this);
        stickerPicker.setTextCallback(new TextEditListener(this));
        footerLayout.setVisibility(View.GONE);
        setupSizeListener();
        setupEffectList();

        // Because activeSticker is static, it can still refer to a sticker from an earlier
        // instance of this activity. The footer visibility follows the boolean that
        // setActive(true) returns.
        if (activeSticker != null) {
            if (activeSticker.setActive(true)) {
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                footerLayout.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                stylePanel.setVisibility(View.GONE);
                sizePanel.setVisibility(View.GONE);
            }
        } else {
            footerLayout.setVisibility(View.GONE);
        }

        setupFrameList();
        // Touches on the frame overlay go to EditTouchListener, since the frame image is drawn
        // over the photo.
        frameImage.setOnTouchListener(new EditTouchListener(this));
    }

    /**
     * With external storage mounted, the camera writes into tempFile through a FileProvider Uri,
     * and the authority string must match the provider declared for this package. imageUri is set
     * to the same Uri so that request 3 can crop the camera's file. "output" is the value of
     * MediaStore.EXTRA_OUTPUT. With no camera app the exception is caught and nothing happens.
     */
    public final void launchCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            Uri outputUri;
            if ("mounted".equals(Environment.getExternalStorageState())) {
                String packageName = getApplicationContext().getPackageName();
                cameraUri = FileProvider.getUriForFile(this,
                        packageName + ".my.package.name.provider", tempFile);
                outputUri = cameraUri;
            } else {
                outputUri = EmptyUriHolder.uri;
            }
            imageUri = outputUri;
            intent.putExtra("output", imageUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Fills the colour list from buildColorList. EditColorClickListener handles the position the
     * user taps.
     */
    public void setupTemplateList() {
        ArrayList colors = buildColorList();
        templateList = findViewById(R.id.templetelist);
        ThemeColorAdapter adapter = new ThemeColorAdapter(this, colors);
        templateList.setAdapter(adapter);
        templateList.setOnItemClickListener(new EditColorClickListener(this));
    }

    /**
     * The adapter gets the fontFiles array itself, so positions from EditFontClickListener index
     * into it.
     */
    public final void setupFontList() {
        fontList = findViewById(R.id.templetelist1);
        FontAdapter adapter = new FontAdapter(this, fontFiles);
        fontList.setAdapter(adapter);
        fontList.setOnItemClickListener(new EditFontClickListener(this));
    }

    /**
     * initFrames must run first so that the adapter receives a filled list.
     */
    public void setupFrameList() {
        initFrames();
        frameList = findViewById(R.id.templetelist3);
        frameListAdapter = new ThemeAdapter(this, frameItems);
        Log.e("hey", String.valueOf(frameItems));
        frameList.setAdapter(frameListAdapter);
        frameList.setOnItemClickListener(new EditImageClickListener(this));
    }

    /**
     * The result returns under request code 6 and is handled as a sticker image.
     */
    public final void pickStickerImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 6);
    }

    /**
     * The result returns under request code 1 and is handled as the main photo.
     */
    public void pickGalleryImage() {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Alpha is fixed at 255, so every colour produced here is opaque.
     */
    public static int hsvToColor(float h, float s, float v) {
        float[] hsv = new float[]{h, s, v};
        int alpha = 255;
        return Color.HSVToColor(alpha, hsv);
    }

    /**
     * Both stickers are deactivated before the canvas is drawn into the cache, so neither is
     * captured in its active state. The bitmap is taken while the cache is enabled, and the task
     * then writes it on a background thread.
     */
    public final void saveImage() {
        if (activeBitmapSticker != null) {
            activeBitmapSticker.setActive(false);
        }
        if (activeSticker != null) {
            activeSticker.setActive(false);
        }
        canvasLayout.setDrawingCacheEnabled(true);
        canvasLayout.buildDrawingCache();
        Bitmap canvasBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
        new ImageSaveTask(canvasBitmap).execute(new File[0]);
        canvasLayout.setDrawingCacheEnabled(false);
    }

    /**
     * Reads the _data column of the first row. When the resolver returns no cursor, the Uri's own
     * path is used instead. The cursor is closed before returning.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] projection = new String[]{"_data"};
        Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        cursor.close();
        return path;
    }

    /**
     * newSticker must be non-null, because it is activated without a check after both current
     * selections are cleared.
     */
    public final void setActiveSticker(StickerView newSticker) {
        if (activeBitmapSticker != null) {
            activeBitmapSticker.setActive(false);
        }
        if (activeSticker != null) {
            activeSticker.setActive(false);
        }
        activeSticker = newSticker;
        activeSticker.setActive(true);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. A 2500-byte stream typically arrives as
     * 1024, 1024 and 452 bytes, and only bytesRead bytes are written, so a short final read never
     * writes stale buffer bytes. Neither stream is closed here; the callers close them with
     * try-with-resources.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1) {
                return;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Same order as setActiveSticker: both kinds are cleared, then the new bitmap sticker, which
     * must be non-null, is activated.
     */
    public final void setActiveBitmapSticker(BitmapStickerView newSticker) {
        if (activeBitmapSticker != null) {
            activeBitmapSticker.setActive(false);
        }
        if (activeSticker != null) {
            activeSticker.setActive(false);
        }
        activeBitmapSticker = newSticker;
        activeBitmapSticker.setActive(true);
    }
}
