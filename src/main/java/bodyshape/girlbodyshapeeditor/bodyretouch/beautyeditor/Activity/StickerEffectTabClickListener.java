/*
 * Hides the keyboard and, if the shadow panel is GONE, opens it and closes the align row, style
 * row and stroke panel. In any other state the click only hides the keyboard.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class StickerEffectTabClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerEffectTabClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onClick(View view) {
        StickerTextviewActivity.hideKeyboard(this.activity);
        if (this.activity.shadowPanel.getVisibility() == View.GONE) {
            this.activity.shadowPanel.setVisibility(View.VISIBLE);
            this.activity.alignRow.setVisibility(View.GONE);
            this.activity.styleRow.setVisibility(View.GONE);
            this.activity.strokePanel.setVisibility(View.GONE);
        }
    }
}
