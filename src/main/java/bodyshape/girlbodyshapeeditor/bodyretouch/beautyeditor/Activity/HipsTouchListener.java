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
        // Shows the unedited image while touched; ACTION_UP hides it again. Returning true keeps
        // the gesture's later events coming here.
        this.activity.loadingImage.setVisibility(View.VISIBLE);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.loadingImage.setVisibility(View.GONE);
        }
        return true;
    }
}
