/*
 * On a click on any item of an adapter view, sets the photo editor's undoButton to FIT_XY scaling,
 * which stretches its image to the view bounds. The clicked position plays no part.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

class FitXyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PhotoEditorActivity activity;

    FitXyItemClickListener(PhotoEditorActivity photoEditorActivity) {
        this.activity = photoEditorActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.undoButton.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
