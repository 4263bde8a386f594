/*
 * Runs two seconds after a splash ad load: navigates on via goToLetsGoAfterError, clears adLoaded,
 * then shows the interstitial.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class ShowInterstitialTask implements Runnable {
    final SplashAdListener listener;

    ShowInterstitialTask(SplashAdListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.activity.goToLetsGoAfterError();
        // With adLoaded false, later ReloadAdTask runs and onAdLoaded calls do nothing.
        this.listener.activity.adLoaded = false;
        this.listener.activity.interstitialAd.show();
    }
}
