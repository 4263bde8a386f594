package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.MotionEvent;
import android.view.View;

class TallEditTouchListener implements View.OnTouchListener {
    final TallEditImageActivity activity;

    TallEditTouchListener(TallEditImageActivity tallEditImageActivity) {
        this.activity = tallEditImageActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the finger is down, the second view replaces the edited one (4 is INVISIBLE, which
        // keeps layout). On ACTION_UP (1) they swap back. Returning true keeps the gesture coming.
        this.activity.tallViewOriginal.setVisibility(0);
        this.activity.tallView.setVisibility(4);
        if (motionEvent.getAction() == 1) {
            this.activity.tallViewOriginal.setVisibility(4);
            this.activity.tallView.setVisibility(0);
        }
        return true;
    }
}
