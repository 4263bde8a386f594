package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;

class StickerStyleTabClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerStyleTabClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onClick(View view) {
        StickerTextviewActivity.hideKeyboard(this.activity);
        if (this.activity.styleRow.getVisibility() == View.GONE) {
            // gvStroke ends VISIBLE; the style row then opens and the other panels close, so one
            // panel is open at a time.
            this.activity.gvStroke.setVisibility(View.GONE);
            this.activity.gvStroke.setVisibility(View.VISIBLE);
            this.activity.styleRow.setVisibility(View.VISIBLE);
            this.activity.alignRow.setVisibility(View.GONE);
            this.activity.strokePanel.setVisibility(View.GONE);
            this.activity.shadowPanel.setVisibility(View.GONE);
        }
    }
}
