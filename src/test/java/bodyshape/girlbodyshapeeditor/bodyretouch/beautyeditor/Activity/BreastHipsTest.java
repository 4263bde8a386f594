/*
 * Robolectric tests that open the breast and hips screens the way the editing hub starts them,
 * then drive their sliders and drag handles. The tests also check the bulge filter's radius,
 * scale, centre and aspect ratio, and the before/after overlay. Async tasks run their background
 * part on the calling thread, so each test steps the main looper to deliver the posted results.
 * Shared editor state is a static bitmap that the hub and the screens read and write.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The breast and hips screens, opened from the editing hub. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BreastHipsTest {
    /**
     * Tolerance for comparing the filter's float parameters.
     */
    private static final float EPS = 0.0001f;

    @Before
    public void setUp() {
        // The screens' tasks run their background part at once; onPostExecute is posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Advances the main looper's clock by ms, running posted work and any delayed work that falls
     * due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * One event at the view's own coordinates with time 0, dispatched straight to the view and
     * then recycled.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down at (10,10), a single move by dx,dy, then up. The tests expect a dragged marker or
     * handle to move by exactly dx,dy.
     */
    private static void drag(View view, float dx, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 10 + dx, 10 + dy);
        touch(view, MotionEvent.ACTION_UP, 10 + dx, 10 + dy);
    }

    /** Opens the hub on a 600x900 picture, presses the tool button and starts what it asked for. */
    private static <T extends Activity> T openFromHub(MainEditImageActivity hub, int button, Class<T> type) {
        // The wait lets the hub lay out and show its picture before the tool button is pressed.
        idle(500);
        hub.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the very intent the hub started for a result, so it gets the
        // same extras.
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        // Lets the screen fit its picture and run the posted results of its start-up work.
        idle(600);
        return screen;
    }

    /**
     * A 600x900 blue picture goes into EditorState before the hub is built, since that static is
     * what the hub opens on.
     */
    private static MainEditImageActivity hub() {
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        EditorState.mainBitmap = bitmap;
        return Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
    }

    /**
     * The centre is compared as fractions of the picture, and the aspect ratio as width over
     * height.
     */
    private static void assertFilter(GPUImageBulgeDistortionFilter filter, float radius, float scale, float x, float y, float ratio) {
        assertEquals(radius, filter.radius, EPS);
        assertEquals(scale, filter.scale, EPS);
        assertEquals(x, filter.center.x, EPS);
        assertEquals(y, filter.center.y, EPS);
        assertEquals(ratio, filter.aspectRatio, EPS);
    }

    /**
     * Pressing the overlay shows the original picture and releasing it hides it again, giving a
     * before/after comparison.
     */
    private static void assertComparesWhileTouched(View overlay, View original) {
        touch(overlay, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, original.getVisibility());
        touch(overlay, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.GONE, original.getVisibility());
    }

    @Test
    public void breastAppliesAtTheMarkerAndSavesBackToTheHub() {
        MainEditImageActivity hub = hub();
        BreastEditActivity breast = openFromHub(hub, R.id.breastButton, BreastEditActivity.class);
        Bitmap source = BreastEditActivity.sourceBitmap;
        // Fitted to the container, keeping 2:3; the marker starts on the picture's centre.
        assertEquals(breast.imageContainer.getHeight(), source.getHeight());
        assertEquals(source.getHeight() * 2 / 3, source.getWidth(), 1);
        assertSame(source, breast.gpuImageView.getBitmapWithFilterApplied());
        // The marker starts on the picture's centre, and the filter centre starts at (0.5, 0.5).
        assertEquals(source.getWidth() / 2, breast.markerView.getPosX(), 0.5f);
        assertEquals(source.getHeight() / 2, breast.markerView.getPosY(), 0.5f);
        assertEquals(0.5f, breast.effectFilter.center.x, 0.01f);
        assertEquals(0.5f, breast.effectFilter.center.y, 0.01f);

        ((SeekBar) breast.findViewById(R.id.factorSeekBar)).setProgress(400);
        ((SeekBar) breast.findViewById(R.id.scaleSeekBar)).setProgress(80);
        // The sliders set above are expected below as radius 0.4 (progress 400) and scale 0.8
        // (progress 80).
        drag(breast.markerView, -30, 40);
        float x = breast.markerView.getPosX();
        float y = breast.markerView.getPosY();
        assertEquals(source.getWidth() / 2 - 30, x, 0.5f);
        // Apply hides the marker and shows the dialog at once. The filter already holds the
        // marker's position divided by the picture's size.
        breast.findViewById(R.id.applyButton).performClick();
        assertEquals(View.GONE, breast.markerLayout.getVisibility());
        assertTrue(breast.progressDialog.isShowing());
        assertFilter(breast.effectFilter, 0.4f, 0.8f, x / source.getWidth(), y / source.getHeight(),
                (float) source.getWidth() / source.getHeight());
        // The posted result of the apply task runs here; it dismisses the dialog and shows the
        // filtered image.
        idle(100);
        assertFalse(breast.progressDialog.isShowing());
        assertEquals(View.VISIBLE, breast.gpuImageView.getVisibility());
        assertComparesWhileTouched(breast.touchOverlay, breast.originalImage);

        // Save ends the screen with RESULT_OK and leaves the very same source bitmap object in
        // EditorState.
        breast.findViewById(R.id.saveLabel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(breast).getResultCode());
        assertTrue(breast.isFinishing());
        assertSame(source, EditorState.mainBitmap);
    }

    @Test
    public void hipsAppliesAtBothHandlesAndSavesBackToTheHub() {
        MainEditImageActivity hub = hub();
        HipsEditActivity hips = openFromHub(hub, R.id.hipsButton, HipsEditActivity.class);
        Bitmap source = HipsEditActivity.sourceBitmap;
        float w = source.getWidth();
        float h = source.getHeight();
        assertEquals(hips.imageContainer.getHeight(), source.getHeight());
        assertEquals(0.5f, hips.effectFilter.center.x, 0.01f);
        assertEquals(0.5f, hips.effectFilter.center.y, 0.01f);

        // The asserts below expect radius 0.3 and scale 0.2 with these settings.
        hips.widthSeekBar.setProgress(20);
        hips.heightSeekBar.setProgress(50);
        drag(hips.leftHandle, -20, 0);
        drag(hips.rightHandle, 25, 10);
        // Pressing the bottom panel starts the apply and hides the compare overlay until the task
        // ends.
        hips.findViewById(R.id.bottomPanel).performClick();
        assertEquals(View.GONE, hips.touchOverlay.getVisibility());
        // The first filter centre is the left handle's position with 60 and 100 added, over the
        // picture size.
        assertFilter(hips.effectFilter, 0.3f, 0.2f, (hips.leftHandle.getX() + 60) / w, (hips.leftHandle.getY() + 100) / h, w / h);
        // The task bakes the left hip's effect in and puts the right one on top of it.
        idle(100);
        // The second centre uses the right handle's x with no horizontal addition and its y plus
        // 100.
        assertFilter(hips.effectFilter, 0.3f, 0.2f, hips.rightHandle.getX() / w, (hips.rightHandle.getY() + 100) / h, w / h);
        assertFalse(hips.progressDialog.isShowing());
        // A click on the filtered image brings the compare overlay back.
        hips.gpuImageView.performClick();
        assertEquals(View.VISIBLE, hips.touchOverlay.getVisibility());
        assertComparesWhileTouched(hips.touchOverlay, hips.loadingImage);

        hips.findViewById(R.id.saveLabel).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(hips).getResultCode());
        // For hips, the saved result is the screen's static processed bitmap, not its source.
        assertSame(HipsEditActivity.processedBitmap, EditorState.mainBitmap);
    }

    /**
     * One hub starts both screens in turn. Each back press finishes its screen with
     * RESULT_CANCELED, so the hub receives no picture.
     */
    @Test
    public void backLeavesBothScreensWithoutAResult() {
        MainEditImageActivity hub = hub();
        Activity breast = openFromHub(hub, R.id.breastButton, BreastEditActivity.class);
        breast.findViewById(R.id.backButton).performClick();
        Activity hips = openFromHub(hub, R.id.hipsButton, HipsEditActivity.class);
        hips.findViewById(R.id.backButton).performClick();
        for (Activity screen : new Activity[] {breast, hips}) {
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        }
    }
}
