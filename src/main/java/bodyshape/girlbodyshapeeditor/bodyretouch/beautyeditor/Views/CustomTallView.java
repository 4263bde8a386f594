/*
 * Shows a picture centered in the view and stretches bands of it horizontally or vertically, with
 * handle overlays drawn on top. setBitmap fits the source to 75% of the laid-out view, records its
 * on-screen rectangle and stores it as the 'original' bitmap. setStretchType then builds the grid
 * and crop overlays from that rectangle. setStretchFactor takes the grid's segments, shifts them
 * into bitmap pixels and rebuilds the shown bitmap from 'original'. Touches go to the overlays,
 * and onDraw paints the bitmap, border and handles. The calls need the order setBitmap,
 * setStretchType, then a stretch or bulge.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BitmapScaler;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.BitmapStore;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.TransformHandleView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.VerticalStretchView;

public class CustomTallView extends View {
    /**
     * Mode code compared with 301, 302 and 303; it changes only through setStretchType.
     */
    private int stretchType;
    /**
     * Last accepted factor; setStretchFactor stores only values from 0.75 to 1.25.
     */
    private float stretchFactor;
    private int viewWidth;
    private int viewHeight;
    private Bitmap displayBitmap;
    private Paint borderPaint;
    private boolean borderVisible;

    /**
     * View-space rectangle that the scaled bitmap filled when setBitmap ran; stretching does not
     * update it.
     */
    private RectF imageRect;

    /**
     * Returns what is on screen, which after setStretchFactor is the stretched bitmap, unlike
     * getResultBitmap.
     */
    public Bitmap getFinalBit()
    {
        return displayBitmap;
    }

    /**
     * Recreated by each setStretchType call; it supplies the segment rectangles for stretching and
     * draws its handles.
     */
    private VerticalStretchView gridOverlay;

    /**
     * Shifts view coordinates by −imageRect.left and −imageRect.top into bitmap pixel coordinates.
     */
    private Matrix translateMatrix;
    /**
     * Segments last read from gridOverlay, still in view coordinates.
     */
    private RectF[] gridRects;

    private TransformHandleView cropOverlay;
    /**
     * Side length in pixels of the square crop overlay, which starts centered in the view.
     */
    private int overlaySize = 200;

    /**
     * Taken from BitmapStore.getInstance(); the keys used here are 'original' for the scaled
     * source and 'temp' for a blank bitmap of the same size.
     */
    private BitmapStore bitmapStore;

    public CustomTallView(Context context) {
        super(context);
        init(context);
    }

    public CustomTallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets up a 5 px stroke paint for the border and shows a bitmap decoded from a resource until
     * setBitmap replaces it.
     */
    private void init(Context context) {
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(2131099863));
        borderPaint.setStrokeWidth(5f);
        borderPaint.setStyle(Paint.Style.STROKE);

        displayBitmap = BitmapFactory.decodeResource(context.getResources(), 2131558402);
        bitmapStore = BitmapStore.getInstance();
    }

    /**
     * Returns the scaled, unstretched bitmap that setBitmap stored.
     */
    public Bitmap getResultBitmap()
    {
        return bitmapStore.get("original");
    }

    /**
     * Rebuilds the image from the given segments laid side by side. The first and last segments
     * keep their width, and each inner one is scaled across by stretchFactor. Segments must be in
     * bitmap pixels, ordered left to right and inside inputBitmap, since Bitmap.createBitmap
     * throws for crops beyond the source. For example, widths 100, 200 and 100 with factor 1.2
     * give an output 100 + 240 + 100 = 440 px wide and as tall as the input.
     */
    public Bitmap stretchHorizontal(Bitmap inputBitmap, RectF[] selectedRects, float stretchFactor) {


        int height = inputBitmap.getHeight();

        Matrix scaleMatrix = new Matrix();

        RectF[] newRects = new RectF[selectedRects.length];

        // This first pass only measures. It maps each rectangle through the same scale used later
        // for cropping, so the output size matches the parts that get drawn.
        for (int i = 0; i < selectedRects.length; i++) {
            // With one or two segments, every segment counts as an end segment, so nothing is
            // stretched.
            if (i == 0 || i >= selectedRects.length - 1) {
                scaleMatrix.setScale(1.0f, 1.0f);
            } else {
                scaleMatrix.setScale(stretchFactor, 1.0f); // Center stretchFactor
            }

            RectF originalRect = selectedRects[i];
            RectF scaledRect = new RectF();
            scaleMatrix.mapRect(scaledRect, originalRect);
            newRects[i] = scaledRect;
        }

        // An empty segment array leaves this at 0, and createBitmap rejects a zero width.
        float newWidth = 0;
        for (RectF rect : newRects) {
            newWidth += rect.width();
        }

        // Create the result bitmap with transparency support
        Bitmap result = Bitmap.createBitmap((int) newWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Clear the canvas to avoid artifacts
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        int currentX = 0;
        Bitmap partBitmap = null;

        // The second pass crops each segment, scales it and places it right after the previous
        // part, so gaps between segments do not carry into the output. The int casts truncate
        // fractional crop edges.
        for (int i = 0; i < newRects.length; i++) {
            if (i == 0 || i >= newRects.length - 1) {
                scaleMatrix.setScale(1.0f, 1.0f);
            } else {
                scaleMatrix.setScale(stretchFactor, 1.0f); // Center stretchFactor
            }

            // Use the original rect for cropping, and transform it using the scale matrix
            RectF originalRect = selectedRects[i];
            partBitmap = Bitmap.createBitmap(inputBitmap,
                    (int)originalRect.left, (int)originalRect.top,
                    (int)originalRect.width(), (int)originalRect.height(),
                    scaleMatrix, true);

            // Draw the transformed part on the result canvas
            canvas.drawBitmap(partBitmap, currentX, 0, null);

            // Update the X offset
            currentX += partBitmap.getWidth();
        }

        if (partBitmap != null && !partBitmap.isRecycled()) {
            partBitmap.recycle();
        }
        System.gc();

        return result;
    }

    // Reset the image to its original state
    public void resetToOriginal() {
        // Restores the scaled, unstretched bitmap but leaves the overlays and stretchFactor as
        // they are.
        displayBitmap = bitmapStore.get("original");
        invalidate();
    }

    public void setBorderVisible(boolean state) {
        borderVisible = state;
        invalidate();
    }

    /**
     * Vertical counterpart of stretchHorizontal. End segments keep their height, inner ones are
     * scaled down the image by stretchFactor, and parts are stacked top to bottom at the full
     * input width. For example, heights 150, 300 and 150 with factor 0.8 give 150 + 240 + 150 =
     * 540 px.
     */
    public Bitmap stretchVertical(Bitmap inputBitmap, RectF[] selectedRects, float stretchFactor) {

        int width = inputBitmap.getWidth();

        Matrix scaleMatrix = new Matrix();
        RectF[] newRects = new RectF[selectedRects.length];

        scaleMatrix.setScale(1.0f, stretchFactor);

        for(int i = 0; i < selectedRects.length; i++)
        {

            if(i == 0 || i >= selectedRects.length - 1)
            {
                scaleMatrix.setScale(1.0f, 1.0f);
            }
            else
            {
                scaleMatrix.setScale(1.0f, stretchFactor); // Center stretchFactor
            }

            RectF originalRect = selectedRects[i];
            RectF scaledRect = new RectF();
            scaleMatrix.mapRect(scaledRect, originalRect);
            newRects[i] = scaledRect;
        }

        // Compound assignment to an int truncates the running total after each addition, so
        // heights of 100.5 and 100.5 sum to 200, not 201.
        int combinedHeight = 0;
        for (RectF rect : newRects) {
            combinedHeight += rect.height();
        }

        // Create the result bitmap with transparency support
        Bitmap result = Bitmap.createBitmap(width, combinedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Clear the canvas to avoid artifacts
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);


        int currentY = 0;
        Bitmap partBitmap = null;

        // Each part is drawn at x = 0 directly below the previous one, with currentY tracking the
        // next free row.
        for (int i = 0; i < newRects.length; i++) {
            if(i == 0 || i >= newRects.length-1) {
                scaleMatrix.setScale(1.0f, 1.0f);
            } else {
                scaleMatrix.setScale(1.0f, stretchFactor); // Center stretchFactor
            }

            // Use the original rect for cropping, and transform it using the scale matrix
            RectF originalRect = selectedRects[i];
            partBitmap = Bitmap.createBitmap(inputBitmap,
                    (int)originalRect.left, (int)originalRect.top,
                    (int)originalRect.width(), (int)originalRect.height(),
                    scaleMatrix, true);

            // Draw the transformed part on the result canvas
            canvas.drawBitmap(partBitmap, 0, currentY, null);

            // Update the Y offset
            currentY += partBitmap.getHeight();
        }

        if (partBitmap != null && !partBitmap.isRecycled()) {
            partBitmap.recycle();
        }

        System.gc();

        return result;
    }


    public int getStretchType()
    {
        return stretchType;
    }

    public RectF getImageRect()
    {
        return imageRect;
    }

    public int getViewHeight()
    {
        return viewHeight;
    }

    public int getViewWidth()
    {
        return viewWidth;
    }

/**
 * Recenters displayBitmap from the current view size on each draw, so a stretched bitmap of a new
 * size stays centered. The border, crop overlay and grid handles are painted over it in that
 * order, and the border keeps using the imageRect from setBitmap.
 */
@Override
protected void onDraw(Canvas canvas) {
    if (displayBitmap != null) {

        int left = viewWidth / 2 - displayBitmap.getWidth() / 2;
        int top = viewHeight / 2 - displayBitmap.getHeight() / 2;
        canvas.drawBitmap(displayBitmap, left, top, null);
    }

    if (imageRect != null && borderVisible) {
        canvas.drawRect(imageRect, borderPaint);
    }

    // stretch type 303: handle overlay
    if(stretchType == 303)
    {
        if(cropOverlay != null)
        {
            cropOverlay.draw(canvas);
        }
    }

    // Grid handles appear only while the border is visible, but the grid still receives touches
    // when they are hidden.
    if (gridOverlay != null && borderVisible) {
        gridOverlay.drawHandles(canvas);
    }

    super.onDraw(canvas);
}

/**
 * Stores the measured size so onDraw and setBitmap can center and scale against it.
 */
@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    viewWidth = getMeasuredWidth();
    viewHeight = getMeasuredHeight();
    setMeasuredDimension(viewWidth, viewHeight);
}

