/*
 * Lets the user pick one sticker: a horizontal strip lists the catalog's categories, and a
 * three-column grid shows the bitmaps loaded from the chosen category's asset path, starting with
 * the first category. Tapping a category loads a fresh list and rebuilds the grid adapter around
 * it. Tapping a sticker copies that bitmap into static fields, wraps it in a drawable, and
 * finishes with RESULT_OK so the launching screen can read the choice.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

import unnamed.BackPressListener;
import unnamed.StickerCatalog;
import unnamed.StickerListAdapter;
import unnamed.StickerThumbAdapter;

public class AIR_AddStickerActivity extends Activity implements StickerThumbAdapter.StickerListener, StickerListAdapter.StickerSelectListener {

    public RecyclerView assetRecycler, categoryRecycler;

    public StickerListAdapter categoryAdapter;
    public StickerThumbAdapter stickerAdapter;
    /**
     * Each category load replaces this list rather than refilling it, so the grid adapter has to
     * be rebuilt after every assignment to see the new list.
     */
    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<Bitmap>();


    /**
     * Static so the choice outlives this activity; only finishWithSticker writes it, and it keeps
     * its value until the next pick.
     */
    public static Bitmap selectedBitmap;
    public static Drawable selectedDrawable;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_layout_sticker);

        categoryRecycler = findViewById(R.id.recyclerViewStickerMenu);
        categoryRecycler.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        );

        categoryAdapter = new StickerListAdapter(this, StickerCatalog.getStickers());
        categoryRecycler.setAdapter(categoryAdapter);

        assetRecycler = findViewById(R.id.recyclerViewSticker);
        assetRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        stickerBitmaps.clear();
        // Index 0 opens the screen on the first catalog entry, so an empty catalog makes get(0)
        // throw before the screen is shown.
        stickerBitmaps = StickerCatalog.loadAssetBitmaps(this, StickerCatalog.getStickers().get(0).getAssetPath());
        stickerAdapter = new StickerThumbAdapter(this, stickerBitmaps);
        assetRecycler.setAdapter(stickerAdapter);
        findViewById(R.id.back).setOnClickListener(new BackPressListener(this));
    }

    @Override
    public void onStickerSelected(int category) {
        loadStickerCategory(category);
    }

    @Override
    public void onItemSelected(int index) {
        finishWithSticker(index);
    }

    public final void loadStickerCategory(int category) {

        String stickerFile = StickerCatalog.getStickers().get(category).getAssetPath();
        // Clearing empties the list the old adapter still holds, before the field is pointed at
        // the new one.
        stickerBitmaps.clear();
        stickerBitmaps = StickerCatalog.loadAssetBitmaps(this, stickerFile);

        stickerAdapter = new StickerThumbAdapter(this, stickerBitmaps);
        assetRecycler.setAdapter(stickerAdapter);
        // Marks the tapped category as selected in the strip adapter once the grid has switched.
        categoryAdapter.setSelected(category);
    }

    public final void finishWithSticker(int index) {
        // index must fall inside the current category's list; the drawable wraps this same bitmap
        // using this activity's resources.
        selectedBitmap = stickerBitmaps.get(index);
        selectedDrawable = new BitmapDrawable(getResources(), selectedBitmap);
        setResult(RESULT_OK);
        finish();
    }
}
