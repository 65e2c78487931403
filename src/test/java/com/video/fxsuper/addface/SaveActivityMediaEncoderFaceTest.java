/*
 * Tests for the add-face save screen. Most of them run the real ffmpeg and ffprobe binaries on the
 * host. savedVideoOnSaveScreen() opens the screen on an empty saved.mp4 that the player is told
 * how to prepare. encodedClipOnSaveScreen() then points outputPath at a real one-second clip.
 * encodeFinished() calls the encode task's completion directly, which starts the join chain
 * checked by the tests. Static fields outlive each test, so rateCounter is cleared before each
 * test and AdConfig.isCreating after each one.
 */
package com.video.fxsuper.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import app.ads.VideoEncodeTask;
import app.config.AdConfig;
import app.dialogs.MultiTypeHolder;
import app.gallery.ActionClickListener;
import app.gallery.CancelTouchListener;
import app.gallery.RateDialogClickListener;
import app.storage.CircleProgressView;
import app.storage2.AppUtils;

/** The add-face save screen: the FFmpeg chain that appends the outro (real ffmpeg), and share, delete, rate. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityMediaEncoderFaceTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Player calls made in the wrong state are emulated as a device would handle them rather
        // than being ignored.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        FreshStorage.use();
        // The counter is static and counts screens opened across tests, so the rating test can
        // only count to four from zero.
        SaveActivityMediaEncoderFace.rateCounter = 0;
    }

    @After
    public void tearDown() {
        AdConfig.isCreating = false;
    }

    @Test
    public void encodedVideoGetsTheSharedOutroAppendedAndIsPlayed() throws Exception {
        File intro = new File(AppUtils.getSourceEffectDir() + "/intro_h.mp4");
        intro.getParentFile().mkdirs();
        // The stub clip is copied in as intro_h.mp4 in the effect folder, which is where the chain
        // looks for the part to append.
        Files.copy(new File("stubs/content/SUPER_FX/2/_shared/intro_h.mp4").toPath(), intro.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SaveActivityMediaEncoderFace save = encodedClipOnSaveScreen();
        String encoded = save.outputPath;

        encodeFinished(save);

        // the joined file is named final.mp4 (after a time stamp) in the app's folder
        assertTrue(Wait.until(() -> save.inputPath.endsWith("final.mp4"), 60));
        String finalPath = save.inputPath;
        assertEquals(new File(encoded).getParent(), new File(finalPath).getParent());
        // The encoded clip lasts 1 s, so a joined length of 2 s ± 0.3 means the appended clip
        // added about one second.
        assertEquals(2.0, duration(finalPath), 0.3);
        assertFalse("the encoded part is removed once joined", new File(encoded).exists());
        // The flag is cleared when the chain ends, so the screen's actions work again.
        assertFalse(AdConfig.isCreating);
    }

    @Test
    public void withoutAnOutroTheEncodedVideoIsKeptAndAddedToTheMediaStore() throws Exception {
        // With no intro_h.mp4, the chain has nothing to append.
        new File(AppUtils.getSourceEffectDir() + "/intro_h.mp4").delete();
        SaveActivityMediaEncoderFace save = encodedClipOnSaveScreen();

        encodeFinished(save);

        assertEquals(save.outputPath, save.inputPath);
        // The video is registered exactly once, as an external video whose DATA column holds the
        // file's absolute path.
        assertEquals(1, shadowOf(save.getContentResolver()).getInsertStatements().size());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, shadowOf(save.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(new File(save.outputPath).getAbsolutePath(),
                shadowOf(save.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Video.Media.DATA));
    }

    @Test
    public void aFailingStepStopsTheChainWithAMessage() throws Exception {
        SaveActivityMediaEncoderFace save = encodedClipOnSaveScreen();
        String out = AppUtils.buildOutTempVideoPath("never.mp4");
        ArrayList<String[]> steps = new ArrayList<>();
        // The first step reads a file that doesn't exist, so ffmpeg fails. The second step could
        // succeed on its own, which lets the test show that the chain stops.
        steps.add(new String[]{"-i", new File(save.outputPath).getParent() + "/missing.mp4", "-c", "copy", out});
        steps.add(new String[]{"-f", "lavfi", "-i", "anullsrc", "-t", "1", out});

        // 0 is the index of the step to start with.
        save.runEncodeCommand(0, save.outputPath, out, steps);

        assertTrue(Wait.until(() -> "Video can't be saved".equals(ShadowToast.getTextOfLatestToast()), 30));
        // The output was never written, so the second step never ran, and inputPath moved to
        // neither path.
        assertFalse(new File(out).exists());
        assertFalse(save.outputPath.equals(save.inputPath) || out.equals(save.inputPath));
    }

    @Test
    public void shareSendsTheVideoThroughAChooser() throws Exception {
        SaveActivityMediaEncoderFace save = savedVideoOnSaveScreen();

        // Action 1 is share. The stream Uri comes from the app's FileProvider authority rather
        // than being a file Uri.
        button(save, 1).performClick();

        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.video.fxsuper.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("saved.mp4"));
    }

    @Test
    public void deleteConfirmedRemovesTheVideoAndLeaves() throws Exception {
        SaveActivityMediaEncoderFace save = savedVideoOnSaveScreen();
        File video = new File(save.inputPath);

        button(save, 2).performClick();
        // The confirm dialog's OK is a FrameLayout that reacts to touches, not clicks, so it gets
        // a down event and then an up event.
        FrameLayout ok = (FrameLayout) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CancelTouchListener.class);
        assertNotNull(ok);
        touch(ok, MotionEvent.ACTION_DOWN);
        touch(ok, MotionEvent.ACTION_UP);

        assertFalse(video.exists());
        assertTrue(save.isFinishing());
    }

    @Test
    public void actionsWaitWhileTheVideoIsBeingMade() throws Exception {
        SaveActivityMediaEncoderFace save = savedVideoOnSaveScreen();
        // While the flag is set, the delete action only shows a toast. The file is kept and the
        // screen stays open.
        AdConfig.isCreating = true;

        button(save, 2).performClick();

        assertEquals("Video are creating..Please wait", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(save.inputPath).exists());
        assertFalse(save.isFinishing());
    }

    @Test
    public void theFourthPreviewAsksForARatingAndAStarOpensTheStore() throws Exception {
        // The first three screens raise the static counter to three, so only the fourth screen
        // shows the rate dialog.
        for (int i = 0; i < 3; i++) savedVideoOnSaveScreen();
        SaveActivityMediaEncoderFace save = savedVideoOnSaveScreen();
        assertNotNull(save.rateDialog);

        // This is the option whose RateDialogClickListener mode is 5.
        View star = find(((android.app.Dialog) save.rateDialog.primary).getWindow().getDecorView(), RateDialogClickListener.class, 5);
        star.performClick();

        // The choice is stored as "rate" = true in preferences named after the package, and the
        // Play Store page for the package opens.
        assertTrue(save.getSharedPreferences(save.getPackageName(), 0).getBoolean("rate", false));
        Intent store = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + save.getPackageName(), store.getDataString());
    }

    // The screen in encode mode, as the editor starts it once the frames are ready: here the
    // frames are replaced by a tiny clip standing in for the encoder's output.
    private static SaveActivityMediaEncoderFace encodedClipOnSaveScreen() throws Exception {
        SaveActivityMediaEncoderFace save = savedVideoOnSaveScreen();
        save.outputPath = AppUtils.buildSuperFxPath("tempvideo.mp4");
        // The clip is a 90x160, 10 fps, one-second H.264 test pattern in yuv420p.
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=90x160:rate=10:duration=1",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", save.outputPath);
        return save;
    }

    private static void encodeFinished(SaveActivityMediaEncoderFace save) {
        VideoEncodeTask task = new VideoEncodeTask();
        task.target = new MultiTypeHolder(12, save, new CircleProgressView(save));
        task.payload = save;
        // The task never runs on a background thread. Its completion is called directly on the
        // test thread with a successful result.
        task.onPostExecute(Boolean.TRUE);
    }

    private static SaveActivityMediaEncoderFace savedVideoOnSaveScreen() throws Exception {
        File video = new File(AppUtils.buildSuperFxPath("saved.mp4"));
        video.getParentFile().mkdirs();
        // An empty file is enough, because the registered media info below lets the player prepare
        // it with a 1000 ms duration.
        video.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoderFace.class)
                .putExtra("KEY_LINK_VIDEO", video.getPath());
        return Robolectric.buildActivity(SaveActivityMediaEncoderFace.class, intent).setup().get();
    }

    private static View button(SaveActivityMediaEncoderFace save, int action) {
        // Only direct children of controlsLayout are searched. A missing action fails the test
        // instead of returning null.
        for (int i = 0; i < save.controlsLayout.getChildCount(); i++) {
            View child = save.controlsLayout.getChildAt(i);
            if (shadowOf(child).getOnClickListener() instanceof ActionClickListener
                    && ((ActionClickListener) shadowOf(child).getOnClickListener()).switching_field == action) return child;
        }
        throw new AssertionError("no button " + action);
    }

    private static void touch(View view, int action) {
        // The event is made with zero down and event times at (1, 1), dispatched, and then
        // recycled.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static View find(View view, Class<?> touchListener) {
        // This returns the first view, depth-first, whose touch listener is an instance of the
        // given class, or null.
        if (touchListener.isInstance(shadowOf(view).getOnTouchListener())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), touchListener);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, Class<?> clickListener, int mode) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        // This is only used with RateDialogClickListener, since the matched listener is cast to
        // that class to read its mode.
        if (clickListener.isInstance(listener) && ((RateDialogClickListener) listener).mode == mode) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), clickListener, mode);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static double duration(String path) throws Exception {
        // ffprobe prints only the container duration in seconds, with no key or section wrapper,
        // so the trimmed output parses as a double.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", path).trim());
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        // Standard error is merged into the output, and all of it is read before waitFor, so a
        // full pipe cannot stall the process. On a non-zero exit, the assertion message shows that
        // output.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) out.append(line).append('\n');
        }
        assertEquals(out.toString(), 0, process.waitFor());
        return out.toString();
    }
}
