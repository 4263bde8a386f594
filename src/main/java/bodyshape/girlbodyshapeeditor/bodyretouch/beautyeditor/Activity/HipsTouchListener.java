package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.MotionEvent;
import android.view.View;

class HipsTouchListener implements View.OnTouchListener {
    final HipsEditActivity activity;

    HipsTouchListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Shows the unedited image while touched; action 1 is ACTION_UP, which hides it again (8
        // is GONE). Returning true keeps the gesture's later events coming here.
        this.activity.loadingImage.setVisibility(0);
        if (motionEvent.getAction() == 1) {
            this.activity.loadingImage.setVisibility(8);
        }
        return true;
    }
}
