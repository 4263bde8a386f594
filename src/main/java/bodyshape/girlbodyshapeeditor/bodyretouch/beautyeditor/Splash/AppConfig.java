/*
 * Holds mutable static fields that other classes read and overwrite at run time. None of them is
 * final, so the value a reader sees depends on when it looks.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

/**
 * The app's settings: SettingsResponseListener overwrites most of them from the served "setting"
 * array, the screens read them. The two URLs point at the settings server on this machine.
 */
public class AppConfig {
    /**
     * These are the endpoints used when settings and the app list are fetched.
     */
    public static String settingsUrl = "http://localhost:8765/settings.json";
    public static String moreAppsUrl = "http://localhost:8765/moreapps.json";

    public static String titleText = "Let's Go";
    /**
     * These are the start values of the flags, which hold until something assigns new ones.
     */
    public static boolean showMoreApps = true;
    public static boolean useTestAds = false;
    public static boolean useDefaultAdIds = false;

    public static String adMobAppId = "";
    public static String interstitialAdUnitId = "";
    public static String bannerAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String fbNativeIn = "";
    public static String fbBanner = "";
    public static String fbInit = "";
    public static String privacy = "";
    public static String accName = "";
    public static String accNamePlaystore = "";

    public static boolean isGujarat = false;
}
