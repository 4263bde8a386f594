/*
 * Drives an interstitial shown over MainActivity while a LoadingDialog is up. A loaded ad is shown
 * at once and the dialog dismissed. Either closing the ad or failing to load it opens
 * MyCreationImageActivity, so the user reaches that screen on both paths, with the dialog gone
 * first in each.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.Intent;
import android.util.Log;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity.MyCreationImageActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdListener extends AdListener {
    final MainActivity activity;
    final InterstitialAd ad;
    final LoadingDialog dialog;

    InterstitialAdListener(MainActivity activity, InterstitialAd ad, LoadingDialog dialog) {
        this.activity = activity;
        this.ad = ad;
        this.dialog = dialog;
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
        this.activity.startActivity(new Intent(this.activity, MyCreationImageActivity.class));
    }

    /**
     * errorCode is only logged; every failure code takes the same path.
     */
    public void onAdFailedToLoad(int errorCode) {
        this.dialog.dismiss();
        Log.e("admob Fail to load", ":-" + errorCode);
        this.activity.startActivity(new Intent(this.activity, MyCreationImageActivity.class));
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
        this.ad.show();
        this.dialog.dismiss();
        Log.e("admob AdLoaded", ":-");
    }

    public void onAdOpened() {
    }
}
