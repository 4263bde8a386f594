package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

class StickerBackgroundColorItemClickListener implements AdapterView.OnItemClickListener {
    final StickerTextviewActivity activity;

    StickerBackgroundColorItemClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Uses the colorValues array that the color grid lists, so position i must match that
        // order.
        this.activity.textInput.setBackgroundColor(this.activity.colorValues[i]);
    }
}
