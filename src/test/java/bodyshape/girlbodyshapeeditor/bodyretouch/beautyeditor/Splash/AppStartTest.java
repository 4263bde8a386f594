/*
 * Checks the real start path. The test resolves the launcher activity from the manifest rather
 * than naming it, and polls the main looper, giving background threads real time, until that
 * activity starts another. It then builds the reached activity from the recorded intent and waits
 * for its adapter. Finally it renders the window into a bitmap. The settings server must be
 * running before the splash is created, and it is stopped in a finally block. SplashLetsGoTest
 * reuses runUntilNextActivity.
 */
package bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import settingsserver.SettingsServer;

/**
 * The app's start: the manifest's launcher activity, with the settings server up on the port that
 * AppConfig names, runs until the splash has moved on; the screen it reached is printed and drawn
 * to target/start-screen.png. The README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Runs the main looper, with real time for the network, until the activity starts another. */
    static Intent runUntilNextActivity(Activity activity) throws InterruptedException {
        // At most 600 rounds of 20 ms real sleep and 100 ms of looper time. That is about 12 s of
        // wall time and 60 s of simulated main-thread time before it gives up and returns null.
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // idleFor only runs main-thread tasks, so the real sleep lets work on other threads,
            // such as replies from the settings server, arrive between rounds.
            Thread.sleep(20);
            // Advancing the main looper's clock runs posted and delayed tasks that fall due within
            // the 100 ms, such as timers the splash sets.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    @Test
    public void launcherReachesLetsGoWithAppConfigTitle() throws Exception {
        // The port is read back from AppConfig.settingsUrl so the server listens exactly where the
        // app will send its request.
        SettingsServer server = new SettingsServer(new File("stubs/server"), Uri.parse(AppConfig.settingsUrl).getPort());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launcher is looked up by MAIN/LAUNCHER in this package, so the test follows
            // whatever activity the manifest declares.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            // setup() drives the activity through create, start and resume, so its start-up work,
            // including the settings request, begins here.
            Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();

            Intent next = runUntilNextActivity(splash);
            assertNotNull("the splash did not move on", next);
            // Robolectric only records a started intent and never launches it, so the reached
            // activity is built by hand from the intent's component.
            Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            assertEquals(LetsGoActivity.class, reached.getClass());
            assertEquals("Let's Go", ((TextView) reached.findViewById(bodyshape.girlbodyshapeeditor.bodyretouch.beautyeditor.R.id.txtLetsGo)).getText().toString());

            // Waits up to 100 rounds for the adapter to be set so the picture includes the grid.
            // If it stays null, the picture is taken anyway.
            for (int i = 0; i < 100 && ((LetsGoActivity) reached).adapter == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = reached.getWindow().getDecorView();
            // The bitmap is sized from the laid-out decor view. Under NATIVE graphics mode, draw
            // produces real pixels rather than a no-op.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File("target", "start-screen.png");
            // Creates target when it does not exist yet, so the FileOutputStream can open the
            // file.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Reached screen: " + reached.getClass().getSimpleName() + " (title \""
                    + AppConfig.titleText + "\"), picture written to " + png.getAbsolutePath());
        } finally {
            // Runs even when an assertion fails, so the server's port is released for the tests
            // that follow.
            server.stop();
        }
    }
}
