/*
 * Fits the shared main bitmap to the preview layout and stores the result back as the shared
 * bitmap. It then shows the bitmap in a preview view sized to match.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.RelativeLayout;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class MainEditBitmapRunnable implements Runnable {
    final MainEditImageActivity activity;

    MainEditBitmapRunnable(MainEditImageActivity mainEditImageActivity) {
        this.activity = mainEditImageActivity;
    }

    @Override
    public void run() {
        // The scaled bitmap replaces EditorState.mainBitmap, which the breast and hips editors
        // later read as their source.
        EditorState.mainBitmap = this.activity.scaleToView(EditorState.mainBitmap, this.activity.previewLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(EditorState.mainBitmap.getWidth(), EditorState.mainBitmap.getHeight());
        // The view is sized exactly to the bitmap and centered in its
        // parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.previewImage.setLayoutParams(layoutParams);
        this.activity.previewImage.setImageBitmap(EditorState.mainBitmap);
    }
}
