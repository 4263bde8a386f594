/*
 * Resizes a bitmap to a requested size in one of two modes. In CROP, cropRect cuts a centred
 * region of the source that has the target's aspect ratio, and scaleBitmap stretches that region
 * over the full target size. In FIT, fitRect scales the whole source into the largest rectangle of
 * its own ratio that fits the target, anchored at the top left. Each helper returns the full
 * rectangle when the mode is not its own, so scaleBitmap passes both results straight to
 * drawBitmap.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapScaler {


    public enum ScaleMode {
        CROP,
        FIT,
    }

    //method for scaling the bitmap
    public static Bitmap scaleBitmap(Bitmap original, int width, int height, ScaleMode mode) {
        Rect source = cropRect(original.getWidth(), original.getHeight(), width, height, mode);
        Rect dst = fitRect(original.getWidth(), original.getHeight(), width, height, mode);

        //creating a new bitmap for scaling
        Bitmap output = Bitmap.createBitmap(dst.width(), dst.height(), Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(original, source, dst, new Paint(Paint.FILTER_BITMAP_FLAG));

        return output;
    }

    //method for fitting the new dimensioned rect on bitmap based on scaling mode
    public static Rect fitRect(int currentWidth, int currentHeight, int targetWidth, int targetHeight, ScaleMode mode) {
        if (mode != ScaleMode.FIT) {
            return new Rect(0, 0, targetWidth, targetHeight);
        }
        float currentRatio = (float)currentWidth/currentHeight;
        float targetRatio = (float)targetWidth/targetHeight;
        if (currentRatio > targetRatio) {
            // A source wider than the target keeps the target width: 400x200 (ratio 2) into
            // 300x300 gives 300x150.
            return new Rect(0, 0, targetWidth , (int)((float)targetWidth / currentRatio));
        } else {
            return new Rect(0, 0, (int)((float)targetHeight * currentRatio), targetHeight);
        }
    }

    //method for cropping the new dimensioned rect on bitmap based on scaling mode
    public static Rect cropRect(int currentWidth, int currentHeight, int targetWidth, int targetHeight, ScaleMode mode) {
        if (mode != ScaleMode.CROP) {
            return new Rect(0, 0, currentWidth, currentHeight);
        }
        float targetRatio = (float)targetWidth/targetHeight;
        float currentRatio = (float)currentWidth/currentHeight;
        if (currentRatio > targetRatio) {
            // Cropping a 400x200 source for a 300x300 target gives width 200 and start 100, so
            // columns 100 to 300 are kept.
            int width = (int)((float)currentHeight * targetRatio);
            int start = (currentWidth - width) / 2;
            return new Rect(start, 0, width+start, currentHeight);
        } else {
            int height = (int)((float)currentWidth / targetRatio);
            int start = (currentHeight - height) / 2;
            return new Rect(0, start, currentWidth, height+start);
        }
    }
}
