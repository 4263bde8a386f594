/*
 * Touch handler that drags the left slider handle of SlimTrimImageActivity sideways. On down it
 * records the finger's offset from the view's margins in the activity; on move it turns the raw
 * finger X back into a left margin and applies it only inside a range, copying it to the static
 * leftMargin and splitPosition fields. The offset fields are the same activity fields that
 * SlimTrimBoundedTouchListener writes.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

class SlimDragTouchListener implements View.OnTouchListener {
    final SlimTrimImageActivity activity;

    SlimDragTouchListener(SlimTrimImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        // ACTION_MASK strips the pointer index bits, so the cases match whichever pointer is
        // reported.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            // Stores the finger's offset from the current margins so the handle does not jump
            // under the finger.
            case MotionEvent.ACTION_DOWN: {
                activity.leftHandle.setBackgroundResource(R.drawable.tall_bar);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                activity.touchOffsetX = rawX - params.leftMargin;
                activity.touchOffsetY = rawY - params.topMargin;
            }
            break;
            case MotionEvent.ACTION_UP:
                activity.leftHandle.setBackgroundResource(R.drawable.tall_bar);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Subtracting the stored offset keeps the grab point under the finger: down at raw
                // X 250 on a margin of 200 stores 50, so a move to 320 gives a margin of 270.
                int offsetAtLeft = rawX - activity.touchOffsetX;
                // The margin is taken only when it is above 0 and below leftBound minus 30; with
                // leftBound 400, 270 moves the handle and 380 is ignored, leaving it at the last
                // accepted place.
                if (offsetAtLeft < SlimTrimImageActivity.leftBound - 30 && offsetAtLeft > 0) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    SlimTrimImageActivity.leftMargin = offsetAtLeft;
                    params.leftMargin = offsetAtLeft;
                    SlimTrimImageActivity.splitPosition = SlimTrimImageActivity.leftMargin;
                    view.setLayoutParams(params);
                }
            }
            break;
        }
        // Consuming the down event is what makes the following move and up events arrive here.
        return true;
    }
}
