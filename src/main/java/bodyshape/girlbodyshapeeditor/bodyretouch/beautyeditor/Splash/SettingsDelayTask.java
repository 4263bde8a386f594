/*
 * Posted by SettingsResponseListener three seconds after the settings response; starts the splash
 * activity's interstitial ad load.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

class SettingsDelayTask implements Runnable {
    final SettingsResponseListener listener;

    SettingsDelayTask(SettingsResponseListener listener) {
        this.listener = listener;
    }

    public void run() {
        this.listener.activity.loadInterstitialAd();
    }
}
