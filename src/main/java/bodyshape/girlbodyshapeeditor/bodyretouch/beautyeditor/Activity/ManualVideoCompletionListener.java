/*
 * Runs when a tutorial video finishes or is skipped. It writes false under its flag key through
 * the activity's preferences editor and hides the video layer.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.media.MediaPlayer;
import android.view.View;

/**
 * The hand tutorial has ended (or was skipped): remembers it in "BS_CHANGE" so it plays only on
 * first use, and hides the video layer.
 */
class ManualVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ManualEditImageActivity activity;
    final String flagKey;

    ManualVideoCompletionListener(ManualEditImageActivity manualEditImageActivity) {
        // The one-argument form uses the hand tutorial's key, first_manual;
        // LegVideoCompletionListener passes its own key.
        this(manualEditImageActivity, "first_manual");
    }

    ManualVideoCompletionListener(ManualEditImageActivity manualEditImageActivity, String flagKey) {
        this.activity = manualEditImageActivity;
        this.flagKey = flagKey;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The MediaPlayer argument is never read, so callers may pass null. apply writes to disk
        // asynchronously.
        this.activity.prefsEditor.putBoolean(this.flagKey, false).apply();
        this.activity.videoLayout.setVisibility(View.GONE);
    }
}
