/*
 * Application subclass that keeps a static handle to itself and builds one Volley request queue on
 * first use, shared by every caller. getInstance returns that handle, which is set in onCreate, so
 * it is null until the application has been created. onCreate also starts the Mobile Ads SDK with
 * the configured app id.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private static AppController instance;
    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * A null or empty tag falls back to the class name, so every queued request carries a tag that
     * RequestQueue.cancelAll can match.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        String str;
        if (TextUtils.isEmpty(tag)) {
            str = TAG;
        } else {
            str = tag;
        }
        req.setTag(str);
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            // Built from the application context on the first call and reused afterwards, so the
            // queue holds no activity.
            this.requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return this.requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MobileAds.initialize(this, AppConfig.adMobAppId);
    }
}
