// Stand-in for the vendored GPUImage renderer (OpenGL ES, which does not run under Robolectric):
// only the scale type the screens pass to GPUImageView.
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage;

public class GPUImage {

    public enum ScaleType {
        CENTER_INSIDE
    }
}
