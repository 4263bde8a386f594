/*
 * Error callback for the more-apps request that only logs the error message through VolleyLog with
 * an empty tag; nothing else changes.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class MoreAppsErrorListener implements Response.ErrorListener {
    final LetsGoActivity activity;

    MoreAppsErrorListener(LetsGoActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("", "Error: " + error.getMessage());
    }
}
