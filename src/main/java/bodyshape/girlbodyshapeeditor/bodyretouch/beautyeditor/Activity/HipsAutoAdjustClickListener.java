/*
 * Starts a hips edit: it hides the touch overlay, shows the progress dialog, centers the effect
 * near the left handle and schedules the processing task.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class HipsAutoAdjustClickListener implements View.OnClickListener {
    final HipsEditActivity activity;

    HipsAutoAdjustClickListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.touchOverlay.setVisibility(View.GONE);
        this.activity.progressDialog.show();
        // The center sits 60 px right of and 100 px below the left handle's position.
        this.activity.setEffectCenter(this.activity.leftHandle.getX() + 60.0f, this.activity.leftHandle.getY() + 100.0f);
        // Gives the progress dialog 100 ms to appear before ProcessImageTask starts.
        this.activity.mainLayout.postDelayed(new HipsDelayedShowRunnable(this), 100);
    }
}
