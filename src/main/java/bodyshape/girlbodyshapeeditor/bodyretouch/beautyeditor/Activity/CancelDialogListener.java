/*
 * Cancels the dialog whose button was pressed and leaves the gallery list and its files unchanged.
 * MyCreationImageActivity uses it as the NO button of its delete prompt.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final MyCreationImageActivity activity;

    CancelDialogListener(MyCreationImageActivity myCreationImageActivity) {
        this.activity = myCreationImageActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
