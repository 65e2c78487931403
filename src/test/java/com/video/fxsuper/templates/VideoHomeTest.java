/*
 * Robolectric tests of the home screen, ListDesignSlideshowActivity, run against the TestServer
 * started before each test. Setup builds the activity and polls until the server's categories and
 * templates have replaced the first list contents. The tests then read the chip labels and slide
 * items, and click cells found through cell(). That helper lays out the RecyclerView so its view
 * holders exist. Started activities are checked through the shadow's intent queue. The ad test
 * also drives PreviewVideoActivityAds through a cancelled download, a completed download, looping
 * playback and the store link.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.video.fxsuper.AllProductsActivity;
import com.video.fxsuper.MyVideoActivity2;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.AppHelpers;
import app.slideshow.SlideItem;
import app.slideshow.SlideshowViewHolder;
import app.storage2.AppUtils;

/**
 * The qualifiers fix the screen at 360x640 dp and xhdpi (2 px per dp), which is 720x1280 px, the
 * same size cell() lays the list out at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoHomeTest {
    /**
     * Rebuilt by openHome before every test, so no test sees another's clicks or started intents.
     */
    private ListDesignSlideshowActivity home;

    @Before
    public void openHome() throws Exception {
        TestServer.start();
        home = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        // Waits until the list has more than one item, the second item's type is not "color", and
        // there is more than one chip. Asserting the returned flag makes setup fail outright
        // instead of letting the tests run on a half-loaded list.
        assertTrue(Wait.until(() -> home.items.size() > 1 && !"color".equals(((SlideItem) home.items.get(1)).type)
                && home.chipLabels.size() > 1, 20));
    }

    @Test
    public void homeShowsTheServersCategoriesAndTemplates() {
        List<String> chips = new ArrayList<>();
        // Trims each chip's text so spacing around a label does not affect the comparisons below.
        for (Object chip : home.chipLabels) chips.add(((TextView) chip).getText().toString().trim());
        assertEquals("All", chips.get(0));
        assertTrue(chips.contains("Birthday") && chips.contains("Love") && chips.contains("Magic"));
        // the in-house ad cell, then the stand-in's two templates of each of the ten types
        assertEquals(21, home.items.size());
        List<String> types = new ArrayList<>();
        for (Object item : home.items) types.add(((SlideItem) item).type);
        // "" + type turns the loop counter into the strings "1" to "10", matching SlideItem.type,
        // which is compared as a string.
        for (int type = 1; type <= 10; type++) assertTrue(types.contains("" + type));
    }

    @Test
    public void aTemplateCellOpensThePreviewWithItsExtras() {
        // Position 0 is the ad cell, so position 1 is the first template, the same cell clicked on
        // the next line.
        SlideItem item = (SlideItem) home.items.get(1);
        cell(1).cardView.performClick();
        // Robolectric records the started intent instead of launching the screen, so each extra
        // can be compared with the item's fields.
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(item.sourceLink, preview.getStringExtra("source_link"));
        assertEquals(item.iconLink, preview.getStringExtra("icon_link"));
        assertEquals(item.type, preview.getStringExtra("type"));
        assertEquals(item.lockFlag, preview.getStringExtra("lock"));
        assertEquals(item.music, preview.getStringExtra("music"));
        // The title travels under the extra key "name", not "title".
        assertEquals(item.title, preview.getStringExtra("name"));
    }

    @Test
    public void theAdCardShowsTheServersBannerAndItsPreviewDownloadsLoopsAndOpensTheStorePage() throws Exception {
        // cell(0) is looked up again on each poll because every call re-lays the list out; a
        // BitmapDrawable appears only once the server's banner has been loaded into the thumbnail.
        assertTrue(Wait.until(() -> cell(0).thumbnailImage.getDrawable() instanceof BitmapDrawable, 20));
        assertEquals(160, ((BitmapDrawable) cell(0).thumbnailImage.getDrawable()).getBitmap().getWidth());
        cell(0).cardView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewVideoActivityAds.class.getName(), intent.getComponent().getClassName());
        // Removes any ad video left by an earlier run, so the download checks below start from no
        // file.
        File video = new File(AppUtils.getVideoAdsDir(), "ad_video.mp4");
        AppHelpers.deleteRecursively(video);

        // back while the download waits for its thread cancels it: nothing is written
        PausedExecutorService held = new PausedExecutorService();
        // While the held executor is installed, AsyncTasks queue in it without running. It is
        // reset to null right after setup so only this activity's download is held.
        ShadowPausedAsyncTask.overrideExecutor(held);
        PreviewVideoActivityAds left = Robolectric.buildActivity(PreviewVideoActivityAds.class, intent).setup().get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        left.onBackPressed();
        // The held task runs only after back has been pressed, so the cancelled task is the one
        // being exercised when the file is checked below.
        held.runAll();
        assertTrue(left.downloadTask.isCancelled() && left.isFinishing());
        assertFalse(video.exists());

        // A second preview uses the normal executor, so this download really completes and sets
        // videoReady.
        PreviewVideoActivityAds ads = Robolectric.buildActivity(PreviewVideoActivityAds.class, intent).setup().get();
        assertTrue(Wait.until(() -> ads.videoReady, 20));
        assertTrue(video.isFile());
        // Registers a 1000 ms duration for the downloaded file's path; without media info for a
        // source, ShadowMediaPlayer rejects that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The test calls the TextureView's listener itself, with a 1x1 size, to start playback on
        // a new SurfaceTexture.
        ads.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        assertTrue(ads.mediaPlayer.isLooping());
        // The first child of the making-ad container carries the store link; the started intent's
        // data string must be the advertised app's store page.
        ads.makingAdContainer.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photofx", shadowOf(ads).getNextStartedActivity().getDataString());
        // the video is downloaded once; a player resumed before its video is set fails as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        assertNull(Robolectric.buildActivity(PreviewVideoActivityAds.class, intent).setup().get().downloadTask);
    }

    /**
     * Measures and lays out the RecyclerView at exactly 720x1280 before each lookup, so holders
     * for the visible positions are bound. findViewHolderForAdapterPosition returns null for a
     * position that was not laid out.
     */
    private SlideshowViewHolder cell(int position) {
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 720, 1280);
        return (SlideshowViewHolder) home.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theMenuOpensMyVideosAndAllProducts() {
        // Menu children 1 and 2 are driven with real touch events through tap(), not performClick.
        tap(home.menuBar.getChildAt(1));
        assertEquals(MyVideoActivity2.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.menuBar.getChildAt(2));
        assertEquals(AllProductsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a down and an up at (1,1) that share one down time, with the up 50 ms later, so the
     * view sees one complete short tap.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
