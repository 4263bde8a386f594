package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebViewErrorClient extends WebViewClient {
    final WebActivity activity;

    WebViewErrorClient(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * A load error only shows its description as a toast. The page is not changed.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only URLs starting with "http:" or "https:" load in the WebView, and the check is
     * case-sensitive. Any other scheme, such as "tel:", goes to the system as a VIEW intent; with no
     * app for it, the link does nothing.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(!url.startsWith("http:") && !url.startsWith("https:")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                this.activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return false;
        }
    }
}
