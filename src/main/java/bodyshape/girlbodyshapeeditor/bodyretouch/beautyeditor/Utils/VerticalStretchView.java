/*
 * Shows up to four horizontal stretch lines over an image area, lets the user drag them
 * vertically, and reports the bands they divide the area into. Only mode 301 creates handles and
 * accepts touches: onTouchEvent passes events to onTouch, which selects a handle on press and
 * moves it through moveHandle on each move, with lastX and lastY carrying the previous position
 * between events. drawHandles paints each handle. getSegments turns the current handle positions
 * into five bands, or into five equal columns in mode 302.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;

import java.lang.reflect.InvocationTargetException;

public class VerticalStretchView {
    private Paint linePaint = new Paint();
    private Bitmap handleBitmap;
    private RectF viewRect;
    private RectF[] handleRects;
    private int mode;
    private RectF selectedRect;


    public VerticalStretchView(Context context, RectF viewRect, int mode) {
        this.mode = mode;
        this.viewRect = viewRect;
        handleBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230862);
        // The bitmap is made square, with a side scaled by the screen width over 1080. For a 1440
        // px wide screen and a 60 px tall bitmap that is 1440 * 60 / 1080 = 80 px, and the integer
        // arithmetic drops any fraction.
        int w = context.getResources().getDisplayMetrics().widthPixels * handleBitmap.getHeight() / 1080;
        handleBitmap = Bitmap.createScaledBitmap(handleBitmap, w, w, true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.parseColor("#E91E63"));


        // In any other mode handleRects stays null, which is why drawHandles checks for null and
        // getSegments does not read it.
        if (mode == 301) {
            // Each handle is a strip the full width of viewRect and as tall as the handle bitmap,
            // centred at one, two, three and four fifths of the height. With viewRect top 0,
            // height 1000 and an 80 px bitmap, the centres are 200, 400, 600 and 800, and the
            // first strip runs from 160 to 240.
            handleRects = new RectF[4];
            handleRects[0] = new RectF();
            handleRects[0].left = this.viewRect.left;
            handleRects[0].top = this.viewRect.top + this.viewRect.height() / 5 - handleBitmap.getHeight() / 2;
            handleRects[0].right = this.viewRect.right;
            handleRects[0].bottom = this.viewRect.top + this.viewRect.height() / 5 + handleBitmap.getHeight() / 2;
            handleRects[1] = new RectF();
            handleRects[1].left = this.viewRect.left;
            handleRects[1].top = this.viewRect.top + this.viewRect.height() / 5 * 2 - handleBitmap.getHeight() / 2;
            handleRects[1].right = this.viewRect.right;
            handleRects[1].bottom = this.viewRect.top + this.viewRect.height() / 5 * 2 + handleBitmap.getHeight() / 2;
            handleRects[2] = new RectF();
            handleRects[2].left = this.viewRect.left;
            handleRects[2].top = this.viewRect.top + this.viewRect.height() / 5 * 3 - handleBitmap.getHeight() / 2;
            handleRects[2].right = this.viewRect.right;
            handleRects[2].bottom = this.viewRect.top + this.viewRect.height() / 5 * 3 + handleBitmap.getHeight() / 2;
            handleRects[3] = new RectF();
            handleRects[3].left = this.viewRect.left;
            handleRects[3].top = this.viewRect.top + this.viewRect.height() / 5 * 4 - handleBitmap.getHeight() / 2;
            handleRects[3].right = this.viewRect.right;
            handleRects[3].bottom = this.viewRect.top + this.viewRect.height() / 5 * 4 + handleBitmap.getHeight() / 2;
        }
    }

    private float lastX, lastY;

    private void selectRect(MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        selectedRect = null;
        // The first strip containing the press is selected. A press on none leaves selectedRect
        // null, so later moves do nothing.
        for (RectF r : handleRects) {
            if (r.contains(lastX, lastY)) {
                selectedRect = r;
                Log.d("touch", "touch rect");
                break;
            }
        }
    }

    private void onTouchUp(MotionEvent event) {

    }

    private void onTouch(MotionEvent event) {
        try {
            // The pointer count is read by reflection. If that lookup fails, the exception is
            // printed and the event is handled as a single touch.
            int touchCount = (Integer) MotionEvent.class.getMethod("getPointerCount", new Class<?>[0]).invoke(event);
            if (touchCount > 1)
                return;
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (selectedRect == null) {

                    break;
                }

                moveHandle(event);
                break;
            case MotionEvent.ACTION_DOWN:
                Log.d("touch", "down");
                lastX = event.getX();
                lastY = event.getY();
                selectRect(event);
                break;

            case MotionEvent.ACTION_UP:
                // selectedRect is kept after the finger lifts and is replaced only by the next
                // press.
                if (selectedRect == null) {

                    break;
                }
                onTouchUp(event);

                break;

        }
        // Updating after the switch makes each move step the change since the previous event, so a
        // step that moveHandle undoes is lost rather than retried.
        lastX = event.getX();
        lastY = event.getY();
    }

    public void drawHandles(Canvas canvas) {
        if (mode == 301) {
            Log.e("stretch", "vertical");
            if (handleRects != null) {
                for (RectF handleRect : handleRects) {
                    // A line runs across the strip's centre, with a bitmap at each end vertically
                    // centred on it.
                    canvas.drawLine(handleRect.left, handleRect.centerY(), handleRect.right, handleRect.centerY(), linePaint);
                    canvas.drawBitmap(handleBitmap, handleRect.left, handleRect.centerY() - handleBitmap.getHeight()/2, null);
                    canvas.drawBitmap(handleBitmap, handleRect.right - handleBitmap.getWidth(), handleRect.centerY() - handleBitmap.getHeight()/2, null);
                    Log.e("h", handleRect.width() + "    " + handleRect.height());
                }
            }
        }
    }

    /**
     * The caller must ensure selectedRect is not null. The step is undone if the handle would
     * leave viewRect, overlap another handle or pass one. Other handles are told apart by a
     * different top.
     */
    public void moveHandle(MotionEvent event) {
        Log.d("touch", "move1");
        if (mode == 301) {
            Log.d("touch", "move6");
            selectedRect.offset(0, event.getY() - lastY);
            // contains requires the whole strip to lie inside viewRect, edges included.
            if (viewRect.contains(selectedRect)) {
                Log.d("touch", "move8");
                for (RectF r : handleRects) {
                    if (r.top != selectedRect.top) {
                        if (RectF.intersects(selectedRect, r)
                                || (r.top > selectedRect.top) != (r.top > selectedRect.top - (event.getY() - lastY))) {
                            selectedRect.offset(0, -(event.getY() - lastY));
                            Log.d("touch", "move9");
                            break;
                        }
                    }
                }

            } else {
                Log.d("touch", "move7");
                selectedRect.offset(0, -(event.getY() - lastY));
            }

        }
    }

    /**
     * Returns the bands between the viewRect edges and each handle's centre line, following the
     * array order of the handles. Mode 302 has no handles: its bands are five equal columns, where
     * the handles of mode 301 start.
     */
    public RectF[] getSegments() {
        if (mode == 302) {
            RectF[] cols = new RectF[5];
            for (int k = 0; k < 5; k++) {
                // The columns split the width into fifths; a 500 px wide viewRect gives columns
                // 100 px wide starting at left, left + 100, and so on.
                cols[k] = new RectF(viewRect.left + viewRect.width() / 5 * k, viewRect.top, viewRect.left + viewRect.width() / 5 * (k + 1), viewRect.bottom);
            }
            return cols;
        }
        if (mode != 301) {
            return null;
        }

        // Adjacent bands share a handle's centre line as their common edge. With handles centred
        // at 200, 400, 600 and 800 in a 0 to 1000 area, the bands are 0-200, 200-400, 400-600,
        // 600-800 and 800-1000.
        RectF[] segs = new RectF[5];
        segs[0] = new RectF(viewRect.left, viewRect.top, viewRect.right, handleRects[0].centerY());
        segs[1] = new RectF(viewRect.left, handleRects[0].centerY(), viewRect.right, handleRects[1].centerY());
        segs[2] = new RectF(viewRect.left, handleRects[1].centerY(), viewRect.right, handleRects[2].centerY());
        segs[3] = new RectF(viewRect.left, handleRects[2].centerY(), viewRect.right, handleRects[3].centerY());
        segs[4] = new RectF(viewRect.left, handleRects[3].centerY(), viewRect.right, viewRect.bottom);
        Log.e("rect width" + " picRect width", segs[0].width() + " " + viewRect.width());
        return segs;
    }

    public void onTouchEvent(MotionEvent event) {
        // Other modes ignore touches, which keeps selectRect and moveHandle from reading a null
        // handleRects.
        if (mode == 301) {
            onTouch(event);
        }
    }

}
