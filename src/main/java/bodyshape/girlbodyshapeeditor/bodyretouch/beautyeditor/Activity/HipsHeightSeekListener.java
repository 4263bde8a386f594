/*
 * Maps slider progress to the hips editor's filter shift. When the slider is released, it clicks
 * the touch overlay so the activity handles the new value.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class HipsHeightSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HipsEditActivity activity;

    HipsHeightSeekListener(HipsEditActivity hipsEditActivity) {
        this.activity = hipsEditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 30 gives 0, so lower progress shifts negative: 0 gives -0.3 and 80 gives 0.5.
        this.activity.filterShift = (((float) progress) - 30.0f) / 100.0f;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.touchOverlay.performClick();
    }
}
