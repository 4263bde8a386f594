/*
 * Makes the hips editor's touch overlay visible when its view is clicked; effect values and the
 * image stay as they are.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class HipsShowClickListener implements View.OnClickListener {
    final HipsEditActivity activity;

    HipsShowClickListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.touchOverlay.setVisibility(View.VISIBLE);
    }
}
