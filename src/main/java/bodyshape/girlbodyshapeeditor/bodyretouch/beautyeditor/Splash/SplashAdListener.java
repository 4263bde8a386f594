/*
 * Ad callbacks for the splash interstitial. A load that passes both checks schedules
 * ShowInterstitialTask two seconds later, and a failed load schedules ReloadAdTask two seconds
 * later. Closing the ad finishes the splash activity.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashScreenActivity activity;

    SplashAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.finish();
    }

    public void onAdFailedToLoad(int errorCode) {
        (new Handler()).postDelayed(new ReloadAdTask(this), 2000L);
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    public void onAdLoaded() {
        // Both isLoaded() and the activity's adLoaded flag must be true; otherwise the loaded ad
        // is not shown here.
        if(this.activity.interstitialAd.isLoaded() && this.activity.adLoaded) {
            (new Handler()).postDelayed(new ShowInterstitialTask(this), 2000L);
        }

    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
