/*
 * Holds editor values in static fields shared across the process, with maxAlpha starting at 255,
 * flagEnabled at false and screenHeight at 0.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;

public class EditorState {

    public static Bitmap mainBitmap;
    public static Uri imageUri;

    public static int maxAlpha = 255;
    public static int screenWidth;
    public static Boolean flagEnabled = false;

    public static Bitmap overlayBitmap;
    public static int screenHeight = 0;

    /**
     * Builds a new Typeface from the asset font on every call; the result is not cached.
     */
    public static Typeface loadDefaultTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "JosefinSans-Regular.ttf");
    }
}
