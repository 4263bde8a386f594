package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * Passes every argument on to StringRequest. The activity is only stored.
 */
class SplashRequest extends StringRequest {
    final SplashScreenActivity activity;

    SplashRequest(SplashScreenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
