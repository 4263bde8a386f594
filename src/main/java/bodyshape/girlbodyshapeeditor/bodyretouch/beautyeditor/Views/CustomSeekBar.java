/*
 * A SeekBar subclass with no added behaviour; its two-argument constructor lets a layout inflate
 * it.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The tall screen's stretch seek bar, inflated from its layout.
 */
public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
