/*
 * Prepares the hips editor once its image container has a size. It takes the shared main bitmap,
 * resizes it, and sizes the frame and touch overlay to it. It loads the bitmap into the GPU view
 * and the loading view. It then places the two handles above the image center and centers the
 * effect there.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.RelativeLayout;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImage;

class HipsImageLoadRunnable implements Runnable {
    final HipsEditActivity activity;

    HipsImageLoadRunnable(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void run() {
        HipsEditActivity.sourceBitmap = EditorState.mainBitmap;
        // These sizes are stored before resizeBitmap is called. Read before layout, getHeight and
        // getWidth return 0.
        this.activity.maxHeight = this.activity.imageContainer.getHeight();
        this.activity.maxWidth = this.activity.imageContainer.getWidth();
        HipsEditActivity.sourceBitmap = this.activity.resizeBitmap(HipsEditActivity.sourceBitmap);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(HipsEditActivity.sourceBitmap.getWidth(), HipsEditActivity.sourceBitmap.getHeight());
        // Frame and overlay share these params and stay aligned.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.activity.imageFrame.setLayoutParams(layoutParams);
        this.activity.touchOverlay.setLayoutParams(layoutParams);
        this.activity.gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        this.activity.gpuImageView.setImage(HipsEditActivity.sourceBitmap);
        this.activity.loadingImage.setImageBitmap(HipsEditActivity.sourceBitmap);
        // These are integer halves: a 640x961 bitmap gives 320, 480.
        this.activity.centerX = HipsEditActivity.sourceBitmap.getWidth() / 2;
        this.activity.centerY = HipsEditActivity.sourceBitmap.getHeight() / 2;
        // Handle offsets depend on screen density class
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        // For example, on a 1080 px wide screen with centerX 320 and centerY 480, the left handle
        // goes to x 230, the right to 320, and both to y 405. Narrower screens give 260, 320 and
        // 430.
        float handleRise = 50.0f;
        if (screenWidth >= 1080) {
            this.activity.leftHandle.setX(this.activity.centerX - 90.0f);
            this.activity.rightHandle.setX(this.activity.centerX);
            handleRise = 75.0f;
        } else {
            this.activity.leftHandle.setX(this.activity.centerX - 60.0f);
            this.activity.rightHandle.setX(this.activity.centerX);
        }

        this.activity.leftHandle.setY(this.activity.centerY - handleRise);
        this.activity.rightHandle.setY(this.activity.centerY - handleRise);
        this.activity.setEffectCenter(this.activity.centerX, this.activity.centerY);
    }
}
