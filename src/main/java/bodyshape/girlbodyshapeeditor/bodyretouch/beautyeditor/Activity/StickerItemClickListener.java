/*
 * Turns a tap in the sticker row into a call to addStickerFromResource with the resource id stored
 * at that position of stickerIds. The view and row id arguments are ignored.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The clicked position indexes stickerIds, so the adapter's items must line up with that list one
 * to one.
 */
class StickerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PhotoEditorActivity activity;

    StickerItemClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.addStickerFromResource(activity.stickerIds.get(position));
    }
}