@Override
protected void onSizeChanged(int w, int h, int old_w, int old_h) {
    super.onSizeChanged(w, h, old_w, old_h);
    viewWidth = w;
    viewHeight = h;
}

/**
 * Returns true for every event, so this view keeps getting the rest of each gesture after
 * ACTION_DOWN. The crop overlay gets events only in mode 303, while the grid overlay gets them in
 * any mode once it exists. The view redraws after each event.
 */
@SuppressLint("ClickableViewAccessibility")
@Override
public boolean onTouchEvent(MotionEvent event) {
    if(stretchType == 303)
    {
        if(cropOverlay != null)
        {
            cropOverlay.onTouchEvent(event);
        }
    }

    if (gridOverlay != null) {
        gridOverlay.onTouchEvent(event);
    }

    invalidate();
    return true;
}

/**
 * Must run after layout, because the fit bounds come from viewWidth and viewHeight and the offset
 * from getWidth and getHeight. It fits the source inside 75% of the view (a 1080 × 1920 view gives
 * bounds of 810 × 1440) and centers it to get imageRect. It then stores the result as 'original'
 * with a blank same-size 'temp'.
 */
public void setBitmap(Bitmap bitmap) {

    displayBitmap = BitmapScaler.scaleBitmap(bitmap,
                (int)(viewWidth*0.75f), (int)(viewHeight*0.75f),
                BitmapScaler.ScaleMode.FIT);

    // Blank ARGB_8888 bitmap of the display size; BulgeTask later hands it back as its result.
    Bitmap tempBitmap = Bitmap.createBitmap(displayBitmap.getWidth(),displayBitmap.getHeight(),
            Bitmap.Config.ARGB_8888);

    int left = getWidth() / 2 - displayBitmap.getWidth() / 2;
    int top = getHeight() / 2 - displayBitmap.getHeight() / 2;

    imageRect = new RectF(left, top, left + displayBitmap.getWidth(), top + displayBitmap.getHeight());

    bitmapStore.put("original",displayBitmap);
    bitmapStore.put("temp",tempBitmap);

    // With imageRect at (135, 240), view point (200, 300) maps to bitmap pixel (65, 60).
    translateMatrix = new Matrix();
    translateMatrix.setTranslate(-imageRect.left, -imageRect.top);
}

