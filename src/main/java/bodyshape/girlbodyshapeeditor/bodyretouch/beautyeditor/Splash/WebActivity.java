/*
 * Builds a WebView in code as the whole content view. It sets the client before loading, so the
 * first request already goes through it, then loads the URL held in AppConfig.privacy.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy page from AppConfig.privacy. Load errors and other schemes go through
 * WebViewErrorClient.
 */
public class WebActivity extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.webView = new WebView(this);
        setContentView(this.webView);
        this.webView.setWebViewClient(new WebViewErrorClient(this));
        this.webView.loadUrl(AppConfig.privacy);
    }
}
