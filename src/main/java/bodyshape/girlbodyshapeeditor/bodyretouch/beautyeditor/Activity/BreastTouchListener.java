/*
 * Touch handler that shows the activity's originalImage while the view is touched and hides it
 * again when the finger lifts.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.MotionEvent;
import android.view.View;

class BreastTouchListener implements View.OnTouchListener {
    final BreastEditActivity activity;

    BreastTouchListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every event, down and move included, makes the image visible; only ACTION_UP hides it.
        this.activity.originalImage.setVisibility(View.VISIBLE);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.originalImage.setVisibility(View.GONE);
        }
        // Returning true consumes the down event, so the later move and up events reach this
        // listener.
        return true;
    }
}
