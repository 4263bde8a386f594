/*
 * Runnable that sizes sliderFrame to mainImageView's current width and height and centers it in
 * its RelativeLayout parent.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.RelativeLayout;

class SlimLayoutRunnable implements Runnable {
    final SlimTrimImageActivity activity;

    SlimLayoutRunnable(SlimTrimImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The sizes are read when the runnable runs, so it needs mainImageView laid out first;
        // before that both are 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.mainImageView.getWidth(), activity.mainImageView.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.sliderFrame.setLayoutParams(params);
    }
}
