/*
 * Checks the transform save screen's share, delete and rating dialog. Its listeners come from
 * app.listeners3 and are matched by clickType instead of actionId. Before each test, open starts
 * the test server and makes media players emulate wrong-state calls. It then creates an empty
 * transform.mp4 in fresh storage with a 1000 ms duration registered for its file URI, and opens
 * the screen on that path through KEY_LINK_VIDEO.
 */
package com.video.fxsuper.templates.magic_new_transform_effect;

import static com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.listeners3.CancelTouchListener;
import app.listeners3.SaveShareClickListener;
import app.storage2.AppUtils;

/** The transform save screen: share and delete of the saved video. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityMediaEncoderTransformTest {
    /**
     * The save screen that open builds for each test, showing the empty transform.mp4.
     */
    private SaveActivityMediaEncoder_Transform save;

    @Before
    public void open() throws Exception {
        TestServer.start();
        // Each new player emulates a device when called in the wrong state instead of the shadow's
        // default handling.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        FreshStorage.use();
        File video = new File(AppUtils.buildSuperFxPath("transform.mp4"));
        video.getParentFile().mkdirs();
        // An empty file is enough, because the registered MediaInfo gives the player its duration
        // without any decoding.
        video.createNewFile();
        // The info is registered under the file URI form of the path. The screen's player picks it
        // up only when given the video that way.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder_Transform.class).putExtra("KEY_LINK_VIDEO", video.getPath());
        save = Robolectric.buildActivity(SaveActivityMediaEncoder_Transform.class, intent).setup().get();
    }

    @Test
    public void shareSendsTheVideoThroughAChooser() {
        // clickType 1 is share. The chooser's wrapped intent must carry the saved file as
        // EXTRA_STREAM, checked by the file name ending.
        find(save.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof SaveShareClickListener
                && ((SaveShareClickListener) shadowOf(v).getOnClickListener()).clickType == 1).performClick();

        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("transform.mp4"));
    }

    @Test
    public void deleteConfirmedRemovesTheVideoAndLeaves() {
        // Keep the File before deleting so its absence can be checked after the screen acts.
        File video = new File(save.videoPath);
        find(save.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof SaveShareClickListener
                && ((SaveShareClickListener) shadowOf(v).getOnClickListener()).clickType == 2).performClick();

        // The dialog's confirm control is found by its CancelTouchListener. It reacts to raw
        // touches, so a down then an up event at (1, 1) is dispatched instead of a click.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> shadowOf(v).getOnTouchListener() instanceof CancelTouchListener);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
            ok.dispatchTouchEvent(event);
        }

        assertFalse(video.exists());
        assertTrue(save.isFinishing());
    }

    @Test
    public void fromTheFourthShowingAStarStoresTheRatingAndOpensTheStorePage() {
        // launchCount is static. Setting it to 3 makes this build the fourth showing, and the
        // rating dialog must be showing right after setup.
        SaveActivityMediaEncoder_Transform.launchCount = 3;
        SaveActivityMediaEncoder_Transform shown = Robolectric.buildActivity(SaveActivityMediaEncoder_Transform.class, save.getIntent()).setup().get();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());

        // clickType 5 in the rating dialog closes it, stores "rate" true in the preferences named
        // after the package, and opens this package's store page with ACTION_VIEW.
        find(rate.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof app.listeners3.RateDialogClickListener
                && ((app.listeners3.RateDialogClickListener) shadowOf(v).getOnClickListener()).clickType == 5).performClick();

        assertFalse(rate.isShowing());
        assertTrue(shown.getSharedPreferences(shown.getPackageName(), 0).getBoolean("rate", false));
        Intent store = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + shown.getPackageName(), store.getDataString());
    }
}
