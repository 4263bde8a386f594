package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog. Nothing is deleted.
 */
class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
    final MyCreationImageActivity activity;

    CancelDialogListener(MyCreationImageActivity mycreationimageactivity) {
        this.activity = mycreationimageactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
