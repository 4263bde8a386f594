/*
 * Saves the hips edit. It captures the GPU view into the shared main bitmap, returns RESULT_OK
 * with an intent naming the main editor, and finishes.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class HipsSaveClickListener implements View.OnClickListener {
    final HipsEditActivity activity;

    HipsSaveClickListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception in these steps is caught and dropped. Steps that ran before it keep their
        // effect.
        try {
            EditorState.mainBitmap = this.activity.gpuImageView.capture();
            Intent intent = new Intent(this.activity.getApplicationContext(), MainEditImageActivity.class);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } catch (Exception e) {
            e.toString();
        }
    }
}
