/*
 * One-shot pre-draw listener that places the two sliders once mainImageView has been measured: the
 * left slider at a third of its width and the right slider at half.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class SlimPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SlimTrimImageActivity activity;

    SlimPreDrawListener(SlimTrimImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so this runs on the first draw only and later draws keep the margins the
        // drag handlers set.
        activity.mainImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        int elementWidth = activity.mainImageView.getMeasuredWidth();
        FrameLayout.LayoutParams leftLayoutParams = (FrameLayout.LayoutParams) activity.leftSlider.getLayoutParams();
        // For a measured width of 900, the left margin becomes 300 and the right margin 450.
        leftLayoutParams.leftMargin = elementWidth / 3;
        activity.leftSlider.setLayoutParams(leftLayoutParams);
        FrameLayout.LayoutParams rightLayoutParams = (FrameLayout.LayoutParams) activity.rightSlider.getLayoutParams();
        rightLayoutParams.leftMargin = elementWidth / 2;
        activity.rightSlider.setLayoutParams(rightLayoutParams);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
