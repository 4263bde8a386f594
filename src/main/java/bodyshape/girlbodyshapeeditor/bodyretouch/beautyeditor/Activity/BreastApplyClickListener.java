/*
 * Click handler for the breast editor's apply action: it hides the marker layout, shows the
 * progress dialog, calls moveBreast with the marker's X and Y, then posts AsyncStartRunnable on
 * the root layout 100 ms later so the SaveTask starts afterwards.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class BreastApplyClickListener implements View.OnClickListener {
    final BreastEditActivity activity;

    BreastApplyClickListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.markerLayout.setVisibility(View.GONE);
        this.activity.progressDialog.show();
        this.activity.moveBreast(this.activity.markerView.getPosX(), this.activity.markerView.getPosY());
        this.activity.rootLayout.postDelayed(new AsyncStartRunnable(this), 100);
    }
}
