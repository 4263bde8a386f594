/*
 * Robolectric tests for the photo editor and the share screen. The editor is started from the hub
 * with a blue 300x400 picture in EditorState. Save draws the canvas into a JPEG in the app folder,
 * sends a media scan and starts the share screen for a result, with the file path in the static
 * cachedImagePath. Panels for filters, effects and stickers open and close on the canvas. Stickers
 * come from a list or from the text editor, which returns its bitmap through
 * EditorState.overlayBitmap.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.EditorState;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.HorizontalListView;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Utils.ImageFilters;
import sticker.StickerView;

/** The photo editor and the share screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved canvas and the shown JPEG need real drawing
public class PhotoEditorShareTest {

    @Before
    public void setUp() {
        // The background part of each async task runs on the calling thread; its result is still
        // posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Runs every main-looper task that is due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor as the hub's photo editor button starts it. */
    private static PhotoEditorActivity editorFromHub() {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        EditorState.mainBitmap = picture;
        MainEditImageActivity hub = Robolectric.buildActivity(MainEditImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        hub.findViewById(R.id.saveLabel).performClick();
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(PhotoEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The photo editor is the one tool the hub starts with request code 1000.
        assertEquals(1000, started.requestCode);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, started.intent).setup().get();
        idle();
        return editor;
    }

    @Test
    public void saveWritesJpegIntoAppFolderAndOpensShare() throws Exception {
        PhotoEditorActivity editor = editorFromHub();
        Bitmap shown = ((BitmapDrawable) editor.previewImage.getDrawable()).getBitmap();
        // The preview shows the blue picture before anything is changed.
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));

        // The canvas is drawn when Save is pressed; a change while the file is written stays out.
        List<Runnable> background = new ArrayList<>();
        // The background part is held in a list instead of running, so the preview can change
        // between the click and the file write.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        editor.findViewById(R.id.saveButton).performClick();
        // Runs the work posted by the click, which draws the canvas that will be saved.
        idle();
        Bitmap red = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        editor.previewImage.setImageBitmap(red);
        // Now the held background part writes the file, and the idle below delivers its posted
        // result.
        background.forEach(Runnable::run);
        idle();

        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        File saved = new File(PhotoEditorActivity.cachedImagePath);
        assertEquals(folder, saved.getParentFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(2, in.read(head));
        }
        // FF D8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        int pixel = written.getPixel(written.getWidth() / 2, written.getHeight() / 2);
        // The loose bounds allow for JPEG loss; a canvas drawn after the change would come out
        // red.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
        // The first broadcast asks the media scanner to index the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ShareImageActivity.class.getName(), share.intent.getComponent().getClassName());

        // When the share screen returns RESULT_OK, the editor finishes with OK, which in turn
        // closes the hub.
        shadowOf(editor).receiveResult(share.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    private static ShareImageActivity shareScreen() throws Exception {
        // A folder outside the app's own folder, so that the share screen uses whatever path it is
        // given.
        File folder = new File(Environment.getExternalStorageDirectory(), "share");
        folder.mkdirs();
        File image = new File(folder, "saved.jpeg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The share screen reads the static path at creation, so it is set before the build.
        PhotoEditorActivity.cachedImagePath = image.getAbsolutePath();
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class).setup().get();
        idle();
        return share;
    }

    @Test
    public void shareSendsThroughProviderAndChooserAndHidesEmptyAdSlot() throws Exception {
        ShareImageActivity share = shareScreen();
        // No ad is loaded in the test, so the ad container stays hidden.
        assertEquals(View.GONE, share.adContainer.getVisibility());

        share.findViewById(R.id.more_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The file goes out as a content URI from the app's provider authority, not as a file URI.
        assertEquals("bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.provider", stream.getAuthority());

        share.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
    }

    @Test
    public void shareToMissingAppSaysSo() throws Exception {
        ShareImageActivity share = shareScreen();
        // With activity checks on, starting an intent that nothing resolves throws instead of
        // passing silently.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.whatsapp_share).performClick();
        // The screen catches the failed start, shows this toast and stays open.
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isFinishing());
    }

    @Test
    public void backClosesOpenPanelBeforeLeaving() {
        PhotoEditorActivity editor = editorFromHub();
        editor.findViewById(R.id.toolFilter).performClick();
        View filterPanel = editor.findViewById(R.id.filterPanel);
        assertEquals(View.VISIBLE, filterPanel.getVisibility());
        SeekBar brightness = editor.findViewById(R.id.brightnessSeekBar);
        assertTrue(brightness.isShown());
        brightness.setProgress(225);
        // Progress 225 is expected to put 100 into index 4, the red row's added constant in the
        // 4x5 colour matrix.
        assertEquals(100f, editor.colorMatrixValues[4], 0f);

        // The first back only closes the open panel; the second one finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, filterPanel.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    /**
     * Reads the 20 entries of the view's colour matrix filter; any other filter type makes the
     * cast throw.
     */
    private static float[] matrixOf(ImageView view) {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void effectPositionsApplyFiltersInFileOrder() {
        PhotoEditorActivity editor = editorFromHub();
        editor.findViewById(R.id.toolEffect).performClick();
        idle();
        HorizontalListView effects = editor.findViewById(R.id.effectList);
        // Reference views with the same ImageFilters calls applied, so each matrix can be compared
        // with no tolerance.
        ImageView[] byPosition = {ImageFilters.applyGrayscale(new ImageView(editor)),
                ImageFilters.applySepiaFilter(new ImageView(editor)),
                ImageFilters.applyNegativeCoolFilter(new ImageView(editor))};
        // List positions 0, 9 and 17 are expected to give grayscale, sepia and negative cool, in
        // that order.
        int[] positions = {0, 9, 17};
        for (int k = 0; k < positions.length; k++) {
            effects.performItemClick(effects.getChildAt(positions[k]), positions[k], positions[k]);
            idle();
            assertArrayEquals(matrixOf(byPosition[k]), matrixOf(editor.previewImage), 0f);
            assertTrue(effects.getChildAt(positions[k]).isSelected());
        }
        // One item is selected at a time, so the first is cleared once another is picked.
        assertFalse(effects.getChildAt(0).isSelected());
    }

    /** Taps the sticker at this position of the open sticker list. */
    private static void tapSticker(PhotoEditorActivity editor, int position) {
        HorizontalListView stickers = editor.findViewById(R.id.stickerList);
        // All 38 stickers are laid out as children, so a child index equals a list position.
        assertEquals(38, stickers.getChildCount());
        View item = stickers.getChildAt(position);
        float x = item.getLeft() + item.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at the item's middle, which the list takes as a tap; the
        // 500 ms idle lets the sticker be added.
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        stickers.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Opens the text editor from the Text button, types the text and brings its result back.
     * Returns the width of the text's bitmap as the editor handed it back.
     */
    private static int addTextSticker(PhotoEditorActivity editor, String words) {
        editor.findViewById(R.id.sticker_menu).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The text button opens the text editor with request code 111.
        assertEquals(111, started.requestCode);
        StickerTextviewActivity text = Robolectric.buildActivity(StickerTextviewActivity.class, started.intent).setup().get();
        text.textInput.setText(words);
        idle();
        text.findViewById(R.id.done_icon).performClick();
        // The width is read before the result is delivered, because the editor's handling of it
        // replaces the overlay bitmap.
        int width = EditorState.overlayBitmap.getWidth();
        // The text screen's own result code and intent are passed back, as the system would do.
        shadowOf(editor).receiveResult(started.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        idle();
        return width;
    }

    @Test
    public void stickersFromListAndTextEditorBecomeTheActiveSticker() {
        PhotoEditorActivity editor = editorFromHub();
        editor.findViewById(R.id.toolSticker).performClick();
        idle();
        tapSticker(editor, 2);
        ViewGroup container = editor.findViewById(R.id.stickerContainer);
        assertEquals(1, container.getChildCount());
        // A sticker from the list goes into the sticker container and becomes the active sticker.
        assertSame(container.getChildAt(0), editor.activeSticker);

        int width = addTextSticker(editor, "Hello");
        StickerView textSticker = editor.activeSticker;
        // A text sticker is placed on the canvas layer, not in the sticker container.
        assertSame(editor.findViewById(R.id.canvasLayer), textSticker.getParent());
        // After handling the result, the editor leaves an overlay bitmap twice as wide as the one
        // the text editor returned.
        assertEquals(width * 2, EditorState.overlayBitmap.getWidth());
        assertFalse(editor.isFinishing());
    }

    /** The centre of the sticker's drawn bitmap, in window pixels. */
    private static float[] stickerCentre(StickerView sticker) {
        // Drawing to an offscreen bitmap with the frame off means that only the sticker's own
        // pixels widen the box.
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.setInEdit(false);
        sticker.draw(new Canvas(drawn));
        int minX = drawn.getWidth(), minY = drawn.getHeight(), maxX = -1, maxY = -1;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                if (Color.alpha(drawn.getPixel(x, y)) > 0) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        int[] at = new int[2];
        sticker.getLocationInWindow(at);
        // The middle of the box of visible pixels, moved by the view's place in the window. A box
        // spanning x 100 to 199 gives 149.5.
        return new float[]{at[0] + (minX + maxX) / 2f, at[1] + (minY + maxY) / 2f};
    }

    /** The point of the picture, in the picture's own pixels, under the sticker's centre. */
    private static float[] picturePointUnder(PhotoEditorActivity editor, StickerView sticker) {
        float[] point = stickerCentre(sticker);
        int[] at = new int[2];
        editor.previewImage.getLocationInWindow(at);
        // First the point becomes local to the preview, then the inverse image matrix turns it
        // into picture pixels. With a scale of 2 and a shift of 10, local 110 gives picture 50.
        point[0] -= at[0];
        point[1] -= at[1];
        Matrix inverse = new Matrix();
        assertTrue(editor.previewImage.getImageMatrix().invert(inverse));
        inverse.mapPoints(point);
        return point;
    }

    /** Drags the topmost sticker under the container's centre by dy pixels. */
    private static void dragFromCentre(View container, float dy) {
        float x = container.getWidth() / 2f, y = container.getHeight() / 2f;
        // The DOWN goes to the topmost sticker whose bitmap covers the point; stickers refuse
        // touches off their bitmap, so the DOWN passes to the ones below.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + dy, 0));
        idle();
    }

    @Test
    public void stickersStayOverTheirPicturePointWhilePanelsOpenAndCloseAndInTheSavedJpeg() {
        PhotoEditorActivity editor = editorFromHub();
        View container = editor.findViewById(R.id.stickerContainer);
        editor.findViewById(R.id.toolSticker).performClick();
        idle();
        tapSticker(editor, 0);
        StickerView low = editor.activeSticker;
        tapSticker(editor, 2);
        StickerView high = editor.activeSticker;
        // Both stickers start centred, so this drag moves the one added last. Once it has moved
        // clear of the centre, the next drag from the centre reaches the lower one.
        dragFromCentre(container, -container.getHeight() / 3f);
        dragFromCentre(container, container.getHeight() / 4f);
        // The picture pixels under each sticker, which must not change as panels resize the
        // layout.
        float[] lowPoint = picturePointUnder(editor, low);
        float[] highPoint = picturePointUnder(editor, high);

        // Sticker panel closed, effect panel opened and closed, then a text from the text editor.
        editor.findViewById(R.id.toolSticker).performClick();
        idle();
        editor.findViewById(R.id.toolEffect).performClick();
        idle();
        editor.findViewById(R.id.toolEffect).performClick();
        idle();
        addTextSticker(editor, "Hi");
        // Half a pixel of tolerance allows for rounding in the layout.
        assertArrayEquals(lowPoint, picturePointUnder(editor, low), 0.5f);
        assertArrayEquals(highPoint, picturePointUnder(editor, high), 0.5f);
        // The container is as tall as the canvas, so no sticker over the picture is cut.
        assertEquals(editor.findViewById(R.id.canvasLayer).getHeight(), container.getHeight());

        editor.findViewById(R.id.saveButton).performClick();
        idle();
        Bitmap saved = BitmapFactory.decodeFile(PhotoEditorActivity.cachedImagePath);
        // Maps picture pixels to saved pixels: a save 600 wide gives scale 2, so the point (40,50)
        // is read at (80,100).
        float scale = saved.getWidth() / 300f;
        for (float[] point : new float[][]{lowPoint, highPoint}) {
            int pixel = saved.getPixel(Math.round(point[0] * scale), Math.round(point[1] * scale));
            // The picture is pure blue with no red, so red at these points shows that each sticker
            // was drawn into the saved JPEG.
            assertTrue(Color.red(pixel) > 64);
        }
    }
}
