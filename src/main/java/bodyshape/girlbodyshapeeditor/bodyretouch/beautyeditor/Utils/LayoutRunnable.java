/*
 * Wraps a single requestLayout call on the given HorizontalListView in a Runnable, so the layout
 * request can run later.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

 class LayoutRunnable implements Runnable {
    final HorizontalListView listView;

     LayoutRunnable(HorizontalListView horizontalListView) {
        this.listView = horizontalListView;
    }

    public void run() {
        this.listView.requestLayout();
    }
}
