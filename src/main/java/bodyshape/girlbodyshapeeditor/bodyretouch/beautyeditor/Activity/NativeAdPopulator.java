/*
 * Called once a unified native ad has loaded. It inflates a fresh ad view, fills its headline,
 * body and call-to-action text from the ad, and attaches a VideoEndCallback when the ad carries
 * video. It then replaces whatever was in the ad layout with this view and makes the activity's
 * adContainer visible.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * Fills the share screen's ad slot when a native ad has loaded: its headline, body and call to
 * action replace the slot's content and the slot shows; a video ad gets VideoEndCallback.
 */
class NativeAdPopulator implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final ShareImageActivity activity;
    final LinearLayout adLayout;

    NativeAdPopulator(ShareImageActivity shareImageActivity, LinearLayout adLayout) {
        this.activity = shareImageActivity;
        this.adLayout = adLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Inflated with attachToRoot false so the view can be filled before it is added. The
        // parent is still passed so the view gets its layout params.
        View adView = LayoutInflater.from(activity).inflate(R.layout.photo_native_ad, adLayout, false);
        ((TextView) adView.findViewById(R.id.photo_ad_headline)).setText(ad.getHeadline());
        ((TextView) adView.findViewById(R.id.photo_ad_body)).setText(ad.getBody());
        ((TextView) adView.findViewById(R.id.photo_ad_action)).setText(ad.getCallToAction());
        VideoController videoController = ad.getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoEndCallback(this));
        }
        // Clearing the layout first keeps a single ad view in the slot when several ads load.
        adLayout.removeAllViews();
        adLayout.addView(adView);
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
