/*
 * Back button handler for the crop screen that routes the tap through the activity's own
 * onBackPressed, so any override there applies to the button too.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class UcropperBackListener implements View.OnClickListener {
    final UcropperImageActivity activity;

    UcropperBackListener(UcropperImageActivity ucropperImageActivity) {
        this.activity = ucropperImageActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
