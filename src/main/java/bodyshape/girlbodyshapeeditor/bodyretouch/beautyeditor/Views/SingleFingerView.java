/*
 * A plain view whose getPosX and getPosY report the centre of its box in its parent's coordinates,
 * including any translation set on it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A marker that one finger moves (its screen sets a ViewTouchListener on it); getPosX/getPosY give
 * its centre in its parent's coordinates.
 */
public class SingleFingerView extends View {

    public SingleFingerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The left edge plus half the width: a view at x 100 that is 40 wide reports 120.
     */
    public float getPosX() {
        return getX() + getWidth() / 2.0f;
    }

    public float getPosY() {
        return getY() + getHeight() / 2.0f;
    }
}
