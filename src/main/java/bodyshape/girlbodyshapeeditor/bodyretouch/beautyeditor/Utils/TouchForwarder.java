/*
 * Passes every touch on the view it listens to into the HorizontalListView's gestureDetector and
 * returns that result. The event therefore counts as consumed only when the detector reports
 * handling it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.view.MotionEvent;
import android.view.View;

class TouchForwarder implements View.OnTouchListener {
    final HorizontalListView listView;

     TouchForwarder(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.listView.gestureDetector.onTouchEvent(motionEvent);
    }
}
