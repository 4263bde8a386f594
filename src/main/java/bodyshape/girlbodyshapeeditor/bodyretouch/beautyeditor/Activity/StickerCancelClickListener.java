package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.annotation.SuppressLint;
import android.view.View;

class StickerCancelClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerCancelClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    @SuppressLint({"Range"})
    public void onClick(View view) {
        // Resets the text editor to defaults before finishing: empty text, opaque, alpha bar at 255,
        // transparent background, opaque black text (0xFF000000).
        this.activity.textInput.setText("");
        this.activity.textInput.clearFocus();
        this.activity.textInput.setAlpha(1.0f);
        this.activity.alphaSeekBar.setProgress(255);
        this.activity.textInput.setBackgroundColor(0);
        this.activity.textInput.setTextColor(-16777216);
        // Result 0 is RESULT_CANCELED.
        this.activity.setResult(0);
        this.activity.finish();
    }
}
