/*
 * A RelativeLayout whose height is measured from its width spec, so it comes out square whenever
 * the parent fixes its width exactly. All three constructors pass straight to RelativeLayout, so
 * the layout can be created from code or inflated from XML, with or without a default style.
 */
package com.ralladex.photo.frame.AirForcePhotoFrame.AIR_other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AIR_SquareRelativeLayout extends RelativeLayout {
    public AIR_SquareRelativeLayout(Context context) {
        super(context);
    }

    // Measures with the width spec for both dimensions to keep the layout square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public AIR_SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AIR_SquareRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
