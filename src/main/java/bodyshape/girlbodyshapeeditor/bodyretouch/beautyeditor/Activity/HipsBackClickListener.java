/*
 * Routes a click to the hips editor's onBackPressed, so the button acts like the system back key.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class HipsBackClickListener implements View.OnClickListener {
    final HipsEditActivity activity;

    HipsBackClickListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