/**
 * Starts a BulgeTask whose result replaces displayBitmap on the main thread. The task reads
 * imageRect and cropOverlay, so setBitmap and setStretchType must have run first.
 */
public void setBulgeFactor(float bulgeFactor) {
    Bitmap originalBitmap = bitmapStore.get("original");

    new BulgeTask().execute(originalBitmap);

}


    /**
     * A factor outside 0.75 to 1.25 (both ends allowed) only triggers a redraw, so 1.3 leaves the
     * image as it was. Each accepted call stretches 'original' again, so factors do not compound:
     * 1.1 then 1.2 gives a 1.2 stretch, not 1.32. In modes other than 301 and 302 the factor is
     * only stored. Modes 301 and 302 need gridOverlay and translateMatrix to exist already.
     */
    public void setStretchFactor(float stretchFactor)
    {
        if(stretchFactor > 1.25f || stretchFactor < 0.75f)
        {
            invalidate();
            return;
        }

        this.stretchFactor = stretchFactor;

        Bitmap originalBitmap = bitmapStore.get("original");

        // stretch type 302: horizontal, 301: vertical
        if(stretchType == 302)
        {
            // Segments arrive in view coordinates and are shifted into bitmap coordinates before
            // cropping.
            gridRects = gridOverlay.getSegments();
            RectF[] mappedRects = new RectF[gridRects.length];

            for (int i = 0; i < gridRects.length; i++) {
                RectF mappedRect = new RectF();
                translateMatrix.mapRect(mappedRect, gridRects[i]);
                mappedRects[i] = mappedRect;
            }

            displayBitmap = stretchHorizontal(originalBitmap, mappedRects, this.stretchFactor);

        } else if(stretchType == 301)
        {
            gridRects = gridOverlay.getSegments();
            RectF[] mappedRects = new RectF[gridRects.length];

            for (int i = 0; i < gridRects.length; i++) {
                RectF mappedRect = new RectF();
                translateMatrix.mapRect(mappedRect, gridRects[i]);
                mappedRects[i] = mappedRect;
            }

            displayBitmap = stretchVertical(originalBitmap, mappedRects, this.stretchFactor);
        }

        invalidate();
    }

    /**
     * Replaces both overlays on every call, so earlier handle positions are lost, and builds them
     * from the current imageRect. The crop overlay starts as an overlaySize square centered in the
     * view: a 1080 × 1920 view gives (440, 860, 640, 1060).
     */
    public void setStretchType(int stretchType) {
        this.stretchType = stretchType;
        gridOverlay = new VerticalStretchView(getContext(),imageRect, this.stretchType);

        cropOverlay = new TransformHandleView(getContext(),
                new Rect(getWidth()/2 - overlaySize/2, getHeight()/2 - overlaySize/2, getWidth()/2 + overlaySize/2,
                        getHeight()/2 + overlaySize/2),imageRect);

        invalidate();
    }

    /**
     * Runs doInBackground on a worker thread and onPostExecute on the main thread; the bitmap it
     * delivers is the store's 'temp' entry.
     */
    class BulgeTask extends AsyncTask<Bitmap, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {

            // Applies the same view-to-bitmap shift as translateMatrix, here to the center of the
            // crop handle rectangle.
            Matrix m = new Matrix();
            m.setTranslate(-imageRect.left, -imageRect.top);

            RectF rectf = cropOverlay.getHandleRect();

            float[] points = new float[]{rectf.centerX(), rectf.centerY()};
            m.mapPoints(points);

            Bitmap tempBitmap = bitmapStore.get("temp");

            return tempBitmap;
        }

        /**
         * Runs on the main thread, where displayBitmap is swapped and the view is redrawn.
         */
        @Override
        protected void onPostExecute(Bitmap tempBitmap)
        {

            displayBitmap = tempBitmap;
            invalidate();
            super.onPostExecute(tempBitmap);
        }
    }
}
