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
        // While the finger is down, the second view replaces the edited one (INVISIBLE, which
        // keeps layout). On ACTION_UP they swap back. Returning true keeps the gesture coming.
        this.activity.tallViewOriginal.setVisibility(View.VISIBLE);
        this.activity.tallView.setVisibility(View.INVISIBLE);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.activity.tallViewOriginal.setVisibility(View.INVISIBLE);
            this.activity.tallView.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
