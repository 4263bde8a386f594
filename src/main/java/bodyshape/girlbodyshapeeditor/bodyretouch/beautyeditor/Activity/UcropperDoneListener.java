/*
 * Done handler for the crop screen: it stores the cropped bitmap in shared editor state, opens the
 * main editor with a plain start and closes the crop screen.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class UcropperDoneListener implements View.OnClickListener {
    final UcropperImageActivity activity;

    UcropperDoneListener(UcropperImageActivity ucropperImageActivity) {
        this.activity = ucropperImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Assigned before the launch, so the value is already set when the main editor starts; no
        // activity result is returned from here.
        EditorState.mainBitmap = this.activity.mCropimageView.getCroppedImage();
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), MainEditImageActivity.class));
        this.activity.finish();
    }
}
