/*
 * Scales EditorState.mainBitmap to the manual screen's topLayout and stores the result in the
 * activity's sourceBitmap. It then sizes previewImage to that bitmap's pixel size, centred in its
 * parent, and shows the bitmap.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.RelativeLayout;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

/**
 * Shows EditorState.mainBitmap fitted into the manual screen's picture area, centred; runs after
 * layout so that the area has its size.
 */
class ManualPreviewRunnable implements Runnable {
    final ManualEditImageActivity activity;

    ManualPreviewRunnable(ManualEditImageActivity manualEditImageActivity) {
        this.activity = manualEditImageActivity;
    }

    @Override
    public void run() {
        this.activity.sourceBitmap = this.activity.scaleToView(EditorState.mainBitmap, this.activity.topLayout);
        // The layout params come from the scaled bitmap, so the view's size follows the picture
        // rather than the area it sits in.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.activity.sourceBitmap.getWidth(), this.activity.sourceBitmap.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.previewImage.setLayoutParams(layoutParams);
        this.activity.previewImage.setImageBitmap(this.activity.sourceBitmap);
    }
}
