/*
 * Maps slider progress to the breast editor's effect strength. When the slider is released, it
 * clicks the touch overlay so the activity handles the new value.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class BreastFactorSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BreastEditActivity activity;

    BreastFactorSeekListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 500 gives 0.5. The value is only stored here and takes effect when the overlay
        // is clicked.
        this.activity.effectFactor = ((float) progress) / 1000.0f;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.touchOverlay.performClick();
    }
}
