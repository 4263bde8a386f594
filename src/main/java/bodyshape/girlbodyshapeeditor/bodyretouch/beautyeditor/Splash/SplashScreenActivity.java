/*
 * Full-screen splash that sends one GET for the app settings through the shared Volley queue as
 * soon as it is created. The response and error listeners receive this activity; goToLetsGo and
 * goToLetsGoAfterError both clear adLoaded, open LetsGoActivity and finish, so the splash leaves
 * the back stack. loadInterstitialAd prepares an ad whose events go to SplashAdListener, and back
 * presses are ignored while it waits.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * Set to true as soon as loading starts, before the ad has arrived; both exit methods reset
     * it.
     */
    boolean adLoaded;

    final void goToLetsGo() {
        adLoaded = false;
        startActivity(new Intent(this, LetsGoActivity.class));
        finish();
    }

    final void goToLetsGoAfterError() {
        adLoaded = false;
        startActivity(new Intent(this, LetsGoActivity.class));
        finish();
    }

    final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.useTestAds ? getResources().getString(R.string.testInterstitialAdId) : AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        adLoaded = true;
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    private void fetchConfig() {
        SplashRequest request = new SplashRequest(this, Request.Method.GET, AppConfig.settingsUrl, new SettingsResponseListener(this), new SplashErrorListener(this));
        // With a 75000 ms initial timeout, 1 retry and backoff 1.0, the retry waits 75000 + 75000
        // * 1.0 = 150000 ms, so the worst case is about 225 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(75000, 1, 1.0f));
        // getInstance is set because Application.onCreate runs before any activity is created.
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Left empty so back cannot leave the splash before one of the exit methods opens the next
     * screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        fetchConfig();
    }
}
