package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import L.w_2;
import L.x_2;

class MoreAppsErrorListener implements L.r_2.a_2 {
    final LetsGoActivity activity;

    MoreAppsErrorListener(LetsGoActivity activity) {
        this.activity = activity;
    }

    /**
     * Only logs the message. The list and adapter are left as they were.
     */
    public void a(w_2 error) {
        x_2.a("", "Error: " + error.getMessage());
    }
}
