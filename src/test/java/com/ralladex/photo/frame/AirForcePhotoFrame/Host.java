/*
 * Resets the static fields that screens share across activities, then mounts external storage,
 * registers the media provider and empties FileProvider's root cache. Both test classes call
 * prepare from @Before, so each test starts from the same state whichever test ran before it.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame;

import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_AddStickerActivity;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_EditActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import host.MediaStoreProvider;
import unnamed.SharedAppState;

/**
 * The host's part of a device for each run: a fresh process's static state, mounted external
 * storage, the MediaStore stand-in, and a FileProvider whose roots follow this run's external storage.
 */
final class Host {
    static void prepare() {
        AIR_EditActivity.activeSticker = null;
        AIR_EditActivity.activeBitmapSticker = null;
        AIR_AddStickerActivity.selectedBitmap = null;
        AIR_AddStickerActivity.selectedDrawable = null;
        // Without this reset, a value one test sets, such as imagePath in the banner or share
        // tests, would carry into the next test in the same process.
        SharedAppState.cropState = 0;
        SharedAppState.stickerReady = 0;
        SharedAppState.imagePath = null;
        // Mounted explicitly so the save tests can write under
        // Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Resolver calls to the media authority reach MediaStoreProvider from here on.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // FileProvider keeps the roots of its first call; each test has a new external storage.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }
}
