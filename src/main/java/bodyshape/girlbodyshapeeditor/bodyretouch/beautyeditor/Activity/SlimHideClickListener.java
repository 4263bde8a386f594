/*
 * Click handler that sets the activity's applyButton to GONE, so it is hidden and takes no layout
 * space.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class SlimHideClickListener implements View.OnClickListener {
    final SlimTrimImageActivity activity;

    SlimHideClickListener(SlimTrimImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.applyButton.setVisibility(View.GONE);
    }
}
