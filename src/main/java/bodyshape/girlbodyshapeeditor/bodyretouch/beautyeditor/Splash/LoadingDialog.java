package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

/**
 * Dialog with no title, a transparent background and full width, showing the loading layout.
 */
public class LoadingDialog extends DialogFragment {
    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        this.dialog = super.onCreateDialog(bundle);
        // 1 is FEATURE_NO_TITLE. It has to be requested before setContentView.
        this.dialog.getWindow().requestFeature(1);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.setContentView(R.layout.fragment_loading);
        // MATCH_PARENT width (-1), WRAP_CONTENT height (-2).
        this.dialog.getWindow().setLayout(-1, -2);
        return this.dialog;
    }
}
