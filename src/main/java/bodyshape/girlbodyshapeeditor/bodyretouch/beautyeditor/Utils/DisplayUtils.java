/*
 * Two static helpers that read the context's display metrics.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measures for the stretch handles.
 */
public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        // At density 2.0, 24 dp gives 48 px. The result is a float and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // The screen width in pixels.
    public static int getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
