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
        // When the saved flag is true, this only sets stretch type 301 and clears the flag, so the
        // next click takes the full path below.
        if (BooleanPrefs.loadBoolean(this.activity.getApplicationContext(), "stretch")) {
            this.activity.tallView.setStretchType(301);
            BooleanPrefs.saveBoolean(this.activity.getApplicationContext(), "stretch", false);
            return;
        }
        // 8 is GONE and 0 is VISIBLE: the tool row and back button give way to the slider row,
        // undo and the right handle.
        this.activity.m_back.setVisibility(8);
        this.activity.toolLayout.setVisibility(8);
        this.activity.seekBarLayout.setVisibility(0);
        this.activity.undoButton.setVisibility(0);
        this.activity.rightHandle.setVisibility(0);
        this.activity.tallView.setBorderVisible(true);
        this.activity.resetSeekBar(this.activity.stretchSeekBar);
        this.activity.tallView.setStretchType(301);
        this.activity.tallView.resetToOriginal();
    }
}
