package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.ImageFilters;

/**
 * Maps a list position to the matching ImageFilters effect applied to the activity's preview
 * image.
 */
class EffectItemClickListener implements AdapterView.OnItemClickListener {
   final PhotoEditorActivity  effectitem;

    EffectItemClickListener(PhotoEditorActivity effectItemClickListener) {
        this.effectitem = effectItemClickListener;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The selection highlight is updated before the effect runs, so the chosen item is marked
        // even when no branch below matches.
        effectitem.effectAdapter.setSelectedPosition(i);
        effectitem.effectAdapter.notifyDataSetChanged();
        // Position i calls applyEffect with the same number i. Positions with no branch only
        // change the highlight.
        if (i == 0) {
            ImageFilters.applyEffect0(effectitem.previewImage);
        } else if (i == 1) {
            ImageFilters.applyEffect1(effectitem.previewImage);

        } else if (i == 2) {
            ImageFilters.applyEffect2(effectitem.previewImage);
        } else if (i == 3) {
            ImageFilters.applyEffect3(effectitem.previewImage);
        } else if (i == 4) {
            ImageFilters.applyEffect4(effectitem.previewImage);
        } else if (i == 5) {
            ImageFilters.applyEffect5(effectitem.previewImage);
        } else if (i == 6) {
            ImageFilters.applyEffect6(effectitem.previewImage);
        } else if (i == 7) {
            ImageFilters.applyEffect7(effectitem.previewImage);
        } else if (i == 8) {
            ImageFilters.applyEffect8(effectitem.previewImage);
        } else if (i == 9) {
            ImageFilters.applyEffect9(effectitem.previewImage);
        } else if (i == 10) {
            ImageFilters.applyEffect10(effectitem.previewImage);
        } else if (i == 11) {
            ImageFilters.applyEffect11(effectitem.previewImage);
        } else if (i == 12) {
            ImageFilters.applyEffect12(effectitem.previewImage);
        } else if (i == 13) {
            ImageFilters.applyEffect13(effectitem.previewImage);
        } else if (i == 14) {
            ImageFilters.applyEffect14(effectitem.previewImage);
        } else if (i == 15) {
            ImageFilters.applyEffect15(effectitem.previewImage);
        } else if (i == 16) {
            ImageFilters.applyEffect16(effectitem.previewImage);
        } else if (i == 17) {
            ImageFilters.applyEffect17(effectitem.previewImage);
        } else if (i == 18) {
            ImageFilters.applyEffect18(effectitem.previewImage);
        }
    }
}
