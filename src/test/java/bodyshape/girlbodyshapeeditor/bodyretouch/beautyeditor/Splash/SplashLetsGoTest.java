/*
 * Tests the splash, the lets-go screen and the privacy page against a local SettingsServer started
 * fresh for each test. The server takes a free port, and AppConfig's settings and more-apps URLs
 * are pointed at it. serveSettingsWith writes an edited copy of the stub settings.json into a
 * temporary folder and restarts the server on it. Static state in LetsGoActivity and AppConfig is
 * shared across activities, so it is reset before each test. Tests that switch showMoreApps off
 * turn it back on at their end.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.MalformedURLException;
import java.nio.file.Files;
import java.time.Duration;

import settingsserver.SettingsServer;

/** The splash against the settings server, the lets-go screen and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SplashLetsGoTest {
    /**
     * The Play Store link of this app's own package. The more-apps grid must never show it.
     */
    private static final String OWN_LINK = "https://play.google.com/store/apps/details?id=bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor";

    /**
     * Gives each test its own folder for edited settings, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The running server. serve replaces it and stopServer stops it after every test.
     */
    private SettingsServer server;

    @Before
    public void serveStubFiles() throws Exception {
        serve(new File("stubs/server"));
        // The item list and launch counter are static and outlive each activity, so each test
        // starts as if it were the first launch.
        LetsGoActivity.items.clear();
        LetsGoActivity.launchCount = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serve(File files) throws Exception {
        // Stops any earlier server so only one runs per test when serve is called again.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the server pick a free port. The AppConfig URLs are then built from
        // getPort() so the app asks that server.
        server = new SettingsServer(files, 0);
        AppConfig.settingsUrl = "http://localhost:" + server.getPort() + "/settings.json";
        AppConfig.moreAppsUrl = "http://localhost:" + server.getPort() + "/moreapps.json";
    }

    /** Serves settings.json with one key's value replaced, or the key left out when value is null. */
    private void serveSettingsWith(String key, String value) throws Exception {
        // Always reads the original stub file, so edits never build on each other or change that
        // file.
        String settings = new String(Files.readAllBytes(new File("stubs/server/settings.json").toPath()), "UTF-8");
        // The value runs up to the next comma, so only a key followed by a comma can be matched.
        // For example, "app_list": true, becomes "app_list": false,. Removal also takes the
        // whitespace before the key, keeping the JSON well formed.
        String replaced = value == null ? settings.replaceAll("\\s*\"" + key + "\": [^,]*,", "")
                : settings.replaceAll("\"" + key + "\": [^,]*,", "\"" + key + "\": " + value + ",");
        // Fails when the key was not found, instead of letting the test run against unchanged
        // settings.
        assertFalse(settings.equals(replaced));
        Files.write(new File(folder.getRoot(), "settings.json").toPath(), replaced.getBytes("UTF-8"));
        // Restarts the server on the temporary folder, which repoints both AppConfig URLs at the
        // new port.
        serve(folder.getRoot());
    }

    /**
     * Each round is the same 20 ms real sleep and 100 ms of looper time that
     * AppStartTest.runUntilNextActivity uses.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private LetsGoActivity startLetsGo() throws InterruptedException {
        LetsGoActivity activity = Robolectric.buildActivity(LetsGoActivity.class).setup().get();
        // Waits up to 100 rounds for the more-apps adapter. When showMoreApps is false the adapter
        // stays null and all rounds are used.
        for (int i = 0; i < 100 && activity.adapter == null; i++) {
            idle(1);
        }
        return activity;
    }

    @Test
    public void changedServedSettingIsWhatTheAppUses() throws Exception {
        // With app_list served as false, showMoreApps must end false and the lets-go grid must get
        // no adapter.
        serveSettingsWith("app_list", "false");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = AppStartTest.runUntilNextActivity(splash);

        assertEquals(LetsGoActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppConfig.showMoreApps);
        // These ad ids and the privacy URL must match the values in the stub settings.json;
        // changing one means changing the other.
        assertEquals("ca-app-pub-0000000000000000/3333333333", AppConfig.interstitialAdUnitId);
        assertEquals("ca-app-pub-0000000000000000/1111111111", AppConfig.bannerAdUnitId);
        assertEquals("ca-app-pub-0000000000000000/2222222222", AppConfig.nativeAdUnitId);
        assertEquals("ca-app-pub-0000000000000000~0000000000", AppConfig.adMobAppId);
        assertEquals("http://localhost:8765/privacy.html", AppConfig.privacy);
        // The interstitial must be created with the served unit id, proving it was built after the
        // settings arrived.
        assertEquals(AppConfig.interstitialAdUnitId, splash.interstitialAd.getAdUnitId());
        assertNull(startLetsGo().adapter);
        // AppConfig is static, so the default is restored for later tests.
        AppConfig.showMoreApps = true;
    }

    @Test
    public void settingMissingAKeyStillMovesOn() throws Exception {
        // Leaves the privacy key out altogether rather than changing its value.
        serveSettingsWith("privacy", null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = AppStartTest.runUntilNextActivity(splash);

        assertEquals(LetsGoActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(splash.interstitialAd);
    }

    @Test
    public void serverDownStillReachesLetsGo() throws Exception {
        // With the server stopped, the request fails to connect. The splash must show its toast
        // and still reach LetsGo.
        server.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = AppStartTest.runUntilNextActivity(splash);

        assertEquals("Server is not connected to internet.", ShadowToast.getTextOfLatestToast());
        assertEquals(LetsGoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Gives the error to a fresh splash; true when it went to MainActivity, false when it went on to the ad. */
    private boolean errorGoesHome(VolleyError error, String toast) {
        // Only create() is run, so the activity is not started or resumed. The error is then given
        // to the listener directly instead of coming from a request.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        new SplashErrorListener(splash).onErrorResponse(error);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No started activity means the listener went on to the interstitial path.
        if (next == null) {
            assertNotNull(splash.interstitialAd);
            return false;
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Going home must also finish the splash so it cannot be returned to.
        assertTrue(splash.isFinishing());
        return true;
    }

    @Test
    public void eachRequestErrorEndsWhereTheListenerSays() {
        assertTrue(errorGoesHome(new NetworkError(), "Your device is not connected to internet."));
        // Plain VolleyErrors are told apart by their cause: a MalformedURLException gives "Bad
        // Request." and a JSONException gives the parse message.
        assertFalse(errorGoesHome(new VolleyError(new MalformedURLException("bad")), "Bad Request."));
        assertFalse(errorGoesHome(new VolleyError(new JSONException("bad")), "Parse Error (because of invalid json or xml)."));
        assertFalse(errorGoesHome(new AuthFailureError(), "server couldn't find the authenticated request."));
        assertFalse(errorGoesHome(new ServerError(), "Server is not responding."));
        assertFalse(errorGoesHome(new TimeoutError(), "Connection timeout error"));
        // A VolleyError with only a message matches no known case and goes home.
        assertTrue(errorGoesHome(new VolleyError("odd"), "An unknown error occurred."));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is removed only here, so the cases above ran with a network present.
        // With none, NoConnectionError is reported as no internet.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(errorGoesHome(new NoConnectionError(), "Your device is not connected to internet."));
    }

    @Test
    public void gridLeavesOutOwnEntryAlsoWhenReloaded() throws Exception {
        LetsGoActivity first = startLetsGo();
        // After the own entry is dropped, two entries remain from the served list, and the adapter
        // shows the same two.
        assertEquals(2, LetsGoActivity.items.size());
        RecyclerView grid = first.findViewById(R.id.recyclerMoreApps);
        assertEquals(2, grid.getAdapter().getItemCount());

        // the 20th launch reloads while the list still holds the first load
        LetsGoActivity.launchCount = 19;
        // launchCount 19 makes this the 20th launch, which loads again. The list is appended to,
        // not replaced: 2 + 2 = 4, with the own link dropped in both loads.
        startLetsGo();
        assertEquals(4, LetsGoActivity.items.size());
        for (MoreAppItem item : LetsGoActivity.items) {
            assertFalse(OWN_LINK.equalsIgnoreCase(item.getAppLink()));
        }
    }

    @Test
    public void tapsOpenAppLinkAndHomeScreen() throws Exception {
        LetsGoActivity activity = startLetsGo();
        RecyclerView grid = activity.findViewById(R.id.recyclerMoreApps);
        // Without a measure and layout, the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping a grid item must open ACTION_VIEW on that item's link.
        assertEquals(LetsGoActivity.items.get(0).getAppLink(), view.getDataString());

        activity.findViewById(R.id.btnLetsGo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
        // Turned off so no more-apps load runs. It is restored at the end because AppConfig is
        // static.
        AppConfig.showMoreApps = false;
        LetsGoActivity activity = Robolectric.buildActivity(LetsGoActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // 2100 ms passes the two-second window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // A second press within the window finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        AppConfig.showMoreApps = true;
    }

    @Test
    public void deniedPermissionsAreAskedAgainOnlyWhileTheSystemStillAsks() {
        AppConfig.showMoreApps = false;
        LetsGoActivity activity = Robolectric.buildActivity(LetsGoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is also the code passed back to onRequestPermissionsResult below.
        assertEquals(1, asked.requestCode);
        String[] permissions = asked.requestedPermissions;
        // Only the third permission reports that a rationale should be shown; the others report
        // false.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[2], true);

        // All denied, location may still be asked: asked again.
        activity.onRequestPermissionsResult(1, permissions, new int[]{-1, -1, -1, -1});
        // A new request object means the permissions were asked again.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        // Storage denied with "never ask again": the system would answer at once, so not asked.
        asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(1, permissions, new int[]{-1, -1, 0, 0});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
        AppConfig.showMoreApps = true;
    }

    @Test
    public void privacyPageLoadsServedUrl() {
        AppConfig.privacy = "http://localhost:8765/privacy.html";
        WebActivity activity = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(AppConfig.privacy, shadowOf(activity.webView).getLastLoadedUrl());

        WebViewErrorClient client = (WebViewErrorClient) shadowOf(activity.webView).getWebViewClient();
        // http and https links return false, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://example.org/"));
        // A tel link is handed to another app through a started ACTION_VIEW intent, and true keeps
        // the WebView from loading it.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
        assertEquals("tel:123", shadowOf(activity).getNextStartedActivity().getDataString());
        // A scheme no app handles leaves the page as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "nosuchscheme:x"));
        assertFalse(activity.isFinishing());
    }
}
