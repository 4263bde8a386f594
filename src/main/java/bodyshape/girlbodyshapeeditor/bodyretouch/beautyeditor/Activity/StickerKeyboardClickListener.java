package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class StickerKeyboardClickListener implements View.OnClickListener {
    final StickerTextviewActivity activity;

    StickerKeyboardClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    /**
     * Toggles the keyboard with SHOW_FORCED, so a second tap hides it; focus then
     * moves to the text field.
     */
    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).toggleSoftInputFromWindow(this.activity.textInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        this.activity.textInput.requestFocus();
    }
}
