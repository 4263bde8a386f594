/*
 * Success callback for the settings request on the splash screen. It copies ad unit IDs, account
 * names, the privacy value and the more-apps switch from the "setting" JSON array into static
 * AppConfig fields. It then schedules SettingsDelayTask to load the interstitial three seconds
 * later. Code that reads AppConfig sees these values only after this has run.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.os.Handler;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SettingsResponseListener implements Response.Listener<String> {
    final SplashScreenActivity activity;

    SettingsResponseListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onResponse(String response) {
        try {
            // Every entry of "setting" overwrites the same AppConfig fields, so with several
            // entries the last one wins. A missing key stops the reading there, and the delay is
            // posted all the same.
            JSONArray settings = (new JSONObject(response)).getJSONArray("setting");

            // An empty array changes no AppConfig field, leaving whatever values they held.
            for(int i = 0; i < settings.length(); ++i) {
                JSONObject setting = settings.getJSONObject(i);
                // A value that cannot be read as a boolean throws JSONException here, skipping
                // every key after it.
                AppConfig.showMoreApps = setting.getBoolean("app_list");
                AppConfig.fbNativeIn = setting.getString("fb_native_in");
                AppConfig.fbBanner = setting.getString("fb_banner");
                AppConfig.fbInit = setting.getString("fb_init");
                AppConfig.adMobAppId = setting.getString("admob_app_id");
                AppConfig.bannerAdUnitId = setting.getString("admob_banner");
                AppConfig.nativeAdUnitId = setting.getString("admob_native");
                AppConfig.interstitialAdUnitId = setting.getString("admob_int");
                AppConfig.privacy = setting.getString("privacy");
                AppConfig.accName = setting.getString("acc_name");
                AppConfig.accNamePlaystore = setting.getString("acc_name_playstore");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        (new Handler()).postDelayed(new SettingsDelayTask(this), 3000L);
    }
}
