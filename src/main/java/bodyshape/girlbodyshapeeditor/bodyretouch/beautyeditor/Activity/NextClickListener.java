package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

/**
 * Goes on from the manual screen: returns RESULT_OK to the hub, which shows EditorState.mainBitmap.
 */
class NextClickListener implements View.OnClickListener {
    final ManualEditImageActivity activity;

    NextClickListener(ManualEditImageActivity manualEditImageActivity) {
        this.activity = manualEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        ManualEditImageActivity manualEditImageActivity = this.activity;
        manualEditImageActivity.setResult(-1, new Intent(manualEditImageActivity.getApplicationContext(), MainEditImageActivity.class));
        this.activity.finish();
    }
}
