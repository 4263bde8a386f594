/*
 * Saves the slim/trim edit. It captures the image container's drawing cache and crops its left
 * edge into the shared main bitmap. It then resets the views and leaves the screen.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.graphics.Bitmap;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class SlimTrimSaveClickListener implements View.OnClickListener {
    final SlimTrimImageActivity activity;

    SlimTrimSaveClickListener(SlimTrimImageActivity slimTrimImageActivity) {
        this.activity = slimTrimImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Turning the cache off and then on drops any old cached bitmap, so getDrawingCache draws
        // the current state.
        this.activity.imageContainer.setDrawingCacheEnabled(false);
        this.activity.imageContainer.setDrawingCacheEnabled(true);
        Bitmap drawingCache = this.activity.imageContainer.getDrawingCache();
        // Crop away half of the offset on the left side of the captured view
        EditorState.mainBitmap = Bitmap.createBitmap(drawingCache, this.activity.progressOffset / 2, 0, drawingCache.getWidth() - (this.activity.progressOffset / 2), drawingCache.getHeight());
        this.activity.initViews();
        this.activity.applyButton.setVisibility(View.GONE);
        this.activity.onBackPressed();
        EditorState.flagEnabled = false;
    }
}
