// Stand-in for the vendored GPUImage distortion filter (obfuscated b_2; OpenGL ES does not run
// under Robolectric): it draws nothing and keeps the values it was given.
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class b_2 {
    public final float radius;
    public final float scale;
    // The effect's centre in 0..1 of the view's width and height.
    public final PointF center;
    public float aspectRatio = 1.0f;

    public b_2(float radius, float scale, PointF center) {
        this.radius = radius;
        this.scale = scale;
        this.center = center;
    }

    // The picture's width-to-height ratio.
    public void a(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
