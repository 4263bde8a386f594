/*
 * Click handler for the height editor that hides m_back, turns off the tall view's border and
 * clears the stored verticle_seeekar flag if it is set.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BooleanPrefs;

class TallEditResetListener implements View.OnClickListener {
    final TallEditImageActivity activity;

    TallEditResetListener(TallEditImageActivity tallEditImageActivity) {
        this.activity = tallEditImageActivity;
    }

    @Override
    public void onClick(View view) {
        // Hides the back button and leaves editing mode.
        this.activity.m_back.setVisibility(View.GONE);
        this.activity.tallView.setBorderVisible(false);
        // The flag is written only when it reads true, so a flag that already reads false causes
        // no write.
        if (BooleanPrefs.loadBoolean(this.activity.getApplicationContext(), "verticle_seeekar")) {
            BooleanPrefs.saveBoolean(this.activity.getApplicationContext(), "verticle_seeekar", false);
        }
    }
}
