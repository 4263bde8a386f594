/*
 * An adapter view that builds a child for every adapter item at once, without recycling, and
 * places the children left to right. A drag adds its distance to scrollPosition, and a fling hands
 * the position to the Scroller; both then ask for layout. onLayout rebuilds the children when the
 * data changed, reads the scroller's current x, and measures all children to get the total width.
 * It then clamps the position to the range 0 to maxScroll and lays the children out shifted left
 * by it, posting another pass while a fling runs.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * The photo editor's horizontal row of items: every adapter item is laid out side by side at the
 * row's height, the finger scrolls and flings the row, and a tap on an item goes to the
 * OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /** The adapter's data changed: the items are built again on the next layout. */
    boolean dataChanged;
    /** The items shown were built from the adapter's current data. */
    boolean dataNotified;
    final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * The observer is registered on each adapter set through setAdapter and unregistered when that
     * adapter is replaced, so an old adapter no longer triggers rebuilds.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver(this);
    private ListAdapter adapter;
    private int scrollPosition;
    private int maxScroll;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling so the row stays where the finger lands. Returning
                // true is required to receive the later scroll and fling events.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which moves the row toward its
                // end; onLayout clamps the result.
                scrollPosition += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because the content moves opposite to the finger. The
                // bounds 0 and maxScroll keep the fling inside the row.
                scroller.fling(scrollPosition, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Children are added in adapter order from index 0, so the child index equals the
                // adapter position. Only the x coordinate is tested.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new TouchForwarder(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Clearing the state and resetting drops the old children and scroll. Setting dataNotified
        // to false makes the next layout rebuild from the new adapter.
        dataNotified = false;
        clearState();
        reset();
        requestLayout();
    }

    /** No item is selected in this row; an adapter marks its own choice. */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** Stops a fling that runs over the old data. */
    void clearState() {
        scroller.forceFinished(true);
    }

    /** Back to the row's start with no items. */
    void reset() {
        scrollPosition = 0;
        maxScroll = 0;
        removeAllViewsInLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        // Rebuilds all children after a data change or a new adapter. Every getView call gets a
        // null convertView, so no view is reused.
        if (dataChanged || !dataNotified) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
            dataNotified = true;
        }
        if (scroller.computeScrollOffset()) {
            // Advances the fling: computeScrollOffset returns true while it runs, and its current
            // x becomes the scroll position.
            scrollPosition = scroller.getCurrX();
        }
        int height = bottom - top;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getLayoutParams().width;
            // A fixed width in the item's params is kept exactly; otherwise the child chooses its
            // own width. The height is always forced to the row's height.
            child.measure(childWidth >= 0 ? MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            width += child.getMeasuredWidth();
        }
        // For example, ten children 80 px wide in a 300 px row give maxScroll 800 - 300 = 500, and
        // a position of 620 is clamped to 500.
        maxScroll = Math.max(0, width - (right - left));
        scrollPosition = Math.max(0, Math.min(scrollPosition, maxScroll));
        int x = -scrollPosition;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        if (!scroller.isFinished()) {
            // While the fling is unfinished, another layout pass is posted so the row keeps moving
            // frame by frame.
            post(new LayoutRunnable(this));
        }
    }
}
