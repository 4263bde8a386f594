package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
   final PhotoEditorActivity contrastSeek;

    ContrastSeekListener(PhotoEditorActivity contrastSeekListener) {
        this.contrastSeek = contrastSeekListener;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The integer division runs before the float conversion, so contrast moves in whole steps:
        // 0 to 24 gives 0, 25 gives 1, 60 gives 2.
        float progress = ((float) (i / 25)) * 1.0f;
        contrastSeek.applyContrast((contrastSeek.previewImage), progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
