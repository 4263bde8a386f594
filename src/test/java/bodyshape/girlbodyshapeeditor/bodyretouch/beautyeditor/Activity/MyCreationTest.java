/*
 * Robolectric tests for the creations screen, which lists the pictures saved in the app's folder
 * on external storage. Setup puts three real pictures of different widths, a tiny image and a text
 * file in that folder, so that each row can be identified by the width of its picture. The screen
 * keeps its list in the static imagePaths and binds rows in a RecyclerView. Each test taps a row's
 * button and checks the dialog, intent, file or wallpaper that results.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R;
import bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    /**
     * The widths 60, 80 and 100 of the three real pictures let each test tell which file a row,
     * preview or wallpaper used.
     */
    private File folder;
    private File oldJpg;
    private File midPng;
    private File newJpeg;

    @Before
    public void putPicturesInTheAppFolder() throws Exception {
        // The folder is named after the app_name string, the place the app saves into.
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        oldJpg = picture("20240101_090000.jpg", "jpg", 60);
        midPng = picture("20240203_120000.png", "png", 80);
        // A JPEG written under a .jpeg extension, so that extension is listed as well as .jpg.
        newJpeg = picture("20240305_180000.jpeg", "jpg", 100);
        // A .jpg of only 10 bytes, which must be left out as under 1 KB.
        write(new File(folder, "20240406_000000.jpg"), new byte[10]);
        // A file over 1 KB that must be left out because it is not a picture.
        write(new File(folder, "20240507_000000.txt"), new byte[4096]);
    }

    @Test
    public void homeButtonOpensCreationsListingPicturesOver1KbNewestNameFirst() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnBase).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCreationImageActivity.class.getName(), next.getComponent().getClassName());

        MyCreationImageActivity screen = Robolectric.buildActivity(MyCreationImageActivity.class, next).setup().get();
        idle();
        // Only the three real pictures remain, newest name first.
        assertEquals(Arrays.asList(newJpeg.getPath(), midPng.getPath(), oldJpg.getPath()), MyCreationImageActivity.imagePaths);
        assertEquals(3, list(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void missingFolderShowsTheEmptyState() {
        // Emptying and removing the folder tests a folder that does not exist at all.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        MyCreationImageActivity screen = open();
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void previewShowsTheRowsPictureFullScreen() {
        MyCreationImageActivity screen = open();
        // Row 1 is the middle PNG, so the full-screen preview shows a bitmap 80 wide.
        click(screen, 1, R.id.gallery_preview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView image = (ImageView) dialog.findViewById(R.id.collageImage);
        assertEquals(80, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareSendsTheRowsFileThroughAChooser() {
        MyCreationImageActivity screen = open();
        click(screen, 1, R.id.gallery_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The shared stream is a plain file URI of the row's picture.
        assertEquals(Uri.fromFile(midPng), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteKeepsOnNoRemovesFileAndRowOnYesAndShowsEmptyAfterTheLast() {
        MyCreationImageActivity screen = open();
        click(screen, 0, R.id.gallery_delete);
        // No keeps both the file and the row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(newJpeg.exists());
        assertEquals(3, list(screen).getAdapter().getItemCount());

        // Yes deletes the file and removes it from both imagePaths and the adapter, but the empty
        // state stays hidden while rows are left.
        click(screen, 0, R.id.gallery_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(newJpeg.exists());
        assertEquals(Arrays.asList(midPng.getPath(), oldJpg.getPath()), MyCreationImageActivity.imagePaths);
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyLayout).getVisibility());

        // Rows move up after each delete, so position 0 is always the next one to remove.
        for (int left = 2; left > 0; left--) {
            click(screen, 0, R.id.gallery_delete);
            answer(DialogInterface.BUTTON_POSITIVE);
        }
        assertFalse(midPng.exists() || oldJpg.exists());
        assertEquals(0, list(screen).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void setAsWallpaperSetsTheRowsPictureAndSaysSo() {
        MyCreationImageActivity screen = open();
        // Row 2 is the oldest picture, the one 60 wide.
        click(screen, 2, R.id.gallery_wallpaper);
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(screen);
        assertEquals(60, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }

    private static MyCreationImageActivity open() {
        MyCreationImageActivity screen = Robolectric.buildActivity(MyCreationImageActivity.class).setup().get();
        idle();
        return screen;
    }

    private static RecyclerView list(MyCreationImageActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recyclerView);
    }

    // Taps a button of the row bound to the given position, as the user would after scrolling to it.
    private static void click(MyCreationImageActivity screen, int position, int buttonId) {
        RecyclerView list = list(screen);
        list.scrollToPosition(position);
        idle();
        // This holder is null unless the row was laid out, hence the scroll and idle first.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(buttonId).performClick();
        idle();
    }

    private static void answer(int which) {
        // Clicks a button of the newest alert dialog, then lets its work run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    // Runs posted work and the next frames, so that the list lays out its rows.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // A noise picture of the given width, so that it is well over 1 KB.
    private File picture(String name, String format, int width) throws Exception {
        BufferedImage image = new BufferedImage(width, 40, BufferedImage.TYPE_INT_RGB);
        // Seeded with the width, so each picture is the same on every run. Random noise hardly
        // compresses, so even a 60x40 picture stays far above 1 KB.
        Random random = new Random(width);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = new File(folder, name);
        ImageIO.write(image, format, file);
        return file;
    }

    /**
     * Raw bytes with no image header.
     */
    private static void write(File file, byte[] bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }
}
