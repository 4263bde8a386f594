package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

class StickerBackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    final StickerTextviewActivity activity;

    StickerBackgroundColorItemClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Uses the colorValues array that the color grid lists, so the position must match that
        // order.
        this.activity.textInput.setBackgroundColor(this.activity.colorValues[position]);
    }
}
