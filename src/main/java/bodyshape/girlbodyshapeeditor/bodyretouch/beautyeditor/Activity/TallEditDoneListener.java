package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class TallEditDoneListener implements View.OnClickListener {
    final TallEditImageActivity activity;

    TallEditDoneListener(TallEditImageActivity tallEditImageActivity) {
        this.activity = tallEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        // The edited bitmap goes into shared state before RESULT_OK is set, so the caller can
        // read it when the result arrives.
        TallEditImageActivity.isModified = true;
        EditorState.mainBitmap = this.activity.tallView.getFinalBit();
        this.activity.setResult(Activity.RESULT_OK, new Intent(this.activity.getApplicationContext(), MainEditImageActivity.class));
        this.activity.finish();
        // finish() only schedules the close, so the view is still usable here.
        this.activity.tallView.destroyDrawingCache();
    }
}
