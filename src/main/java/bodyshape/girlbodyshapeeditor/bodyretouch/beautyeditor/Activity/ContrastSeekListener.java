/*
 * On every progress change, turns the contrast seek bar's progress into a contrast value and has
 * the activity apply it to its preview image.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEditorActivity activity;

    ContrastSeekListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division makes the value step: progress 0 to 24 gives 0, and 50 gives 2.
        float contrast = ((float) (progress / 25)) * 1.0f;
        activity.applyContrast(activity.previewImage, contrast);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
