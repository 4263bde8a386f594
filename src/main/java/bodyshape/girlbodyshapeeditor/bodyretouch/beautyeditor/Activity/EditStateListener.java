package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import ads.AdHelper;

/**
 * A reset takes the current sticker out of edit mode. activeSticker is null when nothing is
 * selected.
 */
class EditStateListener implements AdHelper {
    final PhotoEditorActivity activity;

    EditStateListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public void reset() {
        if (activity.activeSticker != null) {
            activity.activeSticker.setInEdit(false);
        }
    }

    /**
     * A menu button takes the sticker out of edit mode too, so its frame is not saved with it.
     */
    @Override
    public void onMenuAction() {
        reset();
    }
}
