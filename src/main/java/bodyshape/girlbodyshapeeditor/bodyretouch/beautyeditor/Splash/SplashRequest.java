package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

/**
 * Passes every argument on to M.m_2. The activity is only stored.
 */
class SplashRequest extends M.m_2 {
    final SplashScreenActivity activity;

    SplashRequest(SplashScreenActivity activity, int method, String url, L.r_2.b_2 listener, L.r_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }
}
