/*
 * Exercises the home screen, MainActivity, through its buttons, activity results, the GPS dialog
 * and the location listener. Before each test, GPS is enabled and storage and location permissions
 * are granted, so a plain build shows no dialog; single tests undo this where needed. Outcomes are
 * read from started intents, shown dialogs and static fields such as EditorState.imageUri and
 * AppConfig.isGujarat, which tests set or clear first so a leftover value cannot pass an
 * assertion.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity.MyCreationImageActivity;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity.UcropperImageActivity;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

/** The home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Kept so tests can switch GPS off or set a last known location before building the activity.
     */
    private LocationManager locationManager;

    @Before
    public void gpsOn() {
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        // With GPS on, MainActivity shows no GPS dialog, which most tests rely on.
        // gpsOffDialogOffersLocationSettings turns it back off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    @Test
    public void pickedImageGoesToCropScreenAndCancelledPickDoesNothing() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This button is expected to start a gallery pick, an ACTION_PICK on the external images
        // content URI.
        home.findViewById(R.id.btnAppOptions).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Cleared first so the next check proves the cancelled result set nothing, rather than a
        // value left from an earlier test.
        EditorState.imageUri = null;
        // receiveResult delivers the result to the activity's onActivityResult, matched to the
        // request that started pick.
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(EditorState.imageUri);

        Uri picked = Uri.parse("file:///sdcard/picked.jpg");
        // An OK result carrying data must store the URI in EditorState and then open the crop
        // screen.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, EditorState.imageUri);
        assertEquals(UcropperImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void interstitialButtonShowsLoadingThenMyCreations() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner AdView must be the first child of the baseid layout.
        assertTrue(((RelativeLayout) home.findViewById(R.id.baseid)).getChildAt(0) instanceof AdView);
        home.findViewById(R.id.btnBase).performClick();
        // Runs pending fragment transactions so the loading dialog fragment is attached before it
        // is looked up.
        home.getFragmentManager().executePendingTransactions();
        LoadingDialog loading = (LoadingDialog) home.getFragmentManager().findFragmentByTag("");
        assertTrue(loading.dialog.isShowing());

        // Running the queued main-thread work lets the loading step finish: the dialog closes and
        // My Creations is started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.dialog.isShowing());
        assertEquals(MyCreationImageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void extrasButtonOpensPrivacyPage() {
        // Set before the build so the privacy URL the web page loads is known to the test.
        AppConfig.privacy = "http://localhost:8765/privacy.html";
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnExtras).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(AppConfig.privacy, shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void gpsOffDialogOffersLocationSettings() {
        // Overrides the @Before setting so this build finds GPS off and shows the dialog.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler finish; it must start the system location settings
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());

        // A second home screen shows the same dialog. Here the negative button must dismiss it and
        // start nothing.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void gpsOnShowsNoDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // A null latest dialog means no dialog was shown while GPS was on.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void lastKnownLocationReachesTheListener() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(23.0);
        location.setLongitude(72.6);
        location.setTime(1000);
        // The location is set as GPS's last known location before the build, so the activity's
        // lookup finds it.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The location is handed over through the main looper, so it must be run before the fields
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0.0 requires the exact doubles that were set.
        assertEquals(23.0, home.latitude, 0.0);
        assertEquals(72.6, home.longitude, 0.0);
    }

    /** True when the listener, given a location whose address is in adminArea, sets isGujarat. */
    private boolean isGujaratFor(String adminArea) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Address address = new Address(Locale.getDefault());
        address.setAdminArea(adminArea);
        // The geocoder shadow returns this single address for any lookup, so only its admin area
        // decides the result.
        shadowOf(home.geocoder).setFromLocation(Collections.singletonList(address));
        // The listener is called directly with a location carrying no coordinates; the geocoder
        // answer, not the position, drives the result.
        new LocationSuccessListener(home).onSuccess(new Location(LocationManager.GPS_PROVIDER));
        return AppConfig.isGujarat;
    }

    @Test
    public void geocoderAdminAreaDecidesIsGujarat() {
        assertTrue(isGujaratFor("GUJARAT"));
        assertFalse(isGujaratFor("Maharashtra"));
        // An address without an admin area (over water), or none at all, is not Gujarat.
        assertFalse(isGujaratFor(null));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home.geocoder).setFromLocation(Collections.emptyList());
        // Set to true first so the following assertFalse proves an empty geocoder answer clears
        // the flag rather than merely leaving it false.
        AppConfig.isGujarat = true;
        new LocationSuccessListener(home).onSuccess(new Location(LocationManager.GPS_PROVIDER));
        assertFalse(AppConfig.isGujarat);
        // A null location must not throw, and it leaves isGujarat false.
        new LocationSuccessListener(Robolectric.buildActivity(MainActivity.class).setup().get()).onSuccess(null);
        assertFalse(AppConfig.isGujarat);
    }
}
