/*
 * Finishes the manual screen with RESULT_OK and an intent that names MainEditImageActivity. The
 * intent carries no extras, so no picture data travels with the result.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.Activity;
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
        this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), MainEditImageActivity.class));
        // setResult comes before finish so that the result is delivered to the caller.
        this.activity.finish();
    }
}
