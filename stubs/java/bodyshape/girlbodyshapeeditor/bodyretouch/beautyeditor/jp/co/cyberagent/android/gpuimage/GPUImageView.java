// Stand-in for the vendored GPUImage view (OpenGL ES, which does not run under Robolectric): it
// shows the image and hands it back without drawing the filter; the filter keeps its values.
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private volatile Bitmap image;
    private volatile GPUImageBulgeDistortionFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scale type given is ignored and ImageView's FIT_CENTER is always used here, while
     * GPUImageView passes it to its renderer.
     */
    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    // The screens call this from their background tasks too, so the view is updated on its thread.
    public void setImage(final Bitmap bitmap) {
        image = bitmap;
        post(new Runnable() {
            @Override
            public void run() {
                setImageBitmap(image);
            }
        });
    }

    public void setFilter(GPUImageBulgeDistortionFilter filter) {
        this.filter = filter;
    }

    // The image with the filter applied; the stand-in draws no filter.
    public Bitmap getBitmapWithFilterApplied() {
        return image;
    }

    // Asks for a redraw.
    public void requestRender() {
        postInvalidate();
    }

    // What the view shows.
    public Bitmap capture() {
        return getBitmapWithFilterApplied();
    }

    public Bitmap getBitmap() {
        return getBitmapWithFilterApplied();
    }
}
