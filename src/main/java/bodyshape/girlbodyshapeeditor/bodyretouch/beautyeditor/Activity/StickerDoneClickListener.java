/*
 * Finishes the text sticker. When the field has text, it records the slider's alpha and a bitmap
 * of the field in shared state, resets the field and slider, and returns RESULT_OK. An empty field
 * only shows an error.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

class StickerDoneClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerDoneClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    @SuppressLint({"Range"})
    public void onClick(View view) {
        // The length counts characters, so a field holding only spaces still counts as text and
        // passes.
        if (this.activity.textInput.length() != 0) {
            StickerTextviewActivity.fontsReady = true;
            // The alpha is read before the reset below puts the slider back at 255.
            EditorState.maxAlpha = this.activity.alphaSeekBar.getProgress();
            // Hidden before getViewBitmap so the cursor is not drawn into the sticker.
            this.activity.textInput.setCursorVisible(false);
            EditorState.overlayBitmap = StickerTextviewActivity.getViewBitmap(this.activity.textInput);
            // The reset runs only after the bitmap is taken, so the sticker keeps the user's text,
            // color and alpha.
            this.activity.textInput.setText("");
            this.activity.textInput.clearFocus();
            this.activity.textInput.setAlpha(1.0f);
            this.activity.alphaSeekBar.setProgress(255);
            this.activity.textInput.setBackgroundColor(Color.TRANSPARENT);
            this.activity.textInput.setTextColor(Color.BLACK);
            this.activity.textInput.setHintTextColor(Color.BLACK);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            return;
        }
        this.activity.textInput.setError("Please Enter Something !!");
    }
}
