/*
 * Drives the save screen through Robolectric: each test builds it from an intent carrying a video
 * path and an "encode" flag, then checks playback, the four share-bar buttons, deletion and the
 * rate dialog's launch count. With encode on, a template is installed first, and the screen must
 * target a temporary file under "SUPER FX" while blocking sharing and back. With encode off, the
 * screen plays and shares an existing empty file placed by savedVideo(). Share results are read
 * through chooserTarget(), which unwraps the chooser to its send intent. Storage roots and
 * AppState are reset around every test.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.config.AdConfig;
import app.listeners.AppState;
import app.storage2.AppUtils;

/** templates.SaveActivityMediaEncoder: the save screen of the template types 1, 3, 4 and 5. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityMediaEncoderTest {

    @Before
    public void storage() throws Exception {
        // the app's folder on this test's storage: AppUtils and FileProvider keep the first test's otherwise
        AppUtils.baseDir = Environment.getExternalStorageDirectory().getPath() + "/Fx_Super";
        // sCache is FileProvider's private static map of path strategies per authority; clearing
        // it makes the next content URI be built from the current test's storage roots.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void reset() {
        // Clears the shared static AppState so that paths and counters set by one test do not leak
        // into the next.
        AppState.resetState();
    }

    @Test
    public void makingTheVideoWritesItUnderSuperFxAndHoldsTheShareBarMeanwhile() throws Exception {
        TemplateEditorTest.install("1", "fx1_1");
        AppState.currentPath = "fx1_1";
        SaveActivityMediaEncoder save = open(null, true);
        assertTrue(save.tempVideoPath.contains("/SUPER FX/"));
        assertTrue(save.tempVideoPath.endsWith("tempvideo.mp4"));
        assertTrue(AdConfig.isCreating);

        // While the video is being made, button 1 only answers with the wait toast and starts no
        // share intent.
        save.shareBar.getChildAt(1).performClick();
        assertEquals("Video are creating..Please wait", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(save).getNextStartedActivity());
        // back asks before it drops the video being made
        save.onBackPressed();
        assertFalse(save.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSavedVideoPlaysOnceReady() throws Exception {
        String video = savedVideo();
        SaveActivityMediaEncoder save = open(video, false);
        ShadowVideoView player = shadowOf(save.videoView);
        // The player is given a file URI built from the path, not a content URI.
        assertEquals(Uri.fromFile(new File(video)).toString(), player.getVideoURIString());

        // Robolectric does not prepare media by itself, so the prepared callback is fired by hand
        // with a bare MediaPlayer, which must move the view to its started state.
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void instagramGetsTheVideoThroughTheFileProvider() throws Exception {
        SaveActivityMediaEncoder save = open(savedVideo(), false);
        // Button 1 names a single app package and passes the video as a content URI under the
        // app's FileProvider authority.
        save.shareBar.getChildAt(1).performClick();

        Intent send = chooserTarget(save);
        assertEquals("com.instagram.android", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.video.fxsuper.fileprovider", stream.getAuthority());
    }

    @Test
    public void facebookAndMoreOfferEveryAppThatTakesAVideo() throws Exception {
        SaveActivityMediaEncoder save = open(savedVideo(), false);
        for (int button : new int[]{0, 2}) {
            save.shareBar.getChildAt(button).performClick();
            Intent send = chooserTarget(save);
            assertNull(send.getPackage());
            assertEquals("video/*", send.getType());
            assertEquals("com.video.fxsuper.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        }
    }

    @Test
    public void deleteAsksFirstThenRemovesTheVideo() throws Exception {
        String video = savedVideo();
        SaveActivityMediaEncoder save = open(video, false);
        // Button 3 opens a confirm dialog, and the file must still exist until the dialog is
        // confirmed.
        save.shareBar.getChildAt(3).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(new File(video).exists());

        ViewGroup root = confirm.findViewById(com.video.fxsuper.R.id.layout_root_dialog);
        // The confirm is taken to be the last child of the dialog root. It is sent a single
        // ACTION_UP event at (1, 1) rather than a click, after which the file must be gone, the
        // dialog closed and the screen finishing.
        View ok = root.getChildAt(root.getChildCount() - 1);
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));

        assertFalse(new File(video).exists());
        assertFalse(confirm.isShowing());
        assertTrue(save.isFinishing());
    }

    @Test
    public void theRatingIsOfferedFromTheFourthSavedVideoOn() throws Exception {
        // launchCount is static and shared by every opening, so it is zeroed first: openings one
        // to three leave rateDialog null, and the fourth creates it and shows it.
        SaveActivityMediaEncoder.launchCount = 0;
        String video = savedVideo();
        for (int i = 0; i < 3; i++) assertNull(open(video, false).rateDialog);
        SaveActivityMediaEncoder fourth = open(video, false);
        assertNotNull(fourth.rateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * setup() runs create, start and resume, so whatever the screen does on opening has already
     * happened when this returns.
     */
    private static SaveActivityMediaEncoder open(String video, boolean encode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder.class)
                .putExtra("KEY_LINK_VIDEO", video).putExtra("encode", encode);
        return Robolectric.buildActivity(SaveActivityMediaEncoder.class, intent).setup().get();
    }

    /** A video the encoder left under "SUPER FX". */
    private static String savedVideo() throws Exception {
        // Creates the app's folders, then an empty tempvideo.mp4 at the SUPER FX path, making its
        // parent if it is absent; an existing file is kept as it is.
        AppUtils.createDirectories();
        File video = new File(AppUtils.buildSuperFxPath("tempvideo.mp4"));
        video.getParentFile().mkdirs();
        video.createNewFile();
        return video.getPath();
    }

    private static Intent chooserTarget(SaveActivityMediaEncoder save) {
        // Takes the next started activity, asserts that it is a chooser, and returns the
        // ACTION_SEND intent wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
