/*
 * Stops playback, then calls the completion step directly with a null player. It picks the leg
 * listener when editMode is 1 and the hand listener otherwise, so the same flag is cleared as if
 * the video had played to the end.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

/**
 * Skips the tutorial video: stops it and ends it as if it had played to the end.
 */
class SkipClickListener implements View.OnClickListener {
    final ManualEditImageActivity activity;

    SkipClickListener(ManualEditImageActivity manualEditImageActivity) {
        this.activity = manualEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.videoView.stopPlayback();
        if (MainEditImageActivity.editMode == 1) {
            new LegVideoCompletionListener(this.activity).onCompletion(null);
        } else {
            new ManualVideoCompletionListener(this.activity).onCompletion(null);
        }
    }
}
