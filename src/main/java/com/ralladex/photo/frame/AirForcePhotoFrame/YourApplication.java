/*
 * Application subclass that starts Audience Network SDK setup once per process, before any
 * activity creates ad views.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class YourApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // ✅ Initialize Facebook Audience Network
        AudienceNetworkAds.initialize(this);
    }
}
