/*
 * Hides the keyboard and, if the align row is GONE, opens it and closes the style row, stroke
 * panel and shadow panel. In any other state the click only hides the keyboard.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class StickerTextTabClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerTextTabClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onClick(View view) {
        StickerTextviewActivity.hideKeyboard(this.activity);
        if (this.activity.alignRow.getVisibility() == View.GONE) {
            this.activity.alignRow.setVisibility(View.VISIBLE);
            this.activity.styleRow.setVisibility(View.GONE);
            this.activity.strokePanel.setVisibility(View.GONE);
            this.activity.shadowPanel.setVisibility(View.GONE);
        }
    }
}
