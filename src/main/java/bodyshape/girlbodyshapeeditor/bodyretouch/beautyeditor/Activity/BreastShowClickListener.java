/*
 * Click handler for the breast editor that only changes visibility, leaving effect values and the
 * image untouched.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class BreastShowClickListener implements View.OnClickListener {
    final BreastEditActivity activity;

    BreastShowClickListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void onClick(View view) {
        // Brings the touch overlay back.
        this.activity.touchOverlay.setVisibility(View.VISIBLE);
    }
}
