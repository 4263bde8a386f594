/*
 * Robolectric tests for the crop screen, the editing hub and the manual screen. The picture
 * travels between them in the static EditorState. The crop screen loads a PNG from the URI it is
 * given and writes the cropped bitmap back, then the hub starts each tool for a result and shows
 * whatever bitmap comes back, fitted to its container. The manual screen plays a tutorial video on
 * the first use of each edit mode and records this in shared preferences.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The crop screen, the editing hub and the manual screen. */
@RunWith(RobolectricTestRunner.class)
public class CropHubManualTest {

    @Before
    public void setUp() {
        // Background work (the crop view's image load) runs at once; its result is posted.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Alpha is opaque, x sits 12 bits up and y in the low bits; pixel (2,3) becomes 0xFF002003.
     * Both stay below 4096 here, so their bit ranges never overlap.
     */
    private static Bitmap picture(int w, int h) {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (i % w) << 12 | (i / w); // every pixel differs
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Assumes the view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void cropHandsTheBoxAt10To15ToTheHub() throws Exception {
        Bitmap original = picture(600, 900);
        // Written as PNG, so the bytes decoded by the crop screen match the original exactly.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            original.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditorState.imageUri = Uri.fromFile(file);
        UcropperImageActivity crop = Robolectric.buildActivity(UcropperImageActivity.class).setup().get();
        // Idling for zero time runs the posted result of the image load without advancing the
        // clock.
        idle(0);

        crop.findViewById(R.id.done_icon).performClick();

        // 600x900 is already 10:15, so the box is the whole picture.
        assertEquals(600, EditorState.mainBitmap.getWidth());
        assertEquals(900, EditorState.mainBitmap.getHeight());
        // sameAs compares every pixel, so any shift or resampling in the crop fails it.
        assertTrue(EditorState.mainBitmap.sameAs(original));
        assertEquals(original.getPixel(599, 899), EditorState.mainBitmap.getPixel(599, 899));
        // The crop screen starts the hub with a plain start, not for a result, and then finishes
        // itself.
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(MainEditImageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(crop.isFinishing());
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class, next).setup().get();
        idle(500);
        // A 2:3 picture is fitted by height, so it fills the container's height.
        assertEquals(hub.findViewById(R.id.container).getHeight(), shown(hub.previewImage).getHeight());
    }

    @Test
    public void toolResultIsShownFittedInTheHub() {
        EditorState.mainBitmap = picture(600, 900);
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        idle(500);
        hub.findViewById(R.id.hipsButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(HipsEditActivity.class.getName(), started.intent.getComponent().getClassName());

        // The tool's output stands in EditorState before the result arrives, because the hub reads
        // it from there on RESULT_OK.
        EditorState.mainBitmap = picture(300, 200);
        EditorState.mainBitmap.eraseColor(Color.YELLOW);
        shadowOf(hub).receiveResult(started.intent, Activity.RESULT_OK, null);

        View container = hub.findViewById(R.id.container);
        // A 3:2 result is fitted by width: a container 900 wide gives a height of 900 * 200 / 300
        // = 600.
        assertEquals(container.getWidth(), hub.previewImage.getLayoutParams().width);
        assertEquals(container.getWidth() * 200 / 300, hub.previewImage.getLayoutParams().height);
        // The yellow pixel shows that the new bitmap, not the old one, is displayed.
        assertEquals(Color.YELLOW, shown(hub.previewImage).getPixel(0, 0));
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        EditorState.mainBitmap = picture(60, 90);
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        idle(500);
        int[] buttons = {R.id.breastButton, R.id.hipsButton, R.id.slimTrimButton, R.id.tallButton,
                R.id.manualEditButton, R.id.manualAltButton, R.id.saveLabel};
        Class<?>[] screens = {BreastEditActivity.class, HipsEditActivity.class, SlimTrimImageActivity.class,
                TallEditImageActivity.class, ManualEditImageActivity.class, ManualEditImageActivity.class,
                PhotoEditorActivity.class};
        // Only the two manual buttons set editMode, to 0 and 1; the other buttons leave it at -1.
        int[] modes = {-1, -1, -1, -1, 0, 1, -1};
        for (int i = 0; i < buttons.length; i++) {
            // Reset before each click, so the assert sees only what that button set.
            MainEditImageActivity.editMode = -1;
            hub.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Index 6 is the save label, which uses request code 1000; every tool uses 1111.
            assertEquals(i == 6 ? 1000 : 1111, started.requestCode);
            assertEquals(modes[i], MainEditImageActivity.editMode);
        }
    }

    @Test
    public void photoEditorSaveClosesTheHubAndHomeGoesBack() {
        EditorState.mainBitmap = picture(60, 90);
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        idle(500);
        hub.findViewById(R.id.saveLabel).performClick();
        Intent editor = shadowOf(hub).getNextStartedActivity();
        // A cancelled result from the photo editor leaves the hub open; only RESULT_OK finishes
        // it, passing OK on.
        shadowOf(hub).receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertFalse(hub.isFinishing());
        shadowOf(hub).receiveResult(editor, Activity.RESULT_OK, null);
        assertTrue(hub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hub).getResultCode());

        MainEditImageActivity other = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        other.findViewById(R.id.backButton).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * The manual screen reads the static editMode when it is created, so it must be set before the
     * build.
     */
    private static ManualEditImageActivity openManual(int mode) {
        MainEditImageActivity.editMode = mode;
        ManualEditImageActivity manual = Robolectric.buildActivity(ManualEditImageActivity.class).setup().get();
        idle(500);
        return manual;
    }

    @Test
    public void tutorialPlaysOnFirstUseOfEachMode() {
        EditorState.mainBitmap = picture(60, 90);
        ManualEditImageActivity hand = openManual(0);
        assertEquals(View.VISIBLE, hand.videoLayout.getVisibility());
        // The picture is fitted by height within the top layout.
        assertEquals(hand.topLayout.getHeight(), shown(hand.previewImage).getHeight());
        hand.skipText.performClick();
        assertEquals(View.GONE, hand.videoLayout.getVisibility());
        // A second open in mode 0 shows no video, so the skip recorded that mode as seen.
        assertEquals(View.GONE, openManual(0).videoLayout.getVisibility());

        ManualEditImageActivity leg = openManual(1);
        assertEquals(View.VISIBLE, leg.videoLayout.getVisibility());
        // The video ending has the same effect as skip, and it stores false under "first_leg".
        shadowOf(leg.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.GONE, leg.videoLayout.getVisibility());
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("BS_CHANGE", Context.MODE_PRIVATE).getBoolean("first_leg", true));

        // Help plays the tutorial again; next hands the picture back to the hub.
        ManualEditImageActivity again = openManual(1);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is sent; the test shows that the help button replays the tutorial on
        // that event alone.
        again.helpButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, again.videoLayout.getVisibility());
        // Next returns RESULT_OK; the hub then reads the picture from EditorState.
        again.nextButton.performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
