/*
 * Home screen that shows a two-column grid built from ResIds.secondaryResIds and the items list,
 * wires the back button, and adds a banner ad only when a network is connected or connecting.
 * Without a network the banner row is hidden and no ad view is created, which is why onDestroy
 * checks for null before destroying it.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;

import android.app.Activity;
import unnamed.ImageAdapter;
import unnamed.MainBackClickListener;
import unnamed.MainBannerAdListener;
import unnamed.ResIds;

public class AIR_MainActivity extends Activity {

    public ArrayList<String> items;

    public ImageAdapter adapter;

    public LinearLayout bannerBottom;

    public AdView bannerAd;

    public RecyclerView recyclerView;

    public final void setupRecyclerView() {
        recyclerView = findViewById(R.id.recycleview);
        // The adapter receives the items field as it stands at the moment of this call.
        adapter = new ImageAdapter(this, ResIds.secondaryResIds, items);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.air_activity_main);

        bannerBottom = findViewById(R.id.baannnerbottom);

        // The choice is made once, at creation; a network that appears later does not bring the
        // banner back.
        if (isNetworkAvailable()) {
            loadBannerAd();
            bannerBottom.setVisibility(View.VISIBLE);
        } else {
            bannerBottom.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_back).setOnClickListener(new MainBackClickListener(this));

        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means offline; a network that is still connecting counts as
        // available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }



    /**
     * The view is built on the application context with the placement id from R.string.banner_fb.
     * It is attached to banner_container and given its listener before it is loaded, so load
     * callbacks reach MainBannerAdListener.
     */
    public final void loadBannerAd() {
        bannerAd = new AdView(getApplicationContext(),
                getResources().getString(R.string.banner_fb),
                AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new MainBannerAdListener(this));

        bannerAd.loadAd();
    }
}
