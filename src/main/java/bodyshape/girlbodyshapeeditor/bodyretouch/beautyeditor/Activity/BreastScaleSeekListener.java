/*
 * Maps slider progress to the breast editor's effect scale. When the slider is released, it clicks
 * the touch overlay so the activity handles the new value.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class BreastScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BreastEditActivity activity;

    BreastScaleSeekListener(BreastEditActivity breastEditActivity) {
        this.activity = breastEditActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This divides by 100, not by 1000 as the strength slider does, so progress 150 gives 1.5.
        this.activity.effectScale = ((float) progress) / 100.0f;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.touchOverlay.performClick();
    }
}
