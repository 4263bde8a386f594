/*
 * Handles YES in the gallery's delete prompt. It deletes the file at the captured position in the
 * static imagePaths list, removes that entry, refreshes the adapter, and shows the empty layout
 * once no paths remain.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final MyCreationImageActivity activity;
    /**
     * Index into MyCreationImageActivity.imagePaths, fixed when the dialog was built, so the list
     * must not change before YES is pressed.
     */
    final int position;

    DeleteConfirmListener(MyCreationImageActivity myCreationImageActivity, int position) {
        this.activity = myCreationImageActivity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(MyCreationImageActivity.imagePaths.get(position));
        if (file.exists()) {
            file.delete();
        }
        // The entry is removed whether or not the file was found on disk.
        MyCreationImageActivity.imagePaths.remove(position);
        activity.galleryAdapter.refresh();
        if (MyCreationImageActivity.imagePaths.size() == 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
