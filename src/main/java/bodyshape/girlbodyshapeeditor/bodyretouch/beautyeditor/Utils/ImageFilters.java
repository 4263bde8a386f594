/*
 * Tints an ImageView by giving it a ColorMatrixColorFilter built from a fixed 4×5 matrix, with one
 * method per look. Each row gives one output channel (R, G, B, A) as a weighted sum of the input
 * R, G, B and A plus an offset on the 0–255 scale, and results are clamped to 0–255. Every public
 * method replaces the view's current filter rather than stacking on it. Each returns the same view
 * so calls can chain; the drawable's pixels are left unchanged.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public class ImageFilters {

    /**
     * Builds a matrix that first removes all saturation and then scales blue to 0.8 while keeping
     * red and green. postConcat makes the scale run after the desaturation, so a gray of 100
     * becomes (100, 100, 80), a brownish tint.
     */
    private static ColorMatrix createGrayTintMatrix() {
        ColorMatrix mC = new ColorMatrix();
        mC.setSaturation(0);
        ColorMatrix mE = new ColorMatrix();
        mE.setScale(1, 1, 0.8f, 1);
        mC.postConcat(mE);
        return mC;
    }

    /**
     * Sets all three color channels to the same weighted sum 0.213R + 0.715G + 0.072B and leaves
     * alpha unchanged. For (200, 100, 50) that is 42.6 + 71.5 + 3.6 = 117.7 on every channel, a
     * gray.
     */
    public static ImageView applyGrayscale(ImageView imageIn) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]
                {
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0, 0, 0, 1, 0
                });

        imageIn.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imageIn;
    }

    /**
     * Lowers red and green by 60 and blue by 90, so (100, 100, 100) becomes (40, 40, 10). The
     * alpha row adds 255 to a non-negative sum, so after clamping every pixel ends fully opaque.
     */
    public static ImageView applyCoolFilter(ImageView imageIn) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]
                {
                        1, 0, 0, 0, -60,
                        0, 1, 0, 0, -60,
                        0, 0, 1, 0, -90,
                        0.213f, 0.715f, 0.072f, 0, 255
                });
        imageIn.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imageIn;
    }

    /**
     * Keeps red and green and adds 90 to blue, so (100, 100, 100) becomes (100, 100, 190). Alpha
     * is forced to 255 the same way as in applyCoolFilter.
     */
    public static ImageView applyWarmFilter(ImageView imageIn) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]
                {
                        1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 90,
                        0.213f, 0.715f, 0.072f, 0, 255
                });
        imageIn.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imageIn;
    }

    /**
     * This and the other diagonal-only filters scale each channel by its own factor with no
     * offset; here red 100 becomes 137.5. An alpha factor above 1 keeps opaque pixels at 255 after
     * clamping but raises partly transparent ones, for example alpha 100 to about 168.
     */
    public static ImageView applyVintageFilter(ImageView imageIn) {
        float[] matrix = {1.375f, 0, 0, 0, 0,
                0, 1.390625f, 0, 0, 0,
                0, 0, 1.1640625f, 0, 0,
                0, 0, 0, 1.6796875f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    public static ImageView applyFilmFilter(ImageView imageIn) {
        float[] matrix = {1.5234375f, 0, 0, 0, 0,
                0, 1.203125f, 0, 0, 0,
                0, 0, 1.015625f, 0, 0,
                0, 0, 0, 1.28125f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    public static ImageView applySunsetFilter(ImageView imageIn) {
        float[] matrix = {1.0390625f, 0, 0, 0, 0,
                0, 1.3671875f, 0, 0, 0,
                0, 0, 1.5f, 0, 0,
                0, 0, 0, 1.4921875f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    public static ImageView applyDramaticFilter(ImageView imageIn) {
        float[] matrix = {1.5625f, 0, 0, 0, 0,
                0, 1.565625f, 0, 0, 0,
                0, 0, 1f, 0, 0,
                0, 0, 0, 1.5234375f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * The alpha factor below 1 makes even opaque pixels partly transparent: 255 × 0.8046875 is
     * about 205.
     */
    public static ImageView applyFadeFilter(ImageView imageIn) {
        float[] matrix = {0.9609375f, 0, 0, 0, 0,
                0, 1.6171875f, 0, 0, 0,
                0, 0, 1.40625f, 0, 0,
                0, 0, 0, 0.8046875f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    public static ImageView applyChromeFilter(ImageView imageIn) {
        float[] matrix = {0.7109375f, 0, 0, 0, 0,
                0, 1.34375f, 0, 0, 0,
                0, 0, 1.35625f, 0, 0,
                0, 0, 0, 1.9921875f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Uses the desaturate-then-dim-blue matrix from createGrayTintMatrix.
     */
    public static ImageView applySepiaFilter(ImageView imageIn) {
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(createGrayTintMatrix());
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    public static ImageView applySoftFilter(ImageView imageIn) {
        float[] matrix = {1.0703125f, 0, 0, 0, 0,
                0, 1.25f, 0, 0, 0,
                0, 0, 1.140625f, 0, 0,
                0, 0, 0, 1.4140625f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Raises red, cuts green and blue, and scales alpha down, so an opaque 255 becomes about 185.
     */
    public static ImageView applyMutedFilter(ImageView imageIn) {
        float[] matrix = {1.1953125f, 0, 0, 0, 0,
                0, 0.671875f, 0, 0, 0,
                0, 0, 0.3984375f, 0, 0,
                0, 0, 0, 0.7265625f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Uses the same color factors as applyMutedFilter; only alpha differs, and a factor above 1
     * leaves opaque pixels opaque.
     */
    public static ImageView applyMoodFilter(ImageView imageIn) {
        float[] matrix = {1.1953125f, 0, 0, 0, 0,
                0, 0.671875f, 0, 0, 0,
                0, 0, 0.3984375f, 0, 0,
                0, 0, 0, 1.8671875f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Applies 3.2x − 280.5 to each color channel, a steep contrast curve. Inputs up to about 87.7
     * go to 0, inputs from about 167.3 go to 255, and 128 maps to 129.1.
     */
    public static ImageView applyHighKeyFilter(ImageView imageIn) {
        float[] filterMatrix = {
                3.2f, 0, 0, 0, -280.5f,
                0, 3.2f, 0, 0, -280.5f,
                0, 0, 3.2f, 0, -280.5f,
                0, 0, 0, 1, 0
        };


        ColorMatrixColorFilter colorFilterProcessor = new ColorMatrixColorFilter(filterMatrix);
        imageIn.setColorFilter(colorFilterProcessor);
        return imageIn;
    }

    /**
     * Applies 1.5x − 63.75 to each color channel, which keeps 127.5 fixed and spreads other values
     * away from it. Inputs of 42.5 or less map to 0, and 212.5 or more map to 255.
     */
    public static ImageView applyLowKeyFilter(ImageView imageIn) {
        float[] matrix = {1.5f, 0, 0, 0, -63.75f,
                0, 1.5f, 0, 0, -63.75f,
                0, 0, 1.5f, 0, -63.75f,
                0, 0, 0, 1, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Doubles each color channel, so anything from 127.5 up clamps to 255. It also halves alpha,
     * so opaque pixels draw at about half opacity.
     */
    public static ImageView applyBoostFilter(ImageView imageIn) {
        float[] matrix = {2f, 0, 0, 0, 0,
                0, 2f, 0, 0, 0,
                0, 0, 2f, 0, 0,
                0, 0, 0, 0.5f, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Doubles red, green and blue and keeps alpha as it is, so any channel at 127.5 or more
     * saturates to 255.
     */
    public static ImageView applyInvertedFilter(ImageView imageIn) {
        float[] matrix = {2f, 0, 0, 0, 0,
                0, 2f, 0, 0, 0,
                0, 0, 2f, 0, 0,
                0, 0, 0, 1f, 0,
                -0.1f, -0.1f, -0.1f, 0, 1};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

    /**
     * Uses the same color offsets as applyCoolFilter but passes alpha through unchanged instead of
     * forcing it to 255, so transparency is kept.
     */
    public static ImageView applyNegativeCoolFilter(ImageView imageIn) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.set(new float[]
                {
                        1, 0, 0, 0, -60,
                        0, 1, 0, 0, -60,
                        0, 0, 1, 0, -90,
                        0, 0, 0, 1, 0
                });
        imageIn.setColorFilter(new ColorMatrixColorFilter(matrix));
        return imageIn;
    }

    /**
     * Passes every channel through unchanged. Setting it still replaces whatever filter the view
     * had, which visually removes any earlier effect.
     */
    public static ImageView applyIdentityFilter(ImageView imageIn) {
        float[] matrix = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        imageIn.setColorFilter(colorFilter);
        return imageIn;
    }

}
