/*
 * Click handler that sets the shared static edit mode to 1 and opens the manual editor for a
 * result under the main activity's request code.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

class MainManualAltListener implements View.OnClickListener {
    final MainEditImageActivity activity;

    MainManualAltListener(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Set before the launch; the manual edit listener opens the same screen with mode 0, so
        // this static value alone tells the two entries apart.
        MainEditImageActivity.editMode = 1;
        this.activity.startActivityForResult(new Intent(this.activity, ManualEditImageActivity.class), this.activity.requestCode);
    }
}
