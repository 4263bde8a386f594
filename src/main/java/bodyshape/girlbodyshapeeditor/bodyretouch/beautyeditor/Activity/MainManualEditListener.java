/*
 * Click handler that sets the shared static edit mode to 0 and starts the manual editor for a
 * result, using the main activity's request code.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

class MainManualEditListener implements View.OnClickListener {
    final MainEditImageActivity activity;

    MainManualEditListener(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Assigned before startActivityForResult, so the value is already in place when the manual
        // editor starts; the alternate listener writes 1 instead.
        MainEditImageActivity.editMode = 0;
        this.activity.startActivityForResult(new Intent(this.activity, ManualEditImageActivity.class), this.activity.requestCode);
    }
}
