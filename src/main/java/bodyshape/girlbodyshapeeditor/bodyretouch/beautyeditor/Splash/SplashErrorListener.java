/*
 * Sorts a failed settings request by error type and cause, shows a toast naming the kind of
 * failure, and picks one of two outcomes. Either it keeps the splash screen going by calling
 * loadInterstitialAd, or it opens MainActivity and finishes the splash. The MainActivity path is
 * taken when the device is offline, when the error looks like a lost connection, and for errors
 * matching no known kind. Every other kind continues to the ad.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

class SplashErrorListener implements Response.ErrorListener {
    final SplashScreenActivity activity;

    SplashErrorListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        // For NoConnectionError errors the device's own connectivity picks the path. Offline goes to
        // MainActivity; online continues to the interstitial.
        if(error instanceof NoConnectionError) {
            NetworkInfo networkInfo = null;
            // If the connectivity service is unavailable, networkInfo stays null and the device is
            // treated as offline.
            ConnectivityManager connectivityManager = (ConnectivityManager)this.activity.getSystemService("connectivity");
            if(connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }

            if(networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                Toast.makeText(this.activity, "Your device is not connected to internet.", Toast.LENGTH_SHORT).show();
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
                return;
            }

            Toast.makeText(this.activity, "Server is not connected to internet.", Toast.LENGTH_SHORT).show();
            this.activity.loadInterstitialAd();
        } else if(!(error instanceof NetworkError) && !(error.getCause() instanceof ConnectException) && (error.getCause() == null || error.getCause().getMessage() == null || !error.getCause().getMessage().contains("connection"))) {
            if(error.getCause() instanceof MalformedURLException) {
                this.activity.loadInterstitialAd();
                Toast.makeText(this.activity, "Bad Request.", Toast.LENGTH_SHORT).show();
            } else if(!(error.getCause() instanceof IllegalStateException) && !(error.getCause() instanceof JSONException) && !(error.getCause() instanceof XmlPullParserException)) {
                // Matched on the cause only.
                if(error.getCause() instanceof OutOfMemoryError) {
                    this.activity.loadInterstitialAd();
                    Toast.makeText(this.activity, "Out Of Memory Error.", Toast.LENGTH_SHORT).show();
                } else if(error instanceof AuthFailureError) {
                    this.activity.loadInterstitialAd();
                    Toast.makeText(this.activity, "server couldn\'t find the authenticated request.", Toast.LENGTH_SHORT).show();
                } else if(error instanceof ServerError || error.getCause() instanceof ServerError) {
                    this.activity.loadInterstitialAd();
                    Toast.makeText(this.activity, "Server is not responding.", Toast.LENGTH_SHORT).show();
                } else if(error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException || error.getCause() instanceof ConnectTimeoutException || error.getCause() instanceof SocketException || error.getCause() != null && error.getCause().getMessage() != null && error.getCause().getMessage().contains("Connection timed out")) {
                    Toast.makeText(this.activity, "Connection timeout error", Toast.LENGTH_SHORT).show();
                    this.activity.loadInterstitialAd();
                } else {
                    // An error that fits no branch above ends the splash like an offline device.
                    Toast.makeText(this.activity, "An unknown error occurred.", Toast.LENGTH_SHORT).show();
                    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                    this.activity.finish();
                }
            } else {
                this.activity.loadInterstitialAd();
                Toast.makeText(this.activity, "Parse Error (because of invalid json or xml).", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Network-level errors land here and take the same path as an offline device.
            Toast.makeText(this.activity, "Your device is not connected to internet.", Toast.LENGTH_SHORT).show();
            this.activity.startActivity(new Intent(this.activity, MainActivity.class));
            this.activity.finish();
        }

    }
}
