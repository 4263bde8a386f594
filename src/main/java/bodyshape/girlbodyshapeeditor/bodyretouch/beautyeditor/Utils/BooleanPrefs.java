/*
 * Stores and reads single boolean flags in one private preferences file whose name comes from a
 * string resource.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BooleanPrefs {

    //save Boolean in shared pref
    public static void saveBoolean(Context context, String key, boolean data) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(2131755035), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, data);
        // commit writes synchronously before returning.
        editor.commit();

    }

    //get Boolean from shared pref
    public static boolean loadBoolean(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                context.getString(2131755035), Context.MODE_PRIVATE);
        // A key that was never saved reads as true.
        return sharedPref.getBoolean(key, true);
    }
}
