/*
 * Prepares the breast editor once its image container has a size. It takes the shared main bitmap
 * and resizes it against the container. It sizes the image frame and touch overlay to the result
 * and loads the bitmap into both the GPU view and the plain original view. It then centers the
 * effect on the bitmap and builds the views.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.RelativeLayout;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImage;

class BreastImageLoadRunnable implements Runnable {
    final BreastEditActivity activity;

    BreastImageLoadRunnable(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void run() {
        BreastEditActivity.sourceBitmap = EditorState.mainBitmap;
        // The container size is stored on the activity before resizeBitmap is called. Read before
        // layout, getHeight and getWidth return 0.
        this.activity.containerHeight = this.activity.imageContainer.getHeight();
        this.activity.containerWidth = this.activity.imageContainer.getWidth();
        BreastEditActivity.sourceBitmap = this.activity.resizeBitmap(BreastEditActivity.sourceBitmap);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(BreastEditActivity.sourceBitmap.getWidth(), BreastEditActivity.sourceBitmap.getHeight());
        // Frame and overlay share these params, so both match the bitmap size and stay aligned.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.imageFrame.setLayoutParams(layoutParams);
        this.activity.touchOverlay.setLayoutParams(layoutParams);
        this.activity.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        this.activity.gpuImageView.setImage(BreastEditActivity.sourceBitmap);
        this.activity.originalImage.setImageBitmap(BreastEditActivity.sourceBitmap);
        // These are integer halves: a 721x480 bitmap gives a center of 360, 240.
        this.activity.centerX = BreastEditActivity.sourceBitmap.getWidth() / 2;
        this.activity.centerY = BreastEditActivity.sourceBitmap.getHeight() / 2;
        this.activity.setEffectCenter(this.activity.centerX, this.activity.centerY);
        this.activity.initViews();
    }
}
