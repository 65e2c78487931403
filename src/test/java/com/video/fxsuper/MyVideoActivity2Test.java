/*
 * Fills the SUPER FX folder under AppUtils.baseDir with two empty videos of set modification times
 * and one file that is not a video, opens the screen, and waits until its list holds two rows. The
 * tests check that the rows run newest first and that tapping a row starts the save screen for
 * that file with no_menu set, where no dialog then appears.
 */
package com.video.fxsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.video.fxsuper.templates.SaveActivityMediaEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.slideshow.PreviewViewHolder;
import app.slideshow.SlideItem;
import app.storage2.AppUtils;

/** My videos: the saved videos of SUPER FX, newest first; a tap opens one without the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyVideoActivity2Test {
    private File older, newer;
    private MyVideoActivity2 videos;

    @Before
    public void open() throws Exception {
        File folder = new File(AppUtils.baseDir, "SUPER FX");
        folder.mkdirs();
        // Empties the folder first so only this test's files are listed.
        for (File old : folder.listFiles()) old.delete();
        older = new File(folder, "first.mp4");
        newer = new File(folder, "second.mp4");
        assertTrue(older.createNewFile() && newer.createNewFile());
        // what else the folder holds, such as an encode's leftovers, is no row: a row opens a video
        assertTrue(new File(folder, "tab1.ts").createNewFile());
        // 1,000,000 ms and 2,000,000 ms make second.mp4 the newer file, so it must be row 0.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
        videos = Robolectric.buildActivity(MyVideoActivity2.class).setup().get();
        // Waits for exactly two rows; tab1.ts must not make a third.
        assertTrue(Wait.until(() -> videos.folderList.size() == 2, 10));
    }

    @Test
    public void listsTheSavedVideosNewestFirst() {
        assertEquals(newer.getAbsolutePath(), ((SlideItem) videos.folderList.get(0)).path);
        assertEquals(older.getAbsolutePath(), ((SlideItem) videos.folderList.get(1)).path);
        assertEquals(2, videos.videoAdapter.getItemCount());
    }

    @Test
    public void aTapOpensTheVideoWithoutMenuOrRating() {
        // Measuring and laying out the RecyclerView makes it bind its view holders; before layout
        // findViewHolderForAdapterPosition has none to return.
        videos.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        videos.recyclerView.layout(0, 0, 720, 1280);
        ((PreviewViewHolder) videos.recyclerView.findViewHolderForAdapterPosition(1)).cardFrame.performClick();

        Intent open = shadowOf(videos).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoder.class.getName(), open.getComponent().getClassName());
        // Row 1 is the older video, and its absolute path is what the save screen receives.
        assertEquals(older.getAbsolutePath(), open.getStringExtra("KEY_LINK_VIDEO"));
        assertTrue(open.getBooleanExtra("no_menu", false));

        // With launchCount at 3 and no_menu in the intent, the save screen is expected to open no
        // dialog.
        SaveActivityMediaEncoder.launchCount = 3;
        Robolectric.buildActivity(SaveActivityMediaEncoder.class, open).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
