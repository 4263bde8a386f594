package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.graphics.Color;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

class StickerShadowClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerShadowClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onClick(View view) {
        StickerTextviewActivity.hideKeyboard(this.activity);
        // shadowOff is a toggle: true adds an opaque black shadow (radius 3, offset -1, 1) and
        // flips it to false; false clears the shadow with radius 0.
        if (this.activity.shadowOff) {
            this.activity.textInput.setShadowLayer(3.0f, -1.0f, 1.0f, Color.BLACK);
            this.activity.shadowIcon.setImageResource(R.drawable.shadow);
            this.activity.shadowOff = false;
            return;
        }
        this.activity.shadowIcon.setImageResource(R.drawable.info_icon);
        this.activity.textInput.setShadowLayer(0.0f, 0.0f, 0.0f, Color.WHITE);
        this.activity.shadowOff = true;
    }
}
