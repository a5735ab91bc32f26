package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the image cropper's screen. It has no UI: it crops the largest centred area of
 * the asked aspect at once, saves it as a PNG in the cache directory and finishes with the
 * result, or with result code 204 and the error when the image can't be read, decoded or saved.
 */
public class CropImageActivity extends Activity {
    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_ASPECT_X = "crop_aspect_x";
    public static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    public static final String EXTRA_GUIDELINES = "crop_guidelines";
    public static final String EXTRA_RESULT = "crop_result";
    public static final int RESULT_ERROR = 204;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        try {
            Bitmap cropped = crop(decode(getIntent().getParcelableExtra(EXTRA_SOURCE)),
                    getIntent().getIntExtra(EXTRA_ASPECT_X, 0), getIntent().getIntExtra(EXTRA_ASPECT_Y, 0));
            // A temp file gives every crop its own name, so an earlier result is never overwritten.
            File file = File.createTempFile("crop_", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                // Saved as a PNG at full quality, while the real cropper's default output is a
                // JPEG at quality 90.
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data.putExtra(EXTRA_RESULT, new CropImageView.CropResult(Uri.fromFile(file), null));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra(EXTRA_RESULT, new CropImageView.CropResult(null, e));
            setResult(RESULT_ERROR, data);
        }
        // It finishes at once, so it never returns RESULT_CANCELED, which the real screen does
        // when the user backs out.
        finish();
    }

    private Bitmap decode(Uri source) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + source);
            }
            return bitmap;
        }
    }

    /**
     * Keeps the full height when the image is wider than the aspect, else the full width. With no
     * aspect asked the whole image is kept.
     */
    private static Bitmap crop(Bitmap src, int aspectX, int aspectY) {
        int w = src.getWidth();
        int h = src.getHeight();
        if (aspectX <= 0 || aspectY <= 0) {
            return src;
        }
        int cw = w;
        int ch = h;
        if ((long) w * aspectY > (long) h * aspectX) {
            cw = (int) Math.max(1, (long) h * aspectX / aspectY);
        } else {
            ch = (int) Math.max(1, (long) w * aspectY / aspectX);
        }
        return Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
