/*
 * Sticker selection callback that moves edit mode from the editor's current activeSticker to the
 * newly selected sticker.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import sticker.StickerView;

class ShapeSelectListener implements StickerView.OnStickerSelectListener {
    final PhotoEditorActivity editor;
    final StickerView sticker;

    ShapeSelectListener(PhotoEditorActivity editor, StickerView sticker) {
        this.editor = editor;
        this.sticker = sticker;
    }

    @Override
    public void onStickerSelected(StickerView selected) {
        // The old sticker leaves edit mode first, while activeSticker still points to it.
        editor.activeSticker.setInEdit(false);
        editor.activeSticker = selected;
        editor.activeSticker.setInEdit(true);
    }
}
