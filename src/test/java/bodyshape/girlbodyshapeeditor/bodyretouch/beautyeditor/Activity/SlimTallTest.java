/*
 * Robolectric tests that drive the slim/trim screen, the tall screen and two handle overlays the
 * way a user would, then check the bitmaps they leave behind. Data moves through the static
 * EditorState.mainBitmap: a test stores a picture there, opens the hub or a screen directly, drags
 * and clicks, and reads the result back from the same field after the screen finishes. The hub
 * then gets the result through receiveResult so its preview can be compared. The looper is
 * advanced by fixed amounts after each start or change so posted and delayed work has run before
 * anything is asserted. Static slider state on SlimTrimImageActivity survives between tests, so it
 * is reset before each one.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;


import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.TransformHandleView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.VerticalStretchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Consumer;

/** The slim/trim screen and the tall screen, opened from the editing hub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlimTallTest {

    @Before
    public void setUp() {
        // The slim screen's static strip bounds outlive an activity; start from the class defaults.
        SlimTrimImageActivity.maxSlimWidth = 180;
        // maxSlimWidth is written by a right-slider drag, as
        // slimSlidersStayInTheirBandsAndMarkTheStrip shows, so a value left over from an earlier
        // test would move the strip's end.
        SlimTrimImageActivity.cropWidth = 0;
    }

    /**
     * A solid, fully opaque fill, so columns(bitmap, 0) on an unedited picture counts its whole
     * width.
     */
    private static Bitmap picture(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        return bitmap;
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then, including ones
     * posted with a delay, which a plain idle() would leave queued.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A single-pointer event with zero times and meta state, sent through dispatchTouchEvent so
     * the view's own touch handling receives it; it is recycled once the call returns.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Height over width of the hub's preview bitmap; an unstretched 600x900 picture gives 1.5.
     */
    private static float shownRatio(MainEditImageActivity hub) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
        return shown.getHeight() / (float) shown.getWidth();
    }

    /** Opens the hub on a 600x900 picture, presses a tool button and starts what it asked for. */
    private static <T extends Activity> T openFromHub(MainEditImageActivity hub, int button, Class<T> type) {
        idle(500);
        hub.findViewById(button).performClick();
        // The hub starts the tool for a result, and the recorded intent is replayed into a real
        // activity so the screen gets the same extras the hub sent.
        Intent started = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started).setup().get();
        idle(600);
        return screen;
    }

    /**
     * Skips the hub: the picture is placed straight in EditorState.mainBitmap and the screen is
     * launched with a bare intent.
     */
    private static <T extends Activity> T start(Class<T> type, Bitmap bitmap) {
        EditorState.mainBitmap = bitmap;
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        idle(600);
        return activity;
    }

    /** Columns of the bitmap's middle row that are opaque and, unless color is 0, of that color. */
    private static int columns(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Only the middle row is sampled. A colour of 0 cannot clash with a real match,
            // because a pixel equal to 0 has alpha 0 and fails the opacity check.
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
            if (Color.alpha(pixel) == 255 && (color == 0 || pixel == color)) {
                count++;
            }
        }
        return count;
    }

    /** Drags the bars to 35% and 60% of the shown picture, confirms the strip and narrows it fully. */
    private static void pickAndNarrow(SlimTrimImageActivity slim) {
        int width = slim.mainImageView.getWidth();
        // The DOWN lands on the bar's current margin and the MOVE's x becomes the bar's new
        // position, as the 40 px check in the slider test shows; in a 1000 px wide image view the
        // bars end at 350 and 600.
        touch(slim.leftSlider, MotionEvent.ACTION_DOWN, ((FrameLayout.LayoutParams) slim.leftSlider.getLayoutParams()).leftMargin, 10);
        touch(slim.leftSlider, MotionEvent.ACTION_MOVE, width * 35 / 100, 10);
        touch(slim.rightSlider, MotionEvent.ACTION_DOWN, ((FrameLayout.LayoutParams) slim.rightSlider.getLayoutParams()).leftMargin, 10);
        touch(slim.rightSlider, MotionEvent.ACTION_MOVE, width * 60 / 100, 10);
        slim.findViewById(R.id.ok_button).performClick();
        assertEquals(View.VISIBLE, slim.findViewById(R.id.seekBar).getVisibility());
        // Full progress is the setting at which each pass is expected to remove exactly 25
        // columns.
        slim.progressBar.setProgress(100);
        // Lets the narrowing posted by the progress change finish before the caller counts pixels.
        idle(100);
    }

    /**
     * Hub → Slim on a picture with a red left and a green right edge band: pick a strip, Apply,
     * pick again, Save. Each pass narrows the picture by the seek bar's 25 px and keeps both bands.
     */
    private static void slimNarrowsAndKeepsTheEdgeColumns(int w, int h) {
        Bitmap picture = picture(w, h);
        // Each band is a tenth of the width, 60 columns at 600 and 90 at 900, so both lie outside
        // a strip picked between 35% and 60%.
        for (int x = 0; x < w / 10; x++) {
            for (int y = 0; y < h; y++) {
                picture.setPixel(x, y, Color.RED);
                picture.setPixel(w - 1 - x, y, Color.GREEN);
            }
        }
        EditorState.mainBitmap = picture;
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        SlimTrimImageActivity slim = openFromHub(hub, R.id.slimTrimButton, SlimTrimImageActivity.class);
        // Counts are taken from EditorState.mainBitmap after the screen has opened, because the
        // bitmap held there may no longer be the one stored above.
        Bitmap fitted = EditorState.mainBitmap;
        int red = columns(fitted, Color.RED), green = columns(fitted, Color.GREEN), all = columns(fitted, 0);

        pickAndNarrow(slim);
        slim.findViewById(R.id.apply_edit_button).performClick();
        // Apply keeps the narrowed picture and goes back to picking a strip.
        assertEquals(all - 25, columns(EditorState.mainBitmap, 0));
        assertEquals(red, columns(EditorState.mainBitmap, Color.RED));
        assertEquals(green, columns(EditorState.mainBitmap, Color.GREEN));
        assertEquals(View.GONE, slim.findViewById(R.id.seekBar).getVisibility());
        assertFalse(slim.isFinishing());

        // Gives the screen time to get back to strip picking before the second pass starts.
        idle(600);
        pickAndNarrow(slim);
        // This button saves: it sets RESULT_OK and finishes, and the two passes together leave the
        // picture 50 columns narrower.
        slim.findViewById(R.id.reset_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(slim).getResultCode());
        assertTrue(slim.isFinishing());
        assertEquals(all - 50, columns(EditorState.mainBitmap, 0));
        assertEquals(red, columns(EditorState.mainBitmap, Color.RED));
        assertEquals(green, columns(EditorState.mainBitmap, Color.GREEN));

        // Feeds the slim result to the hub as if the screen had returned, so the hub refreshes its
        // preview from EditorState.mainBitmap.
        shadowOf(hub).receiveResult(slim.getIntent(), Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) ((ImageView) hub.findViewById(R.id.previewImage)).getDrawable()).getBitmap();
        assertEquals(EditorState.mainBitmap, shown);
    }

    @Test
    public void slimNarrowsTheStripAppliesAndSavesBackToTheHubWithItsEdges() {
        // One portrait and one landscape picture, so fitting along either side is exercised.
        slimNarrowsAndKeepsTheEdgeColumns(600, 900);
        slimNarrowsAndKeepsTheEdgeColumns(900, 600);
    }

    @Test
    public void tallStretchesTheBandsAndSavesBackToTheHub() {
        EditorState.mainBitmap = picture(600, 900);
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        TallEditImageActivity tall = openFromHub(hub, R.id.tallButton, TallEditImageActivity.class);

        // The first press only sets the stretch type and clears the first-use flag.
        tall.findViewById(R.id.m_done).performClick();
        assertEquals(View.GONE, tall.findViewById(R.id.sb_ll).getVisibility());
        // The second press opens the stretch panel and hides the tool row.
        tall.findViewById(R.id.m_done).performClick();
        idle(100);
        assertEquals(View.VISIBLE, tall.findViewById(R.id.sb_ll).getVisibility());
        assertEquals(View.GONE, tall.findViewById(R.id.tool_ll).getVisibility());
        Bitmap shown = tall.tallView.getFinalBit();

        // Progress 50 gives a taller bitmap of the same width.
        tall.stretchSeekBar.setProgress(50);
        Bitmap stretched = tall.tallView.getFinalBit();
        assertEquals(shown.getWidth(), stretched.getWidth());
        assertTrue(stretched.getHeight() > shown.getHeight());
        // A later layout pass keeps the stretch.
        tall.tallView.requestLayout();
        idle(100);
        // Same instance: layout does not rebuild the stretched bitmap.
        assertSame(stretched, tall.tallView.getFinalBit());

        // This button saves: the stretched bitmap itself becomes EditorState.mainBitmap and the
        // screen finishes with RESULT_OK.
        tall.findViewById(R.id.undo).performClick();
        assertSame(stretched, EditorState.mainBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(tall).getResultCode());
        assertTrue(tall.isFinishing());

        shadowOf(hub).receiveResult(tall.getIntent(), Activity.RESULT_OK, null);
        // The unstretched ratio is 1.5, so passing 1.65 means the hub shows a picture at least 10%
        // taller than before.
        assertTrue(shownRatio(hub) > 1.65f);
    }

    @Test
    public void slimSlidersStayInTheirBandsAndMarkTheStrip() {
        SlimTrimImageActivity slim = start(SlimTrimImageActivity.class, picture(600, 900));
        // The static limit that the left slider's drag is checked against.
        int leftBound = SlimTrimImageActivity.leftBound;
        int left = ((FrameLayout.LayoutParams) slim.leftSlider.getLayoutParams()).leftMargin;
        touch(slim.leftSlider, MotionEvent.ACTION_DOWN, left, 10);
        // Within 30 px of the right slider's start: ignored.
        touch(slim.leftSlider, MotionEvent.ACTION_MOVE, leftBound - 30, 10);
        assertEquals(left, ((FrameLayout.LayoutParams) slim.leftSlider.getLayoutParams()).leftMargin);
        // An allowed move: 40 is taken as is and recorded as the split position.
        touch(slim.leftSlider, MotionEvent.ACTION_MOVE, 40, 10);
        assertEquals(40, SlimTrimImageActivity.splitPosition);

        int right = ((FrameLayout.LayoutParams) slim.rightSlider.getLayoutParams()).leftMargin;
        touch(slim.rightSlider, MotionEvent.ACTION_DOWN, right, 10);
        // Past the picture's right edge: held at the edge, less the slider and 6 px.
        touch(slim.rightSlider, MotionEvent.ACTION_MOVE, 5000, 10);
        // For example, a 1080 px view with a 40 px slider gives 1080 - 40 - 6 = 1034.
        int edge = slim.mainImageView.getWidth() - slim.rightSlider.getWidth() - 6;
        assertEquals(edge, SlimTrimImageActivity.maxSlimWidth);
        // Left of the strip's start: ignored.
        touch(slim.rightSlider, MotionEvent.ACTION_MOVE, SlimTrimImageActivity.rightBound - 20, 10);
        assertEquals(edge, SlimTrimImageActivity.maxSlimWidth);

        // The strip runs from the split position to maxSlimWidth, so in that example it is 1034 -
        // 40 = 994 px wide.
        slim.findViewById(R.id.ok_button).performClick();
        Bitmap strip = ((BitmapDrawable) ((ImageView) slim.findViewById(R.id.looks_prev_iv)).getDrawable()).getBitmap();
        assertEquals(edge - 40, strip.getWidth());
    }

    @Test
    public void slimStripPastThePictureShowsTheErrorAndBacksOut() {
        // The strip ends at 180 px, past this 120 px wide picture.
        SlimTrimImageActivity slim = start(SlimTrimImageActivity.class, picture(120, 400));

        // Confirms with the default bounds, so the strip ends at 180 px.
        slim.findViewById(R.id.ok_button).performClick();

        assertEquals("error. Please Correct the bounds and try again", ShadowToast.getTextOfLatestToast());
        // The screen stays in strip picking: narrowing mode off, seek bar hidden, bottom bar
        // shown.
        assertFalse(slim.slimFaceMode);
        assertEquals(View.GONE, slim.findViewById(R.id.seekBar).getVisibility());
        assertEquals(View.VISIBLE, slim.findViewById(R.id.einspareBottom).getVisibility());
        assertFalse(slim.isFinishing());
    }

    @Test
    public void tallStretchModeKeepsTheFactorRangeComparesAndBacksOut() {
        TallEditImageActivity tall = start(TallEditImageActivity.class, picture(600, 900));
        // Two presses, as on the hub path, reach the stretch panel.
        tall.findViewById(R.id.m_done).performClick();
        tall.findViewById(R.id.m_done).performClick();
        idle(100);
        int height = tall.tallView.getFinalBit().getHeight();

        // Progress 0 shortens the picture and 50 lengthens it.
        tall.stretchSeekBar.setProgress(0);
        assertTrue(tall.tallView.getFinalBit().getHeight() < height);
        tall.stretchSeekBar.setProgress(50);
        Bitmap longest = tall.tallView.getFinalBit();
        assertTrue(longest.getHeight() > height);
        // Factors outside 0.75..1.25 keep the picture as it is.
        tall.tallView.setStretchFactor(1.3f);
        assertSame(longest, tall.tallView.getFinalBit());

        // Holding this view shows the original picture in place of the edited one, and lifting the
        // finger restores the edited one.
        View compare = tall.findViewById(R.id.ll_items);
        touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, tall.tallViewOriginal.getVisibility());
        assertEquals(View.INVISIBLE, tall.tallView.getVisibility());
        touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, tall.tallView.getVisibility());

        // The back button in the header leaves stretch mode with the original picture.
        tall.findViewById(R.id.ll_item).performClick();
        assertEquals(height, tall.tallView.getFinalBit().getHeight());
        assertEquals(View.VISIBLE, tall.findViewById(R.id.tool_ll).getVisibility());
        assertFalse(tall.isFinishing());
        // From the tool row, back finishes the screen.
        tall.onBackPressed();
        assertTrue(tall.isFinishing());
    }

    @Test
    public void stretchHandlesStayInsideThePictureAndApart() {
        RectF picture = new RectF(0, 0, 100, 500);
        // A 100x500 picture with type 301.
        VerticalStretchView handles = new VerticalStretchView(RuntimeEnvironment.getApplication(), picture, 301);
        // The first of the four handles sits at a fifth of the height.
        assertEquals(100f, handles.getSegments()[0].bottom, 0.01f);

        // Each move shifts the grabbed handle by the change in y since the previous event, and
        // that previous y is updated even when the move is refused; here the move asks for 100 -
        // 200 = -100, above the picture.
        touch(handles::onTouchEvent, MotionEvent.ACTION_DOWN, 50, 100);
        touch(handles::onTouchEvent, MotionEvent.ACTION_MOVE, 50, -100);
        assertEquals(100f, handles.getSegments()[0].bottom, 0.01f);
        // 95 px down would overlap the second handle at 200.
        touch(handles::onTouchEvent, MotionEvent.ACTION_MOVE, 50, -5);
        assertEquals(100f, handles.getSegments()[0].bottom, 0.01f);
        // From -5 to 35 is +40, so the handle moves from 100 to 140.
        touch(handles::onTouchEvent, MotionEvent.ACTION_MOVE, 50, 35);
        assertEquals(140f, handles.getSegments()[0].bottom, 0.01f);
        // One fast move to 340 would jump past the handles at 200 and 300.
        touch(handles::onTouchEvent, MotionEvent.ACTION_MOVE, 50, 235);
        assertEquals(140f, handles.getSegments()[0].bottom, 0.01f);
    }

    @Test
    public void horizontalStretchWidensTheMiddleColumns() {
        TallEditImageActivity tall = start(TallEditImageActivity.class, picture(600, 900));
        Bitmap shown = tall.tallView.getFinalBit();
        // Type 302 with the largest allowed factor.
        tall.tallView.setStretchType(302);
        tall.tallView.setStretchFactor(1.25f);
        Bitmap wide = tall.tallView.getFinalBit();
        assertEquals(shown.getHeight(), wide.getHeight());
        // The picture gets about 15% wider, not 25%, and its height stays the same; a 600 px wide
        // picture would end near 690.
        assertEquals(shown.getWidth() * 1.15f, wide.getWidth(), 3f);
    }

    @Test
    public void transformHandleDragsTheBoxAndScalesFromTheHandle() {
        // The bounds are huge, so neither the drag nor the scale below is clamped.
        TransformHandleView handle = new TransformHandleView(RuntimeEnvironment.getApplication(),
                new Rect(0, 0, 200, 200), new RectF(-5000, -5000, 5000, 5000));
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // The handle rectangle is read only after a draw, and the test draws again before every
        // check.
        handle.draw(canvas);
        RectF start = new RectF(handle.getHandleRect());

        // Inside the box, off the handle: the box follows the finger.
        touch(handle::onTouchEvent, MotionEvent.ACTION_DOWN, start.left + 150, start.top + 20);
        touch(handle::onTouchEvent, MotionEvent.ACTION_MOVE, start.left + 180, start.top + 60);
        touch(handle::onTouchEvent, MotionEvent.ACTION_UP, start.left + 180, start.top + 60);
        handle.draw(canvas);
        // The box moved by the finger's change, (30, 40).
        assertEquals(start.left + 30, handle.getHandleRect().left, 0.01f);
        assertEquals(start.top + 40, handle.getHandleRect().top, 0.01f);

        // From the handle, away from the centre: the box grows.
        RectF moved = new RectF(handle.getHandleRect());
        touch(handle::onTouchEvent, MotionEvent.ACTION_DOWN, moved.right, moved.centerY());
        touch(handle::onTouchEvent, MotionEvent.ACTION_MOVE, moved.left + 300, moved.top + 100);
        handle.draw(canvas);
        // Scale is the finger's new distance from the box centre over the 100√2 half-diagonal of
        // the 200 px box; a 200 px distance gives about 1.414, so the width grows by that much.
        assertEquals(moved.width() * 200 / (100 * (float) Math.sqrt(2)), handle.getHandleRect().width(), 0.5f);
    }

    /** Gives one touch to a handle overlay, which is no View and takes events straight. */
    private static void touch(Consumer<MotionEvent> overlay, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        overlay.accept(event);
        event.recycle();
    }
}
