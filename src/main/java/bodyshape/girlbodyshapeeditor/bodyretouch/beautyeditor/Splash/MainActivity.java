/*
 * Home screen reached from the start screen, with three buttons: pick an image from the gallery,
 * show an interstitial ad behind a loading dialog, or open WebActivity. A picked image's Uri goes
 * into EditorState.imageUri and the crop screen starts next, so the editing flow begins here. On
 * creation it asks for storage and location permissions, prompts when GPS is off, reads the last
 * known location when fine location is granted and loads a 300x250 banner into the baseid
 * container. Back finishes the activity.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity.UcropperImageActivity;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Package-private, like addresses and geocoder, so the listener classes in this package can
     * reach them.
     */
    double latitude;
    double longitude;
    List<Address> addresses;
    Geocoder geocoder;

    private ImageView optionButton;
    private ImageView pickButton;
    private ImageView interstitialButton;

    private FusedLocationProviderClient locationClient;
    /**
     * Matched in onActivityResult so only the gallery pick leads to the crop screen.
     */
    int pickRequestCode = 111;

    /**
     * Not cancelable, so the dialog closes only through Yes or No; both listeners receive this
     * activity.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, do you want to enable it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new LocationSettingsClickListener(this));
        builder.setNegativeButton("No", new CancelDialogListener(this));
        builder.create().show();
    }

    private void setupLocation() {
        //google play services client
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
        //for address
        geocoder = new Geocoder(this, Locale.getDefault());

        // Without fine location the last-location lookup is skipped, while the client and geocoder
        // have already been created.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Registered with this activity, so the Play services task removes the listener when the
        // activity stops.
        this.locationClient.getLastLocation().addOnSuccessListener(this, new LocationSuccessListener(this));
    }

    private void loadBannerAd() {
        RelativeLayout adContainer = findViewById(R.id.baseid);
        // A fixed 300x250 size; useTestAds picks the test unit id from resources over the
        // configured id.
        AdSize adSize = new AdSize(300, 250);
        // Built on the application context and added to the container before loadAd is called.
        AdView bannerAd = new AdView(getApplicationContext());
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(AppConfig.useTestAds ? getResources().getString(R.string.testBannerAdId) : AppConfig.bannerAdUnitId);
        adContainer.addView(bannerAd);
        bannerAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same four permissions and request code 1 as the start screen; this activity does not
     * override onRequestPermissionsResult, so the answer is not handled here.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 1);
    }

    public boolean hasPermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public void showInterstitialAd() {
        // The loading dialog is shown first and cannot be cancelled, so it stays up until the ad
        // listener dismisses it or the activity ends.
        LoadingDialog progressDialog = new LoadingDialog();
        progressDialog.setCancelable(false);
        // Uses the framework fragment manager to match LoadingDialog's android.app base class.
        progressDialog.show(getFragmentManager(), "");

        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppConfig.useTestAds ? getResources().getString(R.string.testInterstitialAdId) : AppConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // InterstitialAdListener receives both the ad and the dialog, so the ad's events decide
        // when the dialog goes away.
        interstitialAd.setAdListener(new InterstitialAdListener(this, interstitialAd, progressDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A missing intent is ignored, so a cancelled pick does nothing.
        if (requestCode == this.pickRequestCode && resultCode == RESULT_OK && intent != null) {
            // Handed over through static EditorState, not as an intent extra.
            EditorState.imageUri = intent.getData();
            startActivity(new Intent(this, UcropperImageActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Ends only this screen; the start screen, which LetsGoToMainListener left running, is
        // shown again.
        finish();
    }

    @Override
    public void onClick(View view) {
        // btnAppOptions opens the gallery picker, btnBase shows the interstitial and btnExtras
        // opens the privacy page.
        if (view.getId() != R.id.btnAppOptions) {
            if (view.getId() == R.id.btnBase) {
                showInterstitialAd();
            } else if (view.getId() == R.id.btnExtras) {
                startActivity(new Intent(this, WebActivity.class));
            }
        } else {
            // ACTION_PICK on the external images collection; the reply comes back under
            // pickRequestCode.
            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.pickRequestCode);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A policy built with no detect calls replaces any earlier VM policy, so no VM-level
        // violations are detected or penalized.
        StrictMode.setVmPolicy(builder.build());
        if (!hasPermissions()) { //if not permission then request permission
            requestPermissions();
        }
        // Checked on every creation; when GPS is off the dialog is shown and the rest of setup
        // still runs.
        if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled("gps")) {
            showGpsDisabledDialog();
        }
        setupLocation();
        // AppController.onCreate also makes this call with the same app id.
        MobileAds.initialize(this, AppConfig.adMobAppId);
        loadBannerAd();

        this.interstitialButton = findViewById(R.id.btnBase);
        this.interstitialButton.setOnClickListener(this);
        this.pickButton = findViewById(R.id.btnAppOptions);
        this.pickButton.setOnClickListener(this);
        this.optionButton = findViewById(R.id.btnExtras);
        this.optionButton.setOnClickListener(this);

        // Checked a second time, after the buttons are wired.
        if (!hasPermissions()) {
            requestPermissions();
        }
    }
}
