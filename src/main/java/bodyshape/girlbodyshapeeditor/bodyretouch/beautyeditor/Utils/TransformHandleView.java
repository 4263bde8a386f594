/*
 * Draws a movable, resizable circle with a handle bitmap on its right edge, and turns touches into
 * changes to one Matrix. The constructor stores bounds and calls initPaints, which builds source
 * points from the bounds and bitmap size and centres them. On each frame, draw maps those points
 * through the matrix and caches the results. onTouchEvent reads the cached points to decide
 * whether a press drags the circle or scales it around its centre, so touch handling sees
 * positions from the last drawn frame.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

public class TransformHandleView {
    private Bitmap handleBitmap;
    private RectF handleRect;
    private RectF baseRect;
    private boolean visible = true;
    private Matrix matrix;
    private Paint strokePaint;
    private Paint shadowPaint;
    private Context context;
    private float lastX;
    private float lastY;
    private boolean scaling;
    private float bitmapWidth;
    private float bitmapHeight;
    private boolean dragging;
    float rectWidth;
    float rectHeight;
    private float scale = 1.0F;
    private RectF containerRect;
    private float handleCenterY;


    /**
     * Distance from (x, y) to the circle centre, taken from mappedPoints 8 and 9 as mapped by the
     * last draw.
     */
    private float distance(float x, float y) {
        return (float) Math.sqrt((x - mappedPoints[8]) * (x - mappedPoints[8])
                + (y - mappedPoints[9]) * (y - mappedPoints[9]));
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setFilterBitmap(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4f);
        strokePaint.setColor(context.getResources().getColor(2131099863));

        shadowPaint = new Paint(strokePaint);
        shadowPaint.setColor(context.getResources().getColor(2131099863));
        shadowPaint.setShadowLayer(DisplayUtils.dpToPx(context, 2.0F),
                0, 0, Color.parseColor("#ea3867"));

        handleBitmap = BitmapFactory.decodeResource(context.getResources(), 2131230862);
        bitmapWidth = handleBitmap.getWidth();
        bitmapHeight = handleBitmap.getHeight();

        scale = 1.0f;
        rectWidth = bounds.width();
        rectHeight = bounds.height();
        try {
            // The pairs are the top-left, the top-right, a point at the handle bitmap's width and
            // the frame height, a point at the bitmap height on the left edge, and the frame
            // centre, which lands at indices 8 and 9 once mapped.
            srcPoints = new float[]{
                    0, 0,
                    rectWidth, 0,
                    handleBitmap.getWidth(), rectHeight,
                    0, handleBitmap.getHeight(),
                    bounds.width() / 2.0f, bounds.height() / 2.0f};
            baseRect = new RectF(0, 0, rectWidth, rectHeight);
            mappedPoints = new float[10];
            mappedRect = new RectF();
            matrix = new Matrix();
            // Moves the frame so its centre sits at half the DisplayUtils.getScreenSize value, and
            // that one value is used for both axes.
            matrix.postTranslate(((float) DisplayUtils.getScreenSize(context) - bounds.width()) / 2.0f, ((float) DisplayUtils.getScreenSize(context) - bounds.height()) / 2.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TransformHandleView(Context context, Rect bounds, RectF containerRect) {

        this.context = context;
        // Assigned before initPaints, which reads bounds to size the frame.
        this.bounds = bounds;
        this.containerRect = containerRect;
        initPaints();
    }

    private boolean isPointInContainer(float diffX, float diffY) {

        return containerRect.contains(mappedPoints[8] + diffX, mappedPoints[9] + diffY);
    }


    /**
     * The hit box is the handle bitmap's size plus 20 px on each side, centred where draw last
     * placed the bitmap.
     */
    private boolean isOnHandle(float x, float y) {
        int padding = 20;
        float handleMaxLeft = mappedPoints[4] - bitmapWidth / 2 - padding;
        float handleMaxTop = handleCenterY - bitmapHeight / 2 - padding;
        float handleMaxRight = mappedPoints[4] + bitmapWidth / 2 + padding;
        float handleMaxBottom = handleCenterY + bitmapHeight / 2 + padding;

        RectF handleBox = new RectF(handleMaxLeft, handleMaxTop, handleMaxRight, handleMaxBottom);
        return handleBox.contains(x, y);
    }

    public RectF getHandleRect() {
        return handleRect;
    }

    private Rect bounds;
    private float[] srcPoints;
    private float[] mappedPoints;
    private RectF mappedRect;


    public void draw(Canvas canvas) {
        if (bounds == null || matrix == null) {
            return;
        }

        // Touch code reads only these mapped values, so they must be refreshed here before the
        // next touch is handled.
        matrix.mapPoints(mappedPoints, srcPoints);
        matrix.mapRect(mappedRect, baseRect);

        if (visible) {
            // The circle spans from the mapped origin to point 4. Its radius is half that width,
            // and the handle bitmap is drawn centred on its right edge.
            handleRect = new RectF(mappedPoints[0], mappedPoints[1], mappedPoints[4], mappedPoints[5]);
            canvas.drawCircle(handleRect
                            .centerX(),
                    handleRect.centerY(),

                    handleRect.width() / 2.0f,
                    strokePaint);
            handleCenterY = handleRect.bottom - handleRect.height() / 2.0f;
            canvas.drawBitmap(handleBitmap, mappedPoints[4] - bitmapWidth / 2,
                    handleCenterY - bitmapHeight / 2, shadowPaint);
        }
    }


    public void onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        float newX = e.getX();
        float newY = e.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A press inside the frame but off the handle starts a drag; any other press, on
                // the handle or outside the frame, starts scaling.
                if (!isOnHandle(newX, newY) && mappedRect.contains(newX, newY)) {
                    lastY = newY;
                    lastX = newX;
                    dragging = true;
                } else {
                    scaling = true;
                    lastY = newY;
                    lastX = newX;
                }
                return;

            case MotionEvent.ACTION_MOVE:
                break;

            // Lifting or cancelling ends the drag or scale.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastX = 0;
                lastY = 0;
                scaling = false;
                dragging = false;
                return;

            default:
                return;
        }

        if (scaling) {
            float oldDistance = distance(mappedPoints[0], mappedPoints[1]);

            float cornerDistance = distance(mappedPoints[0], mappedPoints[1]);
            float touchDistance = distance(e.getX(), e.getY());

            // This is the absolute difference, so scaling is skipped when the finger is exactly as
            // far from the centre as the corner.
            float distanceChange = (float) Math.sqrt((cornerDistance - touchDistance) * (cornerDistance - touchDistance));

            if (distanceChange > 0) {

                float newDistance = distance(e.getX(), e.getY());
                // scaleBy brings the corner to the finger's distance from the centre. With the
                // corner 100 px from the centre and the finger 150 px away, scaleBy is 1.5. At
                // scale 1 the total becomes 1.5 and is applied, but at scale 2.5 it would be 3.75,
                // outside 0.6 to 3.2, so that step is dropped.
                float scaleBy = newDistance / oldDistance;

                float scaleFactor = scale * scaleBy;

                if (scaleFactor >= 0.6f && scaleFactor <= 3.2f) {

                    matrix.postScale(scaleBy, scaleBy,
                            mappedPoints[8], mappedPoints[9]);
                    scale = scaleFactor;
                }
            }


        } else if (dragging) {

            float dx = newX - lastX;
            float dy = newY - lastY;
            scaling = false;
            float ax = (float) Math.sqrt(dx * dx);
            float ay = (float) Math.sqrt(dy * dy);
            float moveLength = (float) Math.sqrt(ax * ax + ay * ay);

            // Returning here leaves lastX and lastY unchanged. Moves of 2 px or less therefore add
            // up until they pass the threshold, and a step that would put the centre outside
            // containerRect is refused.
            if (!(moveLength > 2.0f) || !isPointInContainer(dx, dy)) {
                return;
            }
            matrix.postTranslate(dx, dy);

        } else {
            return;

        }

        lastX = newX;
        lastY = newY;
    }
}
