/*
 * Cancel path of the text sticker screen, which leaves the shared overlay state untouched and
 * returns RESULT_CANCELED.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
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
        // transparent background, opaque black text.
        this.activity.textInput.setText("");
        this.activity.textInput.clearFocus();
        this.activity.textInput.setAlpha(1.0f);
        // If an alpha listener is attached, this progress change also triggers it, giving the same
        // alpha of 1.0 as the line above.
        this.activity.alphaSeekBar.setProgress(255);
        this.activity.textInput.setBackgroundColor(Color.TRANSPARENT);
        this.activity.textInput.setTextColor(Color.BLACK);
        // RESULT_CANCELED lets the caller tell a cancel apart from a finished sticker.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
