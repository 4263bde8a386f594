/*
 * Ad listener for ShareImageActivity: on a load failure it hides the activity's adContainer and
 * logs the error code, and it logs close and click events. The other callbacks only call the base
 * implementations.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class ShareAdListener extends AdListener {
    final ShareImageActivity activity;

    ShareAdListener(ShareImageActivity shareImageActivity) {
        activity = shareImageActivity;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        Log.e("Zed's", "native ad closed : ");
    }

    @Override
    public void onAdFailedToLoad(int err) {
        // GONE removes the container from layout, so the empty ad slot takes no space; the error
        // code is only logged.
        activity.adContainer.setVisibility(View.GONE);
        Log.e("Zed's", "Failed to load native ad: " + err);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.e("Zed's", "native ad click : ");
    }
}
