/*
 * Keeps one bitmap on a full-size overlay and places it through a single matrix that drawing, hit
 * testing and gestures all share. The first draw, or the first touch test, centres the bitmap once
 * the view has a size. After that, only gestures change the matrix. A DOWN off the bitmap is
 * refused, so the gesture goes to the views below; a DOWN on it notifies the listener. Moves then
 * drag the bitmap with one finger, or scale and rotate it about the fingers' midpoint with two.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker of the photo editor: an overlay as big as its parent that draws the bitmap through a
 * matrix. A touch on the bitmap selects it (the listener hears of it) and drags it, two fingers
 * scale and rotate it; touches beside it go on to the views below. In edit mode a frame shows.
 */
public class StickerView extends View {
    public interface OnStickerSelectListener {
        void onStickerSelected(StickerView selected);
    }

    /**
     * Maps bitmap pixels to view pixels; its inverse turns a touch point back into bitmap pixels.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * False until place() has run with a laid-out view; a new bitmap sets it false again, so the
     * next draw recentres.
     */
    private boolean placed;
    private boolean inEdit;
    private OnStickerSelectListener listener;
    /**
     * The last position of the pointer that drives a one-finger drag, in view coordinates.
     */
    private float lastX;
    private float lastY;
    /**
     * Baselines for the next two-finger move: the distance between the fingers and the angle of
     * the line joining them, in degrees.
     */
    private float lastSpan;
    private float lastAngle;

    public StickerView(Context context) {
        super(context);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        framePaint.setColor(0xFFFF4081);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setOperationListener(OnStickerSelectListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Centres the bitmap, shrunk to fit the view when it is larger. */
    private void place() {
        // The scale is capped at 1, so small bitmaps are never enlarged. Example: a 2000x1000
        // bitmap in a 1000x1500 view gives min(1, min(0.5, 1.5)) = 0.5, then a translate of (0,
        // 500) that centres the 1000x500 result.
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // place() divides by the view's size, so nothing is drawn before layout gives the view a
        // width.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        if (!placed) {
            place();
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            // The four bitmap corners as x,y pairs, mapped through the matrix so the frame follows
            // any scale and rotation.
            float[] c = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
            matrix.mapPoints(c);
            Path frame = new Path();
            frame.moveTo(c[0], c[1]);
            frame.lineTo(c[2], c[3]);
            frame.lineTo(c[4], c[5]);
            frame.lineTo(c[6], c[7]);
            frame.close();
            canvas.drawPath(frame, framePaint);
        }
    }

    /**
     * Maps the point back into bitmap space, so the test also works on a rotated bitmap; a matrix
     * that cannot be inverted counts as a miss.
     */
    private boolean isOnSticker(float x, float y) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        // A touch can arrive before the first draw; placing here tests it against the centred
        // position that the draw will show.
        if (!placed) {
            place();
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN means this view gets no more events of the gesture, so
                // they reach the views beneath it.
                if (!isOnSticker(event.getX(), event.getY())) {
                    return false;
                }
                if (listener != null) {
                    listener.onStickerSelected(this);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger resets the baselines, so the first two-finger move does not jump
                // by stale values.
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // The two fingers' midpoint is the pivot for both scaling and rotation.
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float span = span(event);
                    float angle = angle(event);
                    // A zero span (fingers at one point) skips scaling to avoid dividing by zero.
                    // A span that grows from 100 to 200 scales by 2 about the midpoint.
                    if (lastSpan > 0) {
                        matrix.postScale(span / lastSpan, span / lastSpan, midX, midY);
                    }
                    matrix.postRotate(angle - lastAngle, midX, midY);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    // One finger translates by the change since the last recorded position of
                    // pointer 0.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                return true;
            default:
                return true;
        }
        // DOWN and MOVE record pointer 0's position, which the next one-finger move measures from.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * The distance between pointers 0 and 1: fingers at (0,0) and (30,40) give 50.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * The direction from pointer 0 to pointer 1 in degrees; rotation uses the change between
     * moves.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
