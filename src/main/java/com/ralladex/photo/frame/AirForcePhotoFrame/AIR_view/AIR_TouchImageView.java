package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON
public class AIR_TouchImageView extends ImageView {
    public AIR_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
