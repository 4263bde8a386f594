/*
 * Maps slider progress to the hips editor's filter scale. When the slider is released, it clicks
 * the touch overlay so the activity handles the new value.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class HipsWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HipsEditActivity activity;

    HipsWidthSeekListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The offset of 10 means progress 0 gives 0.1 rather than 0, and 90 gives 1.0.
        this.activity.filterScale = (((float) progress) + 10.0f) / 100.0f;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.touchOverlay.performClick();
    }
}
