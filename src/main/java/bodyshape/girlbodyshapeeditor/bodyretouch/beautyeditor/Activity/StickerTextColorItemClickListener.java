package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

class StickerTextColorItemClickListener implements AdapterView.OnItemClickListener {
    final StickerTextviewActivity activity;

    StickerTextColorItemClickListener(StickerTextviewActivity stickerTextviewActivity) {
        this.activity = stickerTextviewActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes strokeValues, so the grid must list colors in that array's order; the
        // hint gets the same color.
        this.activity.textInput.setTextColor(this.activity.strokeValues[position]);
        this.activity.textInput.setHintTextColor(this.activity.strokeValues[position]);
    }
}
