package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A marker that one finger moves (its screen sets a ViewTouchListener on it); getposx/getposy give
 * its centre in its parent's coordinates.
 */
public class SingleFingerView extends View {

    public SingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getposx() {
        return getX() + getWidth() / 2.0f;
    }

    public float getposy() {
        return getY() + getHeight() / 2.0f;
    }
}
