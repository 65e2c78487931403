/*
 * Robolectric tests of the photo-theme home screen, run against the local content server. Each
 * test builds the home activity, waits for the theme list and category tabs to arrive from the
 * server, then drives the screen and checks its effects. The effects checked are intents it
 * starts, preferences it writes, counters on the server, and files on storage. The helpers read
 * the static theme list and the activity's views, so they can only be used after an activity has
 * been built. Server counters are read straight from the server's endpoint, because the home keeps
 * no copy of them that updates when they change.
 */
package com.video.fxsuper.PHOTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.fxsuper.PHOTO.photospiral.DownloadTransperentActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;
import com.video.fxsuper.PHOTO.templates.ListDesignSlideshowActivity;
import com.video.fxsuper.PHOTO.templates.PreviewVideoActivityAds;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.AppState;
import app.feed.SlideshowItem;
import app.feed.SlideshowViewHolder;
import app.slideshow.PreviewViewHolder;
import app.slideshow.SlideItem;
import app.files.AppHelpers;
import app.storage.AppDefaults;
import app.storage.StoragePaths;

/** The photo-effect home: storage permission, tabs and themes from the server, likes, opening a theme, my photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoHomeTest {
    /**
     * The activity under test; the permission test and openWithPermission set it, and links, tabs,
     * cell and clickTab all read it.
     */
    private ListDesignSlideshowActivity home;

    @Before
    public void startServer() throws Exception {
        // Starts the content server only once per JVM; later calls find it running and return at
        // once.
        TestServer.start();
        // These static defaults are set before any activity is built, so each test's home starts
        // from the same label and state.
        AppDefaults.initialLabel = "1";
        AppDefaults.initialState = 1;
    }

    private void openWithPermission() throws Exception {
        // Granting the permission up front skips the permission request, which only the first test
        // covers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        home = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        // Waits for both the theme list and the tab row to hold server data, since the tests read
        // both; 20 s is the limit.
        assertTrue(Wait.until(() -> links().contains("spiral1") && tabs().contains("Frame"), 20));
    }

    private List<String> links() {
        List<String> out = new ArrayList<>();
        // themeItems is static on the activity, and only links starting with "spiral" are kept.
        // For example, four spiral themes plus the my_ad entry give a size of 4.
        for (Object item : ListDesignSlideshowActivity.themeItems) {
            String link = ((SlideshowItem) item).link;
            if (link.startsWith("spiral")) out.add(link);
        }
        return out;
    }

    private List<String> tabs() {
        List<String> out = new ArrayList<>();
        // Each tab label is trimmed, so padding spaces in the layout text don't break equality
        // checks.
        for (Object t : home.textViews) out.add(((TextView) t).getText().toString().trim());
        return out;
    }

    private int position(String link) {
        // Searches the full, unfiltered list, so non-theme entries such as my_ad are found too; -1
        // means the link is absent.
        for (int i = 0; i < ListDesignSlideshowActivity.themeItems.size(); i++) {
            if (((SlideshowItem) ListDesignSlideshowActivity.themeItems.get(i)).link.equals(link)) return i;
        }
        return -1;
    }

    private SlideshowViewHolder cell(String link) {
        // Without an explicit measure and layout the RecyclerView creates no holders, and
        // findViewHolderForAdapterPosition returns null. The width of 720 px is 360 dp at xhdpi
        // (2×), and the 4000 px height leaves room for every row.
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 720, 4000);
        // Returns null when the position is -1 or its row falls outside the 4000-px area.
        return (SlideshowViewHolder) home.recyclerView.findViewHolderForAdapterPosition(position(link));
    }

    @Test
    public void withoutStoragePermissionItAsksAndLoadsOnceGranted() throws Exception {
        // Denying the permission makes the activity ask for it instead of loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        home = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // 289 is the request code the activity must use, and the callback below answers with that
        // same code.
        assertEquals(289, request.requestCode);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        // A result of 0 is PERMISSION_GRANTED, which should trigger the same load a granted start
        // would.
        home.onRequestPermissionsResult(289, request.requestedPermissions, new int[]{0});
        assertTrue(Wait.until(() -> links().contains("spiral1"), 20));
        // Granting also creates the SPIRAL_MAGIC folder under the base storage directory.
        assertTrue(new File(StoragePaths.baseDir, "SPIRAL_MAGIC").isDirectory());
    }

    @Test
    public void homeShowsTheServersCategoryTabsAndThemes() throws Exception {
        openWithPermission();
        // The first two tabs are fixed as All and Trending; the server's categories follow them.
        assertEquals(List.of("All", "Trending"), tabs().subList(0, 2));
        assertTrue(tabs().contains("Neon") && tabs().contains("Frame"));
        List<String> all = links();
        // The All view shows exactly the four spiral themes.
        assertEquals(4, all.size());
        assertTrue(all.containsAll(List.of("spiral1", "spiral2", "spiral3", "spiral4")));
    }

    @Test
    public void aCategoryTabListsOnlyItsArtTypeAndAllOrTrendingListEveryThemeAgain() throws Exception {
        openWithPermission();
        // The Neon-then-back cycle runs twice, returning once through All and once through
        // Trending, to show that both restore the full list. Neon holds two themes, spiral1 and
        // spiral2.
        for (String back : List.of("All", "Trending")) {
            clickTab("Neon");
            assertTrue(Wait.until(() -> links().size() == 2, 20));
            assertTrue(links().containsAll(List.of("spiral1", "spiral2")));
            clickTab(back);
            // Passing back as the message names the tab that failed to restore all four themes.
            assertTrue(back, Wait.until(() -> links().size() == 4, 20));
        }
    }

    private void clickTab(String label) {
        ((View) ((TextView) home.textViews.get(tabs().indexOf(label))).getParent().getParent()).performClick();
    }

    @Test
    public void myPhotosListsTheExportedPhotosNewestFirstAndOpensOne() throws Exception {
        File folder = new File(StoragePaths.baseDir, "SPIRAL_MAGIC");
        folder.mkdirs();
        // Removes files left by earlier tests, so only the two photos made here are listed.
        for (File old : folder.listFiles()) old.delete();
        // Recreates the app's folder set after the clean-up, before the photos are copied in.
        StoragePaths.createFolders();
        // Both the names and the timestamps put newer after older, so newest-first ordering must
        // put newer at index 0.
        File older = new File(folder, "2026_01_01_00_00_00spiral_img.png");
        File newer = new File(folder, "2026_01_02_00_00_00spiral_img.png");
        Files.copy(new File("stubs/content/SPIRAL/spiral1/background.png").toPath(), older.toPath());
        Files.copy(older.toPath(), newer.toPath());
        // older gets 1,000,000 ms and newer gets 2,000,000 ms as modification times.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        openWithPermission();
        // the myphoto icon of the bottom menu
        View icon = ((ViewGroup) home.menuLayout.getChildAt(1)).getChildAt(0);
        // The tap is sent as raw DOWN and UP events at (1,1), 50 ms apart, so touch handling on
        // the icon sees a real press.
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MyVideoActivity2.class.getName(), open.getComponent().getClassName());
        // The photos screen is built from the intent the home started, keeping any extras it
        // carried.
        MyVideoActivity2 photos = Robolectric.buildActivity(MyVideoActivity2.class, open).setup().get();
        // The folder is scanned in the background, so the test waits until both photos are listed.
        assertTrue(Wait.until(() -> photos.folderList.size() == 2, 10));
        assertEquals(newer.getAbsolutePath(), ((SlideItem) photos.folderList.get(0)).path);
        assertEquals(older.getAbsolutePath(), ((SlideItem) photos.folderList.get(1)).path);
        // 720×1280 px is the configured 360×640 dp at xhdpi, which lays out at least two rows so
        // the holder for position 1 exists.
        photos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        photos.recyclerView.layout(0, 0, 720, 1280);
        ((PreviewViewHolder) photos.recyclerView.findViewHolderForAdapterPosition(1)).cardFrame.performClick();
        // Opening position 1, the older photo, must pass its absolute path under link_save_bitmap.
        Intent show = shadowOf(photos).getNextStartedActivity();
        assertEquals(SaveAndShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), show.getStringExtra("link_save_bitmap"));
    }

    @Test
    public void aThemeCardShowsItsLikeIcon() throws Exception {
        openWithPermission();
        // isShown is true only when the icon and every ancestor are visible and attached.
        assertTrue(cell("spiral2").icon.isShown());
    }

    @Test
    public void likeThenUnlikeATheme() throws Exception {
        openWithPermission();
        // Server counters persist across tests in the JVM, so the checks compare against a
        // baseline rather than a fixed number.
        int before = serverLikes("spiral2");
        // Mode 0 is MODE_PRIVATE; the like flag is stored under the theme's link as its key.
        SharedPreferences prefs = home.getSharedPreferences("MyPref", 0);
        cell("spiral2").icon.performClick();
        // The preference flips at once on click, while the server count changes asynchronously, so
        // only the latter is awaited.
        assertTrue(prefs.getBoolean("spiral2", false));
        assertTrue(Wait.until(() -> serverLikes("spiral2") == before + 1, 20));
        cell("spiral2").icon.performClick();
        assertFalse(prefs.getBoolean("spiral2", false));
        // The second click must undo both the flag and the server increment.
        assertTrue(Wait.until(() -> serverLikes("spiral2") == before, 20));
    }

    @Test
    public void aThemeNotYetDownloadedOpensTheDownloadThenTheGallery() throws Exception {
        openWithPermission();
        // spiral3 has not been downloaded, so clicking its card starts the download screen for a
        // result instead of the design step.
        cell("spiral3").card.performClick();
        ShadowActivity.IntentForResult download = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(DownloadTransperentActivity.class.getName(), download.intent.getComponent().getClassName());
        assertEquals("spiral3", download.intent.getStringExtra("source_link"));
        // Request code 17 ties the download's result back to this screen.
        assertEquals(17, download.requestCode);
        assertEquals("spiral3", AppState.statusText);
        // the theme's style (1 here) is the art type the design step lays out
        assertEquals(1, AppState.indexA);
        // Feeding RESULT_OK back under code 17 should make the home go straight on to the gallery.
        shadowOf(home).receiveResult(download.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GalleryActivityCutBody.class.getName(), gallery.intent.getComponent().getClassName());
        // The default of 0 makes a missing limit_number extra fail the check.
        assertEquals(1, gallery.intent.getIntExtra("limit_number", 0));
        assertEquals(21, gallery.requestCode);
    }

    @Test
    public void theAdCardShowsTheServersBannerAndItsPreviewDownloadsLoopsAndOpensTheStorePage() throws Exception {
        openWithPermission();
        // The banner loads asynchronously, so the test waits until the view holds a decoded
        // bitmap.
        assertTrue(Wait.until(() -> cell("my_ad").photo.getDrawable() instanceof BitmapDrawable, 20));
        // Checks that the decoded banner is 160 px wide.
        assertEquals(160, ((BitmapDrawable) cell("my_ad").photo.getDrawable()).getBitmap().getWidth());
        cell("my_ad").card.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewVideoActivityAds.class.getName(), intent.getComponent().getClassName());
        File video = new File(StoragePaths.getAdsPath(), "ad_video.mp4");
        // Deleting any earlier video makes the download below start from nothing.
        AppHelpers.deleteRecursively(video);

        // back while the download waits for its thread cancels it: nothing is written
        PausedExecutorService held = new PausedExecutorService();
        // The held executor queues the download's background work instead of running it; resetting
        // it to null right after the build keeps later tasks on the normal executor.
        ShadowPausedAsyncTask.overrideExecutor(held);
        PreviewVideoActivityAds left = Robolectric.buildActivity(PreviewVideoActivityAds.class, intent).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Back is pressed while the download is still queued and has not started.
        left.onBackPressed();
        // Running the held work now lets the task see its cancellation before it writes any file.
        held.runAll();
        assertTrue(left.task.isCancelled() && left.isFinishing());
        assertFalse(video.exists());

        // A second screen runs the download normally; fileReady turns true once the file is
        // written.
        PreviewVideoActivityAds ads = Robolectric.buildActivity(PreviewVideoActivityAds.class, intent).setup().get();
        assertTrue(Wait.until(() -> ads.fileReady, 20));
        assertTrue(video.isFile());
        // ShadowMediaPlayer only accepts a data source that has media info registered. Here it has
        // a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Robolectric provides no real surface, so the listener is called directly with a 1×1 size
        // to start playback.
        ads.mTextureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        assertTrue(ads.mediaPlayer.isLooping());
        // The first child of anchor_3 opens the store page as an intent whose data is the page
        // address.
        ads.anchor_3.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photofx", shadowOf(ads).getNextStartedActivity().getDataString());
        // the video is downloaded once; a player resumed before its video is set fails as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // A third screen finds the video already on disk, so it creates no download task. With
        // EMULATE, calls made in an invalid player state fail instead of being ignored.
        assertNull(Robolectric.buildActivity(PreviewVideoActivityAds.class, intent).setup().get().task);
    }

    private static int serverLikes(String link) {
        // Reads the like_count column for the given link.
        return serverCount(link, "like_count");
    }

    /** A theme's counter (like_count, download_count) on the content server. */
    static int serverCount(String link, String counter) {
        try {
            // POSTs style=1 to the theme endpoint and reads the table_spiral array from the JSON
            // reply.
            HttpURLConnection c = (HttpURLConnection) new URL(AppDefaults.serverUrl + "get_all_spiral_theme.php").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                // Only the style-1 list is fetched, so themes of other styles yield -1.
                out.write("style=1".getBytes(StandardCharsets.UTF_8));
            }
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONArray rows = new JSONObject(body).getJSONArray("table_spiral");
            for (int i = 0; i < rows.length(); i++) {
                // Returns the counter of the first row whose link matches.
                if (rows.getJSONObject(i).getString("link").equals(link)) return rows.getJSONObject(i).getInt(counter);
            }
        } catch (Exception e) {
            // Checked exceptions are wrapped, so callers inside BooleanSupplier lambdas can use
            // this method.
            throw new RuntimeException(e);
        }
        // -1 means no row carried this link.
        return -1;
    }
}
