/*
 * On click, calls reset on the AdHelper that the photo editor holds in adHelper. In
 * EditStateListener, one such implementation, reset takes the active sticker out of edit mode.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class ResetEditListener implements View.OnClickListener {
    final PhotoEditorActivity activity;

    ResetEditListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public void onClick(View view) {
        activity.adHelper.reset();
    }
}
