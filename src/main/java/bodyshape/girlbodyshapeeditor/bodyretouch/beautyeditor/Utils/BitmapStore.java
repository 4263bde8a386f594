/*
 * A lazily created singleton that wraps a HashMap from string keys to bitmaps. put replaces any
 * bitmap under the same key, get returns null for a missing key, and clear drops every entry.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * One process-wide map of named bitmaps: CustomTallView keeps its unstretched copy under
 * "original" there, and the tall screen clears it when it closes.
 */
public class BitmapStore {
    private static BitmapStore instance;
    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();

    /**
     * Only the creation of the instance is synchronized; put, get and clear take no lock.
     */
    public static synchronized BitmapStore getInstance() {
        if (instance == null) {
            instance = new BitmapStore();
        }
        return instance;
    }

    public void put(String key, Bitmap bitmap) {
        bitmaps.put(key, bitmap);
    }

    public Bitmap get(String key) {
        return bitmaps.get(key);
    }

    public void clear() {
        bitmaps.clear();
    }
}
