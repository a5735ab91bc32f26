package com.ralladex.photo.frame.AirForcePhotoFrame;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import host.MediaStoreProvider;

/**
 * The host's part of a device for each run: mounted external storage, the MediaStore stand-in, and
 * a FileProvider whose roots follow this run's external storage.
 */
final class Host {
    static void prepare() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // FileProvider keeps the roots of its first call; each test has a new external storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
