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
        // Position i calls the i-th filter of ImageFilters, in file order. Positions with no branch
        // only change the highlight.
        if (i == 0) {
            ImageFilters.applyGrayscale(effectitem.previewImage);
        } else if (i == 1) {
            ImageFilters.applyCoolFilter(effectitem.previewImage);

        } else if (i == 2) {
            ImageFilters.applyWarmFilter(effectitem.previewImage);
        } else if (i == 3) {
            ImageFilters.applyVintageFilter(effectitem.previewImage);
        } else if (i == 4) {
            ImageFilters.applyFilmFilter(effectitem.previewImage);
        } else if (i == 5) {
            ImageFilters.applySunsetFilter(effectitem.previewImage);
        } else if (i == 6) {
            ImageFilters.applyDramaticFilter(effectitem.previewImage);
        } else if (i == 7) {
            ImageFilters.applyFadeFilter(effectitem.previewImage);
        } else if (i == 8) {
            ImageFilters.applyChromeFilter(effectitem.previewImage);
        } else if (i == 9) {
            ImageFilters.applySepiaFilter(effectitem.previewImage);
        } else if (i == 10) {
            ImageFilters.applySoftFilter(effectitem.previewImage);
        } else if (i == 11) {
            ImageFilters.applyMutedFilter(effectitem.previewImage);
        } else if (i == 12) {
            ImageFilters.applyMoodFilter(effectitem.previewImage);
        } else if (i == 13) {
            ImageFilters.applyHighKeyFilter(effectitem.previewImage);
        } else if (i == 14) {
            ImageFilters.applyLowKeyFilter(effectitem.previewImage);
        } else if (i == 15) {
            ImageFilters.applyBoostFilter(effectitem.previewImage);
        } else if (i == 16) {
            ImageFilters.applyInvertedFilter(effectitem.previewImage);
        } else if (i == 17) {
            ImageFilters.applyNegativeCoolFilter(effectitem.previewImage);
        } else if (i == 18) {
            ImageFilters.applyIdentityFilter(effectitem.previewImage);
        }
    }
}
