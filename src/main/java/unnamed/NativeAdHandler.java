/*
 * Fills the splash screen's native ad slot once an ad loads. The loaded ad is checked against the
 * one the splash screen holds, and its earlier view binding is released. A new ad layout is then
 * inflated into the container and its text fields are filled from the ad. Last, the layout is
 * registered with the SDK for interaction. Errors are only logged; the other callbacks do nothing.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.ralladex.photo.frame.AirForcePhotoFrame.AIR_activity.AIR_Splash;
import com.ralladex.photo.frame.AirForcePhotoFrame.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdHandler implements NativeAdListener {

    public final AIR_Splash activity;

    public NativeAdHandler(AIR_Splash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Callbacks for an ad other than the one held now, or when none is held, are ignored, so
        // an outdated load cannot fill the slot.
        if (AIR_Splash.getNativeAd(activity) == null || AIR_Splash.getNativeAd(activity) != ad) {
            return;
        }
        // Releases any views registered by an earlier load before new ones are registered below.
        AIR_Splash.getNativeAd(activity).unregisterView();
        AIR_Splash.setAdLayout(activity, activity.findViewById(R.id.native_ad_container));
        LayoutInflater layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        // Inflated with the container as parent for layout parameters only, then attached on the
        // next line.
        AIR_Splash.setNativeAdLayout(activity, (LinearLayout) layoutInflater.inflate(R.layout.air_native_ad_layout, AIR_Splash.getAdLayout(activity), false));
        AIR_Splash.getAdLayout(activity).addView(AIR_Splash.getNativeAdLayout(activity));
        // The search starts from the activity, so it can find a view inside the layout added just
        // above.
        LinearLayout linearLayout = activity.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity.getApplicationContext(), AIR_Splash.getNativeAd(activity), true);
        // Index 0 places the ad choices view first in that container.
        linearLayout.addView(adChoicesView, 0);
        AdIconView nativeAdIcon = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = AIR_Splash.getNativeAdLayout(activity).findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(AIR_Splash.getNativeAd(activity).getAdvertiserName());
        nativeAdBody.setText(AIR_Splash.getNativeAd(activity).getAdBodyText());
        nativeAdSocialContext.setText(AIR_Splash.getNativeAd(activity).getAdSocialContext());
        // Without a call to action the button is hidden but keeps its space, because it is set
        // INVISIBLE, not GONE.
        nativeAdCallToAction.setVisibility(AIR_Splash.getNativeAd(activity).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(AIR_Splash.getNativeAd(activity).getAdCallToAction());
        sponsoredLabel.setText(AIR_Splash.getNativeAd(activity).getSponsoredTranslation());
        // Only the title and the call-to-action button go into the list of clickable views passed
        // to the SDK.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Runs after every field is filled, and binds the inflated layout, media view and icon
        // view to this ad.
        AIR_Splash.getNativeAd(activity).registerViewForInteraction(
                AIR_Splash.getNativeAdLayout(activity),
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("Native Error:: ", adError.getErrorMessage() + " " + adError.getErrorCode());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
