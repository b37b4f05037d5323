/*
 * Sets the run's options as system properties in main, then runs the nested Screen class through
 * JUnit so that Robolectric's runner hosts the activity. show() reads those properties back, so
 * main must set them before the run starts. After setup, show() lets the main looper run for a
 * while and prints the visible view tree of the window and of every showing dialog. It then
 * reports the next started intent and paints the decor view, with the dialogs centred over it,
 * into a bitmap saved as a PNG. The exit code is 0 only when the JUnit run succeeded.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs one activity of the app under Robolectric (the host), lets its threads and the
 * main looper finish, prints the screen and writes a PNG of it. Not a test; it asserts nothing.
 * System properties: launch.activity (default: the launcher activity), launch.action,
 * launch.image (a picture file sent as EXTRA_STREAM) and launch.pictures (a folder that the local
 * Pixabay stand-in server serves; the app's pixabayBaseUrl then points at it); see README.
 */
public class Launcher {
    public static void main(String[] args) throws Exception {
        // Defaults are written back as properties so show() never sees null; the isEmpty checks on
        // the action and image would throw on a null value.
        System.setProperty("launch.activity", System.getProperty("launch.activity", "com.obletix.backremove.ui.SplashActivity"));
        System.setProperty("launch.action", System.getProperty("launch.action", ""));
        System.setProperty("launch.image", System.getProperty("launch.image", ""));
        if (System.getProperty("launch.pictures") != null) {
            // The server is started before the test runs, so the app finds pixabayBaseUrl already
            // set when it is created; pixabayKey keeps any value given and is "local" otherwise.
            String base = new pixabay.StandInServer(new File(System.getProperty("launch.pictures"))).start(0);
            System.setProperty("pixabayBaseUrl", base);
            System.setProperty("pixabayKey", System.getProperty("pixabayKey", "local"));
        }
        // The test runs in this JVM; any exception thrown in show() makes the run unsuccessful and
        // the exit code 1.
        System.exit(JUnitCore.runClasses(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            // A missing class or one that is not an Activity throws here, which fails the run
            // before anything is built.
            Class<? extends Activity> cls = Class.forName(System.getProperty("launch.activity")).asSubclass(Activity.class);
            Intent intent = new Intent();
            if (!System.getProperty("launch.action").isEmpty()) intent.setAction(System.getProperty("launch.action"));
            // The absolute path lets a relative launch.image resolve against the working directory
            // before it becomes a file URI.
            if (!System.getProperty("launch.image").isEmpty()) {
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(System.getProperty("launch.image")).getAbsoluteFile()));
            }
            // setup() takes the activity through create, start, resume and being made visible
            // before returning it.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Sixty rounds of a 50 ms real sleep plus 100 ms of idle looper time give background
            // threads about 3 s of wall time and delayed main-thread posts 6 s of looper time.
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // "(finishing)" marks an activity that called finish during setup, for example one
            // that went straight on to another screen.
            System.out.println("Screen: " + cls.getName() + (activity.isFinishing() ? " (finishing)" : ""));
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            // Dialogs that are no longer showing are skipped, so only those still on screen are
            // printed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                System.out.println("Dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
            // Only the earliest started intent not yet taken from the shadow's queue is reported.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) System.out.println("Started: " + next);
            // A decor view that was never laid out has zero size; createBitmap cannot make an
            // empty bitmap, so no PNG is written then.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                root.draw(canvas);
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    View decor = dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
                    if (decor == null || decor.getWidth() == 0) continue;
                    canvas.save();
                    // Centres the dialog: with a 1080x1920 root and an 800x400 dialog, the offset
                    // is (140, 760); save and restore drop that offset before the next dialog.
                    canvas.translate((root.getWidth() - decor.getWidth()) / 2f, (root.getHeight() - decor.getHeight()) / 2f);
                    decor.draw(canvas);
                    canvas.restore();
                }
                // The path is relative to the working directory, and the target folder must
                // already exist or FileOutputStream throws.
                File png = new File("target/screen.png").getAbsoluteFile();
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("PNG: " + png);
            }
        }

        private static void print(View view, String indent) {
            // Views that are invisible or gone are skipped together with their whole subtree.
            if (view.getVisibility() != View.VISIBLE) return;
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    // Ids that have no resource entry, such as ones made at runtime, make this
                    // throw, so the raw number is printed after a '#'.
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = "#" + view.getId();
                }
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            // A view with neither an id nor text prints nothing, but its children are still
            // visited one level deeper.
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " id=" + id) + text);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
