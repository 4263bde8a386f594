/*
 * Handles taps in the effect list. It records the tapped position as selected in the activity's
 * effectAdapter, makes the list redraw, and then runs the ImageFilters method chosen by that
 * position on the activity's preview image view.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.ImageFilters;

class EffectItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Held so the click can reach the activity's package-private effectAdapter and previewImage.
     */
    final PhotoEditorActivity activity;

    EffectItemClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    /**
     * position is the adapter index of the tapped row; view and id are not used.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The selection is stored in the adapter first, and the list only shows it after the next
        // line asks the rows to rebind.
        activity.effectAdapter.setSelectedPosition(position);
        activity.effectAdapter.notifyDataSetChanged();
        // Position n calls the n-th filter of ImageFilters, in file order. Positions with no branch
        // only change the highlight.
        if (position == 0) {
            // Each filter is handed the ImageView itself rather than a bitmap, and nothing here
            // stores or returns a result.
            ImageFilters.applyGrayscale(activity.previewImage);
        } else if (position == 1) {
            ImageFilters.applyCoolFilter(activity.previewImage);

        } else if (position == 2) {
            ImageFilters.applyWarmFilter(activity.previewImage);
        } else if (position == 3) {
            ImageFilters.applyVintageFilter(activity.previewImage);
        } else if (position == 4) {
            ImageFilters.applyFilmFilter(activity.previewImage);
        } else if (position == 5) {
            ImageFilters.applySunsetFilter(activity.previewImage);
        } else if (position == 6) {
            ImageFilters.applyDramaticFilter(activity.previewImage);
        } else if (position == 7) {
            ImageFilters.applyFadeFilter(activity.previewImage);
        } else if (position == 8) {
            ImageFilters.applyChromeFilter(activity.previewImage);
        } else if (position == 9) {
            ImageFilters.applySepiaFilter(activity.previewImage);
        } else if (position == 10) {
            ImageFilters.applySoftFilter(activity.previewImage);
        } else if (position == 11) {
            ImageFilters.applyMutedFilter(activity.previewImage);
        } else if (position == 12) {
            ImageFilters.applyMoodFilter(activity.previewImage);
        } else if (position == 13) {
            ImageFilters.applyHighKeyFilter(activity.previewImage);
        } else if (position == 14) {
            ImageFilters.applyLowKeyFilter(activity.previewImage);
        } else if (position == 15) {
            ImageFilters.applyBoostFilter(activity.previewImage);
        } else if (position == 16) {
            ImageFilters.applyInvertedFilter(activity.previewImage);
        } else if (position == 17) {
            ImageFilters.applyNegativeCoolFilter(activity.previewImage);
        } else if (position == 18) {
            ImageFilters.applyIdentityFilter(activity.previewImage);
        }
    }
}
