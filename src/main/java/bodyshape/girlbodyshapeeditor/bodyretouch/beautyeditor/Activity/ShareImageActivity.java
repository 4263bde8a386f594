/*
 * Shows the image saved by the editor and sends it to other apps. onCreate loads a native ad,
 * copies PhotoEditorActivity.cachedImagePath into imagePath and only then calls initViews, whose
 * preview reads that path. Every button click goes to onClick. It first builds one ACTION_SEND
 * intent carrying the image stream, the app name and the app's store listing address built from
 * the package name. It then aims that intent at a single app package, opens a system chooser, or,
 * for the back button, closes with RESULT_OK.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash.AppConfig;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    /**
     * Holds the last URI built for the image and keeps it across clicks, so a click whose URI
     * build fails attaches the previous value, which is null on the first click.
     */
    Uri shareUri;
    private ImageView previewImage;
    private ImageView whatsappButton;
    private ImageView facebookButton;
    private ImageView twitterButton;
    private ImageView instagramButton;
    /**
     * Starts empty; onCreate replaces it before initViews reads it.
     */
    private String imagePath = "";
    private ImageView moreButton;
    RelativeLayout adContainer;
    private AdLoader.Builder adLoaderBuilder;

    private void initViews() {
        this.backButton = findViewById(R.id.backImg);
        this.backButton.setOnClickListener(this);
        this.previewImage = findViewById(R.id.imgae1);
        this.previewImage.setImageURI(Uri.fromFile(new File(this.imagePath)));
        this.whatsappButton = findViewById(R.id.whatsapp_share);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.facebook_share);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton = findViewById(R.id.twitter_share);
        this.twitterButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.instagram_share);
        this.instagramButton.setOnClickListener(this);
        this.moreButton = findViewById(R.id.more_share);
        this.moreButton.setOnClickListener(this);
    }

    /**
     * Picks an ad unit id and registers NativeAdPopulator to fill the given layout and
     * ShareAdListener for load events. It then starts an asynchronous request, so the method
     * returns before any ad arrives.
     */
    public void loadNativeAd(LinearLayout linearLayout) {
        // When useDefaultAdIds is false the id comes from AppConfig.nativeAdUnitId, otherwise from
        // the bundled string resource.
        if (!AppConfig.useDefaultAdIds) {
            this.adLoaderBuilder = new AdLoader.Builder(this, AppConfig.nativeAdUnitId);
        } else {
            this.adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));
        }
        this.adLoaderBuilder.forUnifiedNativeAd(new NativeAdPopulator(this, linearLayout));
        // Video in native ads uses the library's default VideoOptions.
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build();
        this.adLoaderBuilder.withNativeAdOptions(nativeAdOptions);
        this.adLoaderBuilder.withAdListener(new ShareAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // The caller sees a normal result even when the user leaves with back.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Built on every click, including back, before the switch knows which button was pressed.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By : https://play.google.com/store/apps/details?id=" + getPackageName());
        try {
            // From API 23 the file is shared as a content URI through FileProvider, below that as
            // a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getUriForFile throws unless this authority matches a FileProvider declared for
                // the app and the file lies inside one of that provider's configured paths.
                this.shareUri = FileProvider.getUriForFile(this, "bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.provider", new File(this.imagePath));
            } else {
                this.shareUri = Uri.fromFile(new File(this.imagePath));
            }
        } catch (Exception e) {
        }
        // If building the URI threw above, the stale or null shareUri is what gets attached here.
        intent.putExtra("android.intent.extra.STREAM", this.shareUri);
        switch (view.getId()) {
            case R.id.backImg:
                onBackPressed();
                return;
            case R.id.facebook_share:
                try {
                    // Setting the package limits the send to that one app. If it isn't installed,
                    // startActivity throws ActivityNotFoundException and the catch shows a toast
                    // instead.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.instagram_share:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.more_share:
                // No package is set on this path, so the chooser lists every app that accepts
                // image sends.
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            case R.id.twitter_share:
                try {
                    intent.setPackage("com.twitter.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.whatsapp_share:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bodyshape_imageview_shareview);
        // Replaces the process-wide VM policy with an empty one that detects nothing; it stays in
        // force after this screen closes.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.adContainer = findViewById(R.id.native_ad_container);
        loadNativeAd(findViewById(R.id.show_ads_linear));
        // Must run before initViews, which sets the preview image from imagePath.
        this.imagePath = PhotoEditorActivity.cachedImagePath;
        initViews();
    }
}
