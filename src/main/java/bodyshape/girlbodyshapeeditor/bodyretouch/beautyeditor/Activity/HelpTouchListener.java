/*
 * Acts only on the finger-up part of a touch. It picks the leg video when
 * MainEditImageActivity.editMode is 1 and the hand video otherwise, shows the video layer, and
 * starts playback from the app's raw resources.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * The help button: when released, plays the tutorial video of the current mode again (0 hand,
 * 1 leg), whether or not it was already seen.
 */
class HelpTouchListener implements View.OnTouchListener {
    final ManualEditImageActivity activity;

    HelpTouchListener(ManualEditImageActivity manualEditImageActivity) {
        this.activity = manualEditImageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int video = MainEditImageActivity.editMode == 1 ? R.raw.legturn : R.raw.handtoturn;
            this.activity.videoLayout.setVisibility(View.VISIBLE);
            this.activity.videoView.setVideoURI(Uri.parse("android.resource://" + this.activity.getPackageName() + "/" + video));
            this.activity.videoView.start();
        }
        // Returning true consumes every event, including the down event, which must be claimed for
        // the up event to arrive.
        return true;
    }
}
