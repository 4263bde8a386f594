/*
 * Handles the stretch button of the tall editor. When the saved stretch flag is set, it selects
 * stretch type 301 and clears the flag. Otherwise it swaps the tool row for the slider controls,
 * shows the border, resets the slider and the view, and selects type 301.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BooleanPrefs;

class TallStretchClickListener implements View.OnClickListener {
    final TallEditImageActivity activity;

    TallStretchClickListener(TallEditImageActivity tallEditImageActivity) {
        this.activity = tallEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is cleared on first use, so only one click takes this early path until the flag
        // is saved as true again.
        if (BooleanPrefs.loadBoolean(this.activity.getApplicationContext(), "stretch")) {
            this.activity.tallView.setStretchType(301);
            BooleanPrefs.saveBoolean(this.activity.getApplicationContext(), "stretch", false);
            return;
        }
        // The tool row and back button give way to the slider row,
        // undo and the right handle.
        this.activity.m_back.setVisibility(View.GONE);
        this.activity.toolLayout.setVisibility(View.GONE);
        this.activity.seekBarLayout.setVisibility(View.VISIBLE);
        this.activity.undoButton.setVisibility(View.VISIBLE);
        this.activity.rightHandle.setVisibility(View.VISIBLE);
        this.activity.tallView.setBorderVisible(true);
        this.activity.resetSeekBar(this.activity.stretchSeekBar);
        this.activity.tallView.setStretchType(301);
        this.activity.tallView.resetToOriginal();
    }
}
