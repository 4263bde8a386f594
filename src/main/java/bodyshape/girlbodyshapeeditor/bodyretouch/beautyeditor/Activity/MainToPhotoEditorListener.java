/*
 * Click handler that snapshots the main editor's drawing into a static holder and opens the photo
 * editor for a result under the fixed request code 1000.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.Intent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BitmapHolder;

class MainToPhotoEditorListener implements View.OnClickListener {
    final MainEditImageActivity activity;

    MainToPhotoEditorListener(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Stored before the launch, so the bitmap is already set when the photo editor starts.
        BitmapHolder.currentBitmap = this.activity.captureDrawing();
        Intent intent = new Intent(this.activity, PhotoEditorActivity.class);
        this.activity.startActivityForResult(intent, 1000);
    }
}
