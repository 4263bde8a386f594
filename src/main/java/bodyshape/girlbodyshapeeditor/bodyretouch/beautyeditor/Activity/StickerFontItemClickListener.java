package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class StickerFontItemClickListener implements AdapterView.OnItemClickListener {
    final StickerTextviewActivity activity;

    StickerFontItemClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes fontNames directly, so the list must follow that array's order; each
        // click loads the typeface from assets again.
        this.activity.textInput.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), StickerTextviewActivity.fontNames[position]));
        this.activity.isEditing = true;
        this.activity.selectedIndex = position;
    }
}
