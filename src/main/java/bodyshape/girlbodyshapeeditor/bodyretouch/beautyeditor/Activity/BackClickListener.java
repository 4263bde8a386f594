/*
 * Sends a click on the view it is attached to into the edit activity's back handling, so the
 * button acts like the system back key.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ManualEditImageActivity activity;

    BackClickListener(ManualEditImageActivity manualEditImageActivity) {
        this.activity = manualEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
