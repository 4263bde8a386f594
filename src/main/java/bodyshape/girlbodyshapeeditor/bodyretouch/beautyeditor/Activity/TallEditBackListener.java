/*
 * Back button handler for the height editor that routes the tap through the activity's own
 * onBackPressed, so any override there applies to the button too.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class TallEditBackListener implements View.OnClickListener {
    final TallEditImageActivity activity;

    TallEditBackListener(TallEditImageActivity tallEditImageActivity) {
        this.activity = tallEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
