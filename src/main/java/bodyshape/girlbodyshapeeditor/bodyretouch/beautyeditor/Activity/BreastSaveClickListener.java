/*
 * Click handler that ends the breast editor: it stores the edited view's bitmap in
 * EditorState.mainBitmap, sets RESULT_OK with an intent naming MainEditImageActivity, and
 * finishes.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class BreastSaveClickListener implements View.OnClickListener {
    final BreastEditActivity activity;

    BreastSaveClickListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The bitmap travels back through the static EditorState field, not through the result
            // intent.
            EditorState.mainBitmap = this.activity.editImageView.getBitmap();
            this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), MainEditImageActivity.class));
            this.activity.finish();
        } catch (Exception e) {
            e.toString();
        }
    }
}
