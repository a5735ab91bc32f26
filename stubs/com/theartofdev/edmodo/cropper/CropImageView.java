package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the image cropper's view class. The app only uses the two types nested in it:
 * the guideline mode it asks for and the result the crop screen hands back.
 */
public final class CropImageView {
    /**
     * The real CropImageView is a FrameLayout-based view, but this one can't be built at all, so
     * only its nested types are usable.
     */
    private CropImageView() {
    }

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * The crop's outcome: the cropped image's Uri, or the error that stopped the crop. Parcelable
     * so it can travel in the result Intent.
     */
    public static final class CropResult implements Parcelable {
        public final Uri uri;
        public final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image's Uri, null when the crop failed. */
        public Uri getUri() {
            return uri;
        }

        /** The error that stopped the crop, null when it succeeded. */
        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult(in.readParcelable(Uri.class.getClassLoader()),
                        (Exception) in.readSerializable());
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };
    }
}
