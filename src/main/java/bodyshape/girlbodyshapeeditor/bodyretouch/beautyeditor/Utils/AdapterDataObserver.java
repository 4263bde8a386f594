/*
 * Relays adapter notifications to the HorizontalListView it was built with. A change sets
 * dataChanged, clears dataNotified and the list's state, then redraws and relays out. An
 * invalidation leaves dataChanged alone but also calls reset before the redraw and relayout.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.database.DataSetObserver;

 class AdapterDataObserver extends DataSetObserver {
    final HorizontalListView listView;

     AdapterDataObserver(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    public void onChanged() {
        this.listView.dataChanged = true;
        this.listView.dataNotified = false;
        this.listView.clearState();
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    public void onInvalidated() {
        this.listView.dataNotified = false;
        this.listView.clearState();
        this.listView.reset();
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
