// Stand-in for the vendored GPUImage bulge distortion filter (OpenGL ES does not run under
// Robolectric): it draws nothing and keeps the values it was given.
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageBulgeDistortionFilter {
    public final float radius;
    public final float scale;
    // The effect's centre in 0..1 of the view's width and height.
    public final PointF center;
    public float aspectRatio = 1.0f;

    public GPUImageBulgeDistortionFilter(float radius, float scale, PointF center) {
        this.radius = radius;
        this.scale = scale;
        this.center = center;
    }

    // The picture's width-to-height ratio.
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
