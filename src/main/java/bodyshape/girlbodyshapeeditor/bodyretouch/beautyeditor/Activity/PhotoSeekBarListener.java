/*
 * Seek bar listener that reapplies brightness to the editor's previewImage on each progress
 * change; the start and stop tracking callbacks do nothing.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class PhotoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEditorActivity activity;

    PhotoSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is shifted by 130, so progress 0 passes 130 and progress 50 passes 180.
        activity.applyBrightness(activity.previewImage, progress + 130);
    }

}
