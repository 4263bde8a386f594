/*
 * Video lifecycle callback built with a NativeAdPopulator; its onVideoEnd only calls the base
 * implementation, so a video ending has no added effect.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import com.google.android.gms.ads.VideoController;

class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    final NativeAdPopulator owner;

    VideoEndCallback(NativeAdPopulator populator) {
        this.owner = populator;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
