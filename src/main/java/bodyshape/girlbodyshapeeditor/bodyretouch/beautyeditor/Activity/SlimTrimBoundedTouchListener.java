/*
 * Touch handler that drags the right slider handle. On down it stores the finger's offset from the
 * view's margins in the activity; on move it clamps the new left margin so the slider stays inside
 * the image, applies it only inside a range, and saves it to the static maxSlimWidth. It writes
 * the same touchOffsetX and touchOffsetY fields as SlimDragTouchListener.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

class SlimTrimBoundedTouchListener implements View.OnTouchListener {
    final SlimTrimImageActivity activity;

    SlimTrimBoundedTouchListener(SlimTrimImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activity.rightHandle.setBackgroundResource(R.drawable.tall_bar);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                activity.touchOffsetX = rawX - params.leftMargin;
                activity.touchOffsetY = rawY - params.topMargin;
            }
            break;
            case MotionEvent.ACTION_UP:
                activity.rightHandle.setBackgroundResource(R.drawable.tall_bar);
                break;
            case MotionEvent.ACTION_MOVE: {
                int offsetAtLeft = rawX - activity.touchOffsetX;
                // The slider width plus 6 must fit inside the image: with an image 1000 wide and a
                // slider 40 wide, the margin is capped at 954.
                int elementWidth = activity.rightSlider.getWidth() + 6;

                if (offsetAtLeft > activity.mainImageView.getWidth() - elementWidth) {
                    offsetAtLeft = activity.mainImageView.getWidth() - elementWidth;
                }

                // After clamping, the margin must still be above rightBound minus 20 and below the
                // activity's offsetX; otherwise the move is ignored and the handle stays where it
                // was.
                if (offsetAtLeft > SlimTrimImageActivity.rightBound - 20 && offsetAtLeft < activity.offsetX) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    SlimTrimImageActivity.maxSlimWidth = offsetAtLeft;
                    params.leftMargin = offsetAtLeft;
                    view.setLayoutParams(params);
                }
            }
            break;
        }
        // Returning true consumes the down event, so the move and up events keep coming to this
        // listener.
        return true;
    }
}
