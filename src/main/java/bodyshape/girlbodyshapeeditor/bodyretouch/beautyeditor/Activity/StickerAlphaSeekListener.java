/*
 * Applies the sticker text field's opacity live as the slider moves; touch start and stop do
 * nothing.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.widget.SeekBar;

class StickerAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StickerTextviewActivity activity;

    StickerAlphaSeekListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read as a 0 to 255 alpha: 255 gives full opacity and 128 about 0.5.
        this.activity.textInput.setAlpha(((float) progress) / 255.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
