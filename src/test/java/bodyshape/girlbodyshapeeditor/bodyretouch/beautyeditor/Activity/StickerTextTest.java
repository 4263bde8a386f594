/*
 * Robolectric tests of the text sticker screen: typing, the Done and Back buttons, the tab panels,
 * the shadow toggle and the font and colour grids. Output goes through static EditorState fields,
 * with the rendered text in overlayBitmap and the chosen opacity in maxAlpha. overlayBitmap is
 * cleared before each test, so a null afterwards shows that the run produced nothing.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

@RunWith(RobolectricTestRunner.class)
public class StickerTextTest {
    private StickerTextviewActivity activity;

    @Before
    public void start() {
        // Cleared so that the error and cancel tests can tell that no bitmap was written in this
        // run.
        EditorState.overlayBitmap = null;
        // Started the way PhotoEditorActivity's sticker_menu case starts it (request 111).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerTextviewActivity.class);
        activity = Robolectric.buildActivity(StickerTextviewActivity.class, intent).setup().get();
    }

    private void type(String text) {
        activity.textInput.setText(text);
        // Runs the layout posted by setText, so the input has a nonzero size before anything reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneWithTextReturnsItsBitmapAndOpacity() {
        type("Hello");
        int width = activity.textInput.getWidth();
        // 128 maps to a view alpha of 128/255, about 0.502.
        activity.alphaSeekBar.setProgress(128);
        assertEquals(128 / 255f, activity.textInput.getAlpha(), 0.001f);
        activity.findViewById(R.id.done_icon).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(width > 0);
        // The returned bitmap has the input view's size.
        assertEquals(width, EditorState.overlayBitmap.getWidth());
        assertEquals(activity.textInput.getHeight(), EditorState.overlayBitmap.getHeight());
        // PhotoEditorActivity fades the returned bitmap to this value (request 111).
        assertEquals(128, EditorState.maxAlpha);
    }

    @Test
    public void doneWithEmptyTextShowsErrorAndStays() {
        // Done with no text sets an error on the input, keeps the screen open and writes no
        // bitmap.
        activity.findViewById(R.id.done_icon).performClick();
        assertEquals("Please Enter Something !!", activity.textInput.getError().toString());
        assertFalse(activity.isFinishing());
        assertNull(EditorState.overlayBitmap);
    }

    @Test
    public void cancelReturnsNothing() {
        type("Hello");
        activity.findViewById(R.id.back_icon).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(EditorState.overlayBitmap);
    }

    @Test
    public void tabsShowOnePanelAtATime() {
        // The tab list ends back on the first tab, to check that returning to it hides the panel
        // opened before.
        int[] tabs = {R.id.ll_color, R.id.ll_style, R.id.ll_spacing, R.id.ll_font, R.id.ll_color};
        View[] panels = {activity.alignRow, activity.styleRow, activity.strokePanel, activity.shadowPanel, activity.alignRow};
        View[] all = {activity.alignRow, activity.styleRow, activity.strokePanel, activity.shadowPanel};
        for (int t = 0; t < tabs.length; t++) {
            activity.findViewById(tabs[t]).performClick();
            for (View panel : all) {
                // Exactly the panel matching the clicked tab is visible.
                assertEquals(panel == panels[t], panel.getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void shadowButtonToggles() {
        View shadow = activity.findViewById(R.id.ll_front);
        shadow.performClick();
        // The first press sets a shadow radius of 3 and the second clears it to 0.
        assertEquals(3f, activity.textInput.getShadowRadius(), 0f);
        shadow.performClick();
        assertEquals(0f, activity.textInput.getShadowRadius(), 0f);
    }

    @Test
    public void fontAndColourPicksApplyToText() {
        assertEquals(3, activity.gvFonts.getAdapter().getCount());
        android.graphics.Typeface before = activity.textInput.getTypeface();
        // Clicks with a null view, and the id equal to the position, reach the grid's item
        // listener.
        activity.gvFonts.performItemClick(null, 1, 1);
        assertNotSame(before, activity.textInput.getTypeface());
        assertEquals(1, activity.selectedIndex);
        int red = activity.strokeValues[2];
        // The stroke grid sets the text colour from strokeValues at the picked position, and the
        // colour grid sets the background from colorValues.
        activity.gvStroke.performItemClick(null, 2, 2);
        assertEquals(red, activity.textInput.getCurrentTextColor());
        activity.gvColor.performItemClick(null, 2, 2);
        assertEquals(activity.colorValues[2], ((ColorDrawable) activity.textInput.getBackground()).getColor());
    }
}
