package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Stand-in for the image cropper's entry point: builds the crop request, starts the crop screen
 * for result under request code 203, and reads the result back out of the returned Intent.
 */
public final class CropManager {
    public static final int CROP_REQUEST_CODE = 203;

    private CropManager() {
    }

    public static Builder of(Uri source) {
        return new Builder(source);
    }

    /** Null when the crop screen returned no Intent, e.g. when it was cancelled. */
    public static CropImageView.CropResult getResult(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(CropImageActivity.EXTRA_RESULT);
    }

    public static final class Builder {
        public final Uri source;
        public int aspectX;
        public int aspectY;
        public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;

        Builder(Uri source) {
            this.source = source;
        }

        public Builder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CropImageActivity.EXTRA_SOURCE, source);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX);
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY);
            // CropImageActivity never reads this extra, so the mode has no effect here, unlike the
            // real cropper, which draws its guidelines by it.
            intent.putExtra(CropImageActivity.EXTRA_GUIDELINES, guidelines);
            activity.startActivityForResult(intent, CROP_REQUEST_CODE);
        }
    }
}
