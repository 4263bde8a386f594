/*
 * Dialog fragment that shows the fragment_loading layout in a window with no title and a
 * transparent background, spanning the screen width. It takes the default dialog from
 * DialogFragment and restyles it before returning. It extends the framework DialogFragment, which
 * is why MainActivity shows it through getFragmentManager.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;

public class LoadingDialog extends DialogFragment {
    Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Kept in a field; built from the framework default so DialogFragment still manages
        // showing and dismissing it.
        this.dialog = super.onCreateDialog(bundle);
        // It has to be requested before setContentView.
        this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.fragment_loading);
        // Width matches the parent and height wraps the loading layout.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this.dialog;
    }
}
