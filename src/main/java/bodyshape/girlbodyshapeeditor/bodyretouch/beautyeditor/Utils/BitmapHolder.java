/*
 * Keeps one Bitmap in a public static field that the whole process can reach; it starts as null.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.graphics.Bitmap;

public class BitmapHolder {
    public static Bitmap currentBitmap = null; // Store the Bitmap
}
