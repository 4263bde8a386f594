package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Ucropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * Stand-in for the vendored crop view (an image cropper library that is not served): a small
 * View that loads the image in the background, shows it fitted to the view with a crop box
 * (of a fixed width:height ratio when asked), lets a finger move the box or resize it from its
 * lower right corner, and returns exactly the pixels inside the box.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    /** The crop box in the bitmap's own pixels. */
    private final Rect box = new Rect();
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private final Paint paint = new Paint();
    private float lastX;
    private float lastY;
    private boolean resizing;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /** Decodes the image off the main thread, then shows it with a fresh crop box. */
    public void setImageUriAsync(final Uri uri) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                bitmap = result;
                resetBox();
                invalidate();
            }
        }.execute();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetBox();
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        resetBox();
    }

    /** The pixels inside the crop box, or null while no image is loaded. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, box.left, box.top, box.width(), box.height());
    }

    /** The largest box of the ratio, centred (the whole image when the ratio is free). */
    private void resetBox() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (fixedAspectRatio) {
            w = Math.min(w, h * aspectX / aspectY);
            h = w * aspectY / aspectX;
        }
        int left = (bitmap.getWidth() - w) / 2;
        int top = (bitmap.getHeight() - h) / 2;
        box.set(left, top, left + w, top + h);
    }

    /** View pixels per bitmap pixel when the image is fitted into the view. */
    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float s = scale();
        float dx = (getWidth() - bitmap.getWidth() * s) / 2;
        float dy = (getHeight() - bitmap.getHeight() * s) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(dx, dy, dx + bitmap.getWidth() * s, dy + bitmap.getHeight() * s), null);
        canvas.drawRect(dx + box.left * s, dy + box.top * s, dx + box.right * s, dy + box.bottom * s, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float s = scale();
        float dy0 = (getHeight() - bitmap.getHeight() * s) / 2;
        float dx0 = (getWidth() - bitmap.getWidth() * s) / 2;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A touch within 48 px of the lower right corner resizes, anywhere else moves.
            resizing = Math.hypot(event.getX() - (dx0 + box.right * s), event.getY() - (dy0 + box.bottom * s)) < 48;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int mx = Math.round((event.getX() - lastX) / s);
            int my = Math.round((event.getY() - lastY) / s);
            if (resizing) {
                // With a fixed ratio the width leads and the height follows it.
                int w = Math.max(16, Math.min(box.width() + mx, bitmap.getWidth() - box.left));
                int h = fixedAspectRatio ? w * aspectY / aspectX : box.height() + my;
                h = Math.max(16, Math.min(h, bitmap.getHeight() - box.top));
                if (fixedAspectRatio) {
                    w = h * aspectX / aspectY;
                }
                box.set(box.left, box.top, box.left + w, box.top + h);
            } else {
                box.offsetTo(Math.max(0, Math.min(box.left + mx, bitmap.getWidth() - box.width())),
                        Math.max(0, Math.min(box.top + my, bitmap.getHeight() - box.height())));
            }
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
