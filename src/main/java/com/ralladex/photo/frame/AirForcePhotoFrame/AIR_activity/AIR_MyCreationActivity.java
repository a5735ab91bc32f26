/*
 * Finds the images this app has saved through MediaStore, by matching their bucket name to the app
 * name, and shows them in a two-column grid; any of them can open in a detail view on the same
 * screen. The title text doubles as the mode flag: it equals R.string.Album in grid mode and holds
 * the image's date in detail mode, and the back key relies on that. The delete button asks to
 * remove the shown image when the detail bar is visible and every file in the app's storage folder
 * otherwise, each after a confirm dialog. Sharing turns a file path into a FileProvider content
 * URI. A banner ad (only when online) and an interstitial are created in onCreate and destroyed in
 * onDestroy.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import lal.adhish.gifprogressbar.GifView;

import android.app.AlertDialog;
import androidx.core.content.FileProvider;
import unnamed.MoreShareClickListener;
import unnamed.MediaUriListener;
import unnamed.CreationInterstitialAdListener;
import unnamed.CreationBannerAdListener;
import unnamed.CreationBackClickListener;
import unnamed.CreationActionClickListener;
import unnamed.DeleteConfirmListener;
import unnamed.ClearConfirmListener;
import unnamed.CreationScanListener;
import unnamed.AdGatedClickListener;
import unnamed.InstagramShareClickListener;
import unnamed.FbShareClickListener;
import unnamed.TwitterShareClickListener;
import unnamed.AlbumItemClickListener;
import unnamed.AlbumShareClickListener;
import unnamed.AlbumDeleteClickListener;
import unnamed.DelayedDeleteRunnable;

public class AIR_MyCreationActivity extends Activity {

    public RelativeLayout bottomLayout;
    public Activity activity = this;

    public RecyclerView recyclerView;

    /**
     * Holds file paths from the DATA column. AlbumAdapter gets this same list object, so clearing
     * or refilling it and then calling notifyDataSetChanged updates the grid.
     */
    public ArrayList<String> modalArrayList = new ArrayList<String>();

    public LinearLayout noImageLayout;

    public AlbumAdapter adapter;

    public String projection[] = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
    /**
     * The single placeholder is filled with the app name in loadImagesFromMediaStore, so only
     * images whose bucket folder carries that name are listed.
     */
    public String Selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?";

    public AlertDialog loadingDialog;

    public AIR_MyCreationActivity instance;

    /**
     * Uri of the image open in detail view; it is null until the first showImageDetail, and
     * scanMediaFile does nothing while it is null.
     */
    public Uri viewUri;

    public LinearLayout backLayout, deleteLayout;

    public TextView txtTitle;

    public LinearLayout bannerBottom;
    public AdView bannerAd;
    public String appName;

    public com.ralladex.photo.frame.AirForcePhotoFrame.AIR_view.AIR_TouchImageView image;

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_creation);

        // The interstitial starts loading whether or not a network is available, unlike the banner
        // below.
        loadInterstitialAd();

        bannerBottom = findViewById(R.id.baannnerbottom);

        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        // initViews must run before setupGallery, which uses the views it finds.
        initViews();

        setupGallery();

        setClickListeners();
    }


    @Override
    public void onBackPressed() {
        // In grid mode the back key leaves the screen; in detail mode it returns to the grid
        // instead.
        if (txtTitle.getText().equals(getString(R.string.Album))) {
            super.onBackPressed();
        } else {
            hideDetailView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerAd stays null when onCreate found no network.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public final void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        noImageLayout = findViewById(R.id.noImage);
        bottomLayout = findViewById(R.id.layBottom);
        backLayout = findViewById(R.id.layBack);
        deleteLayout = findViewById(R.id.layDelete);
        txtTitle = findViewById(R.id.txtTitle);
        image = findViewById(R.id.imgFull);

        // On a fresh activity viewUri is still null here, so this call does nothing.
        scanMediaFile();

        appName = getString(R.string.app_name);
    }

    public final void setClickListeners() {
        backLayout.setOnClickListener(new CreationBackClickListener(this));
        deleteLayout.setOnClickListener(new CreationActionClickListener(this)
        );
    }

    /**
     * A visible bottom bar marks detail mode, so the delete action targets the shown image there
     * and every image in grid mode.
     */
    public final void handleDeleteClick() {
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            showDeleteConfirmDialog();
        } else {
            showDeleteAllDialog();
        }
    }

    public final void showDeleteAllDialog() {
        // One listener instance handles both buttons; the dialog tells it which button was
        // pressed.
        ClearConfirmListener ccl = new ClearConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete all images?");
        builder.setPositiveButton("Yes", ccl);
        builder.setNegativeButton("No", ccl);
        builder.show();
    }

    /**
     * Deletes each direct child of <external storage>/<app name> without recursing and calls
     * onFileDeleted for each one, so every file triggers its own media scan and grid reset.
     * Nothing happens when that path is not a directory.
     */
    public void deleteAllFiles() {
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString();
        String targetPath = ExternalStorageDirectoryPath + File.separator + getResources().getString(R.string.app_name);
        File targetDirector = new File(targetPath);
        if (targetDirector.isDirectory()) {
            String[] children = targetDirector.list();
            for (int i = 0; i < children.length; i++) {
                File file = new File(targetDirector, children[i]);
                file.delete();
                onFileDeleted(file);
            }
        }
    }

    public final void showDeleteConfirmDialog() {
        DeleteConfirmListener dcl = new DeleteConfirmListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Are you sure to delete?");
        builder.setPositiveButton("Yes", dcl);
        builder.setNegativeButton("No", dcl);
        builder.show();
    }

    /**
     * Images are loaded before the adapter is built, so the first layout already has them. The
     * empty-state view, the delete button and the title are then set from the list size, which
     * leaves the screen in grid mode.
     */
    public final void setupGallery() {

        loadImagesFromMediaStore();

        instance = new AIR_MyCreationActivity();
        adapter = new AlbumAdapter(activity, modalArrayList);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        if (modalArrayList.size() == 0) {
            noImageLayout.setVisibility(View.VISIBLE);
        } else {
            noImageLayout.setVisibility(View.GONE);
        }

        hideDetailView();
        setDeleteButtonVisibility(modalArrayList.size());
        txtTitle.setText(getString(R.string.Album));
    }

    /**
     * The list is cleared first, so a reload never duplicates paths. The cursor is walked by its
     * count after moveToFirst, so an empty result adds nothing and a null cursor leaves the list
     * empty.
     */
    public final void loadImagesFromMediaStore() {

        modalArrayList.clear();

        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = activity.getContentResolver().query(allImagesuri, projection, Selection, new String[]{getResources().getString(R.string.app_name)}, null);
        if (cursor != null) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                // Only the file path from the DATA column is kept for each row.
                int path_Column_Index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                modalArrayList.add(cursor.getString(path_Column_Index));
                cursor.moveToNext();
            }
            cursor.close();
        }
    }

    /**
     * Tells the media index about the deletion. Below KitKat this is a media-mounted broadcast for
     * the whole external storage; from KitKat on, only this path is scanned, with
     * CreationScanListener as the callback. The grid is then emptied rather than reloaded, which
     * shows the empty-state view and hides the delete button.
     */
    public void onFileDeleted(File path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.sendBroadcast(
                    new Intent(
                            Intent.ACTION_MEDIA_MOUNTED,
                            Uri.parse("file://" + Environment.getExternalStorageDirectory()))
            );
        } else {
            MediaScannerConnection.scanFile(activity, new String[]{path.toString()},
                    null, new CreationScanListener(this));
        }
        modalArrayList.clear();
        adapter.notifyDataSetChanged();
        noImageLayout.setVisibility(View.VISIBLE);
        setDeleteButtonVisibility(0);
    }

    public void setDeleteButtonVisibility(int size) {
        if (size == 0) {
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also restores the title, which is what onBackPressed checks to tell grid mode from detail
     * mode.
     */
    public void hideDetailView() {
        bottomLayout.setVisibility(View.GONE);
        txtTitle.setText(getString(R.string.Album));
    }

    /**
     * An inner class, not a static one, so shareAlbumImage can reach the enclosing activity's
     * getFilePath.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

        public Activity activity;

        public ArrayList<String> paths;

        public AlbumAdapter(Activity activity, ArrayList<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        /**
         * Static entry point for listener classes that hold the adapter.
         */
        public static void requestShare(AlbumAdapter adapter, Uri uri) {
            adapter.shareAlbumImage(uri);
        }

        @Override
        public AlbumAdapter.AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.air_adapter_album, parent, false);
            return new AlbumAdapter.AlbumViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final AlbumAdapter.AlbumViewHolder viewHolder, final int position) {

            String uriString = paths.get(position);
            final Uri uri = Uri.parse(uriString);
            viewHolder.imageView.setImageURI(uri);

            // The name is taken between the last slash and the last dot, so a path with no dot
            // after its last slash makes substring throw.
            String path = paths.get(position);

            // file names are expected as <yyyyMMdd>_<HHmmss>.<ext>
            String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

            // With no underscore the split has one element, so reading index 1 throws the caught
            // ArrayIndexOutOfBoundsException and mTime stays null.
            String[] time_date = name.split("_");

            // For example, 143005 parses to 14:30:05 and prints as 02:30 PM. The output pattern
            // uses the default locale, so the AM/PM text follows the device.
            DateFormat inputFormat = new SimpleDateFormat("HHmmss", Locale.ENGLISH);
            Date mTime = null;
            try {
                mTime = inputFormat.parse(time_date[1]);
            } catch (ParseException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            // If the parse above failed, mTime is null and the title below is the file name.
            String printTime = mTime == null ? null : timeFormat.format(mTime);


            DateFormat inputDate = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            Date pathDate = null;
            try {
                // Index 0 always exists because split returns at least one element, so only
                // ParseException needs catching here.
                pathDate = inputDate.parse(time_date[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat printDate = new SimpleDateFormat("dd/MM/yyyy");
            // The date part is read as yyyyMMdd and printed as dd/MM/yyyy, then the time is
            // appended. This string becomes the detail-view title; a name in another form stands as is.
            String sDate = pathDate == null || mTime == null ? name : printDate.format(pathDate) + " " + printTime;

            // Each listener takes this row's values at bind time, so a recycled holder is rewired
            // on every bind.
            viewHolder.imageView.setOnClickListener(new AlbumItemClickListener(this, uri, sDate, position, path));

            viewHolder.shareButton.setOnClickListener(new AlbumShareClickListener(this, uri));

            viewHolder.deleteButton.setOnClickListener(new AlbumDeleteClickListener(this, uri, position));

        }


        @Override
        public int getItemCount() {
            return paths.size();
        }

        /**
         * new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
         * 100 ms later with the path and position captured now.
         */
        public void deleteAfterDelay(String Path, int pos) {
            new Handler().postDelayed(new DelayedDeleteRunnable(this, Path, pos), 100);
        }

        public class AlbumViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public LinearLayout deleteButton, shareButton;

            public AlbumViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imageView);
                deleteButton = itemView.findViewById(R.id.imgDelete);
                shareButton = itemView.findViewById(R.id.imgShare);
            }
        }

        public final void shareAlbumImage(Uri uri) {
            // The authority string must match a FileProvider declared for this package, and the
            // file must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            File file = new File(resolveFilePath(AIR_MyCreationActivity.this, uri));
            String playStoreLink = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Uri contentUri = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".my.package.name.provider",
                    file
            );
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            // The read grant lets the receiving app open the content URI without its own storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + activity.getResources().getString(R.string.app_name) + "\n" + playStoreLink);
            activity.startActivity(shareIntent);
        }
    }

    /**
     * Detail-view state, all set together in showImageDetail.
     */
    public Intent shareIntent;
    public Uri currentUri;
    public int position;
    public String imageCaption;

    public void showImageDetail(Uri uri, String date, int pos, String caption) {
        // Setting the title to the date takes the screen out of grid mode, so the next back press
        // returns to the grid.
        txtTitle.setText(date);
        bottomLayout.setVisibility(View.VISIBLE);

        currentUri = uri;
        position = pos;
        imageCaption = caption;

        image.setImageURI(uri);

        viewUri = uri;

        scanMediaFile();

        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // --- WhatsApp ---
        findViewById(R.id.lyWhatsapp).setOnClickListener(new AdGatedClickListener(this));

        // --- Instagram ---
        findViewById(R.id.lyInsta).setOnClickListener(new InstagramShareClickListener(this));

        // --- Facebook ---
        findViewById(R.id.lyFb).setOnClickListener(new FbShareClickListener(this));

        // --- Twitter ---
        findViewById(R.id.lyTwitter).setOnClickListener(new TwitterShareClickListener(this));

        // --- More / General Share ---
        findViewById(R.id.lyMore).setOnClickListener(new MoreShareClickListener(this));


    }


    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    /**
     * Follows the same order as the main screen: build the view, attach it to banner_container,
     * set CreationBannerAdListener, then load.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb),
                AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new CreationBannerAdListener(this));

        bannerAd.loadAd();
    }

    /**
     * Codes 1 to 5 and 7 each name a fixed package. isAppInstalled already starts the share when
     * the package exists, so this method only adds the toast for a missing package. Code 6 shares
     * with no target package, and any other code does nothing.
     */
    public void shareWithApp(int option) {
        switch (option) {
            case 1:
                if (!isAppInstalled("com.whatsapp")) {
                    Toast.makeText(this, "Install WhatsApp first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!isAppInstalled("com.instagram.android")) {
                    Toast.makeText(this, "Install Instagram first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                if (!isAppInstalled("com.facebook.katana")) {
                    Toast.makeText(this, "Install Facebook first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (!isAppInstalled("com.facebook.orca")) {
                    Toast.makeText(this, "Install Facebook Messenger first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 5:
                if (!isAppInstalled("com.bsb.hike")) {
                    Toast.makeText(this, "Install Hike first", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                shareImage("");
                break;
            case 7:
                if (!isAppInstalled("com.twitter.android")) {
                    Toast.makeText(this, "Install Twitter first", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. On success
     * this method calls shareImage before returning true, so the check has a side effect.
     */
    public boolean isAppInstalled(String packageName) {
        boolean installed;
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            shareImage(packageName);//CALL THIS METHOD TO SHARE IMAGE TO SPECIFIC APP
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
            e.printStackTrace();
        }
        return installed;
    }

    /**
     * Asks the media scanner to index the file behind viewUri; MediaUriListener receives the
     * result.
     */
    public void scanMediaFile() {
        if (viewUri != null) {
            File file = new File(getFilePath(viewUri));
            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{file.toString()},
                    null,
                    new MediaUriListener(this)
            );
        }
    }

    /**
     * viewUri must be set, since its path is looked up first. An empty packageName skips
     * setPackage, which leaves the system to offer every app that accepts the send.
     */
    public final void shareImage(String packageName) {
        File file = new File(getFilePath(viewUri));
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".my.package.name.provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        if (!packageName.equals("")) shareIntent.setPackage(packageName);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + playStoreLink);
        startActivity(shareIntent);
    }

    public final String getFilePath(Uri uri) {
        // A null cursor falls back to the uri's own path. A cursor with no rows fails moveToFirst,
        // and the getString that follows then throws.
        Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        cursor.close();
        return path;
    }

    /**
     * Static bridges like this one and the two below let listener classes reach members through an
     * activity reference.
     */
    public static String resolveFilePath(AIR_MyCreationActivity activity, Uri uri) {
        return activity.getFilePath(uri);
    }

    public static void onDeleteClicked(AIR_MyCreationActivity activity) {
        activity.handleDeleteClick();
    }

    public static InterstitialAd getInterstitialAd(AIR_MyCreationActivity activity) {
        return activity.interstitialAd;
    }


    public void showNoImage() {
        noImageLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Created with the application context and the placement id from R.string.interstitial_fb;
     * CreationInterstitialAdListener receives its events, and getInterstitialAd exposes it.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(getApplicationContext(), getResources().getString(R.string.interstitial_fb));
        interstitialAd.setAdListener(new CreationInterstitialAdListener(this));
        interstitialAd.loadAd();
    }

    /**
     * Neither the back key nor an outside tap can cancel the dialog, so loadingDialog is the
     * handle for dismissing it. The transparent window background leaves only the inflated layout
     * and its gif visible.
     */
    public void showLoadingDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(AIR_MyCreationActivity.this);
        View v = getLayoutInflater().inflate(R.layout.air_dialog_ad, null);
        b.setView(v);
        b.setCancelable(false);
        GifView gifView = v.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        loadingDialog = b.create();
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
