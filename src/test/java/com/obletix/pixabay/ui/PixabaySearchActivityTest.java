/*
 * Robolectric tests for PixabaySearchActivity, run against a StandInServer that serves the
 * pictures written to the cache's pictures folder. startServer and stopServer set and clear the
 * system properties pixabayBaseUrl and pixabayKey around each test, and the error test changes
 * them mid-run to get no connection, a rejected request and an unreadable reply. Tests write
 * coloured PNGs, open the activity, and poll results until the expected file names appear in
 * order. Thumbnails are checked by the centre colour of each grid cell's drawable. Picking a cell
 * either returns the downloaded file as the result or starts BlendImageActivity.
 */
package com.obletix.pixabay.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;


import com.obletix.backremove.R;
import com.obletix.blend.ui.BlendImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.model.StringTriple;
import pixabay.StandInServer;
import testutil.Robo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PixabaySearchActivityTest {
    /**
     * Sent as EXTRA_URI_02 and expected back unchanged when a pick opens the blend screen.
     */
    private static final Uri BLEND = Uri.parse("file:///sdcard/cutout.png");
    private final Context context = RuntimeEnvironment.getApplication();
    private File folder;
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        folder = new File(context.getCacheDir(), "pictures");
        server = new StandInServer(folder);
        // The returned string becomes the base URL the activity queries.
        System.setProperty("pixabayBaseUrl", server.start(0));
        System.setProperty("pixabayKey", "test-key");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("pixabayBaseUrl");
        System.clearProperty("pixabayKey");
    }

    /**
     * Writes a 30x30 single-colour PNG at path under folder, creating parent folders first.
     */
    private File picture(String path, int color) throws Exception {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Two folders, with "cat" in two of the file names, so searching for cat matches two pictures
     * and the nature category splits them.
     */
    private void fourPictures() throws Exception {
        picture("animals/cat.png", Color.RED);
        picture("animals/dog.png", Color.GREEN);
        picture("nature/cat_tree.png", Color.BLUE);
        picture("nature/lake.png", Color.YELLOW);
    }

    private PixabaySearchActivity open(boolean forResult) {
        Intent intent = new Intent(context, PixabaySearchActivity.class).putExtra("EXTRA_URI_02", BLEND);
        ActivityController<PixabaySearchActivity> controller = Robolectric.buildActivity(PixabaySearchActivity.class, intent);
        if (forResult) {
            // A calling activity makes the screen count as started for a result, so a pick returns
            // the file instead of opening the blend screen.
            shadowOf(controller.get()).setCallingActivity(new ComponentName(context, "Caller"));
        }
        return controller.setup().get();
    }

    private static ImageView cell(Activity activity, int index) {
        // The grid's first child holds rows of three cells, so index 4 is row 1, column 1.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.vlisyGrid)).getChildAt(0);
        return (ImageView) ((ViewGroup) rows.getChildAt(index / 3)).getChildAt(index % 3);
    }

    private static int center(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean shows(PixabaySearchActivity activity, String... names) {
        // Results must match the names in number and order; each StringTriple's second value is
        // compared by suffix.
        if (activity.results.size() != names.length) {
            return false;
        }
        for (int i = 0; i < names.length; i++) {
            if (!activity.results.get(i).second.endsWith(names[i])) {
                return false;
            }
        }
        return true;
    }

    private static void search(PixabaySearchActivity activity, String text) {
        activity.searchBox.setText(text);
        activity.findViewById(R.id.buttonSearch).performClick();
    }

    @Test
    public void openSearchesAllAndFillsGridWithThumbnails() throws Exception {
        fourPictures();
        PixabaySearchActivity activity = open(false);

        // The empty query made on opening returns all four pictures in this order.
        assertTrue(Robo.until(() -> shows(activity, "cat.png", "dog.png", "cat_tree.png", "lake.png"), 10000));
        assertEquals("", activity.searchTask.query);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            int index = i;
            assertTrue(Robo.until(() -> colors[index] == center(cell(activity, index).getDrawable()), 10000));
        }
        assertEquals("All", ((TextView) activity.findViewById(R.id.catZomboSpinner)).getText().toString());
        assertEquals(21, activity.categorySpinner.items.length);
        assertEquals("Transportation", activity.categorySpinner.items[16]);
    }

    @Test
    public void searchBoxButtonAndCategoryRunNewSearchOnlyWhenChanged() throws Exception {
        fourPictures();
        PixabaySearchActivity activity = open(false);
        assertTrue(Robo.until(() -> activity.results.size() == 4, 10000));

        activity.searchBox.setText("cat");
        // The keyboard's search action runs the query the same way the button does.
        activity.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Robo.until(() -> shows(activity, "cat.png", "cat_tree.png"), 10000));

        // Nothing changed: neither the button nor the typing pause starts another search.
        Object task = activity.searchTask;
        activity.findViewById(R.id.buttonSearch).performClick();
        // Waits long enough for a typing-pause search to have started. The unchanged task object
        // shows that none did.
        Robo.settle(1300);
        assertSame(task, activity.searchTask);

        activity.findViewById(R.id.catZomboSpinner).performClick();
        assertTrue(activity.categorySpinner.popup.isShowing());
        // Item 3 is Nature; with the query still cat, only cat_tree matches.
        activity.categorySpinner.popup.performItemClick(3);
        assertTrue(Robo.until(() -> shows(activity, "cat_tree.png"), 10000));
        assertEquals("Nature", ((TextView) activity.findViewById(R.id.catZomboSpinner)).getText().toString());

        search(activity, "lake");
        assertTrue(Robo.until(() -> shows(activity, "lake.png"), 10000));
    }

    @Test
    public void scrollingNearTheEndLoadsNextPagesOneAtATimeWhileTotalAllows() throws Exception {
        // 120 identical pictures, while the first page holds 50, so further pages are needed.
        File first = picture("p001.png", Color.RED);
        for (int i = 2; i <= 120; i++) {
            Files.copy(first.toPath(), new File(folder, String.format("p%03d.png", i)).toPath());
        }
        PixabaySearchActivity activity = open(false);
        assertTrue(Robo.until(() -> activity.results.size() == 50, 10000));
        // Without scrolling, no further page loads.
        Robo.settle(500);
        assertEquals(50, activity.results.size());

        ViewGroup grid = activity.findViewById(R.id.vlisyGrid);
        assertTrue(Robo.until(() -> {
            // Scrolls far past the end on every poll, so each new page is near the end again.
            grid.scrollTo(0, 1 << 20);
            return activity.results.size() == 120;
        }, 20000));
        // Extra scrolls after all 120 have loaded check that nothing past totalHits is fetched:
        // the count stays 120, the ids are distinct and no error toast appears.
        for (int i = 0; i < 20; i++) {
            grid.scrollTo(0, 1 << 20);
            Robo.settle(50);
        }
        assertEquals(120, activity.searchTask.totalHits);
        HashSet<String> ids = new HashSet<String>();
        for (StringTriple item : activity.results) {
            ids.add(item.first);
        }
        assertEquals(120, ids.size());
        assertEquals(120, activity.results.size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void pickStartedForResultReturnsDownloadedPicture() throws Exception {
        File source = picture("animals/cat.png", Color.RED);
        File cache = new File(context.getCacheDir(), "pixabayCache");
        cache.mkdirs();
        File stale = new File(cache, "old.jpg");
        File recent = new File(cache, "recent.jpg");
        Files.write(stale.toPath(), new byte[1]);
        Files.write(recent.toPath(), new byte[1]);
        // Four days old, beyond the three-day limit checked below.
        stale.setLastModified(System.currentTimeMillis() - 4L * 24 * 3600 * 1000);
        PixabaySearchActivity activity = open(true);
        assertTrue(Robo.until(() -> activity.results.size() == 1, 10000));

        cell(activity, 0).performClick();
        assertTrue(Robo.until(activity::isFinishing, 10000));
        // Pictures older than three days are pruned from the cache; newer ones stay.
        assertFalse(stale.exists());
        assertTrue(recent.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getData().getPath());
        // The download is saved as pixabayCache/1.png, byte for byte the same as the served file.
        assertEquals(new File(cache, "1.png").getCanonicalFile(), saved.getCanonicalFile());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void pickOtherwiseOpensBlendScreen() throws Exception {
        File source = picture("nature/lake.jpg", Color.BLUE);
        PixabaySearchActivity activity = open(false);
        assertTrue(Robo.until(() -> activity.results.size() == 1, 10000));

        cell(activity, 0).performClick();
        assertTrue(Robo.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent blend = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlendImageActivity.class.getName(), blend.getComponent().getClassName());
        Uri picked = blend.getParcelableExtra("EXTRA_URI");
        // The blend screen receives the cached copy, pixabayCache/1.jpg, identical to the source.
        assertEquals(new File(context.getCacheDir(), "pixabayCache/1.jpg").getCanonicalPath(), new File(picked.getPath()).getCanonicalPath());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(new File(picked.getPath()).toPath()));
        assertEquals(BLEND, blend.getParcelableExtra("EXTRA_URI_02"));
        // The search screen stays open behind the blend screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void errorsShowMessageAndScreenStaysUsable() throws Exception {
        fourPictures();
        // bad.json holds HTML, which cannot be parsed as a search reply.
        Files.write(new File(folder, "bad.json").toPath(), "<html>not json".getBytes("UTF-8"));
        String apiUrl = System.getProperty("pixabayBaseUrl");
        // A server that is started and then stopped gives a URL where nothing listens.
        StandInServer gone = new StandInServer(folder);
        String goneUrl = gone.start(0);
        gone.stop();
        String errorPixabay = context.getString(R.string.errorPixabay);

        // No connection.
        System.setProperty("pixabayBaseUrl", goneUrl);
        PixabaySearchActivity activity = open(false);
        assertTrue(Robo.until(() -> errorPixabay.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, activity.results.size());

        // Server error: the API answers 400 without a key.
        ShadowToast.reset();
        System.setProperty("pixabayBaseUrl", apiUrl);
        System.setProperty("pixabayKey", "");
        search(activity, "cat");
        assertTrue(Robo.until(() -> errorPixabay.equals(ShadowToast.getTextOfLatestToast()), 10000));

        // Bad data.
        System.setProperty("pixabayKey", "test-key");
        // Pointing the base URL straight at bad.json makes every query get the non-JSON body.
        System.setProperty("pixabayBaseUrl", server.rootUrl() + "files/bad.json");
        search(activity, "dog");
        // A reply that cannot be parsed shows somethingWrong rather than errorPixabay.
        assertTrue(Robo.until(() -> context.getString(R.string.somethingWrong).equals(ShadowToast.getTextOfLatestToast()), 10000));

        System.setProperty("pixabayBaseUrl", apiUrl);
        search(activity, "lake");
        assertTrue(Robo.until(() -> shows(activity, "lake.png"), 10000));

        // A picture that can't be downloaded.
        ShadowToast.reset();
        // Deleting the file after it was listed makes its download fail.
        assertTrue(new File(folder, "nature/lake.png").delete());
        cell(activity, 0).performClick();
        assertTrue(Robo.until(() -> errorPixabay.equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The screen still searches normally after the failed pick.
        search(activity, "cat");
        assertTrue(Robo.until(() -> shows(activity, "cat.png", "cat_tree.png"), 10000));
    }
}
