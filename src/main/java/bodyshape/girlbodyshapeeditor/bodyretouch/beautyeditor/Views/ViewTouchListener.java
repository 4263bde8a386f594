/*
 * Moves a given view so that it follows one finger. Touch down records the offset between the
 * view's corner and the finger, and each move puts the corner back at that offset from the finger.
 * The view that is moved need not be the one receiving the events.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the view it is given with one finger; the view keeps the finger's offset from its corner.
 */
public class ViewTouchListener implements View.OnTouchListener {
    private final View view;
    private float offsetX;
    private float offsetY;

    public ViewTouchListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because coordinates local to the view would
                // shift as the view itself moves. Example: view at x 50, finger at raw 200, so the
                // offset is -150.
                offsetX = view.getX() - motionEvent.getRawX();
                offsetY = view.getY() - motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Continuing the example, the finger at raw 230 puts the view at x 80, so the grip
                // point stays under the finger.
                view.setX(motionEvent.getRawX() + offsetX);
                view.setY(motionEvent.getRawY() + offsetY);
                break;
        }
        // Returning true on ACTION_DOWN claims the gesture, so the later MOVE events arrive here;
        // UP and CANCEL leave the view where it is.
        return true;
    }
}
