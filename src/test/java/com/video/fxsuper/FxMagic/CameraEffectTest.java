/*
 * Drives the camera-effect template through its screens with the fx6_1 effect copied from the
 * repository content into the storage folders. The setup resets the static recording state in
 * RecordState and CaptureTemplate before every test, because those statics outlive a single test
 * and several tests change them. The tests cover the preview screen handing off to the camera, the
 * countdown menu, a refused permission, an early preview surface, the review screen merging
 * recorded segments with the effect sound, and the save screen's dialog and delete. Real clips are
 * made and measured with the external ffmpeg and ffprobe programs, which must be on the path.
 */
package com.video.fxsuper.FxMagic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.renratia.CaptureTemplate;
import app.renratia.RecordState;
import app.storage2.AppUtils;

/** The camera effect template (type 6): template to camera, countdown, permission, review merge, save. */
@RunWith(RobolectricTestRunner.class)
public class CameraEffectTest {

    /**
     * Runs before each test so all of them start from the same effect files and the same recording
     * values; later assertions compare against the values set here.
     */
    @Before
    public void template() throws Exception {
        File source = new File("stubs/content/SUPER_FX/6");
        copy(new File(source, "fx6_1"), new File(AppUtils.getSourceEffectPath("fx6_1")));
        copy(new File(source, "fx6_1_video_ex"), new File(AppUtils.getSourceVideoExDir("fx6_1")));
        // EMULATE makes every shadow player react to calls made in the wrong state as a real
        // player would, rather than ignoring them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        CaptureTemplate.folderPath = "fx6_1";
        // Cleared so segments recorded in an earlier test are not merged into a later review.
        RecordState.outputPaths.clear();
        RecordState.mode = 1;
        // The maxDuration and bitRate here are baselines: the countdown test expects bitRate to
        // stay at 4000 after a cancel.
        RecordState.maxDuration = 1000;
        RecordState.bitRate = 4000;
    }

    @Test
    public void useTemplateReadsTheEffectAndOpensTheCamera() throws Exception {
        // Registers the template's video as 1000 ms long; the maxDuration and segment duration
        // expected after the click are this same 1000.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppUtils.getSourceVideoPath("fx6_1")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clearing folderPath and setting maxDuration to 11000 makes sure the values checked below
        // are written by the click, not left from the setup.
        CaptureTemplate.folderPath = null;
        RecordState.maxDuration = 11000;
        // The music extra is relative to the effect folder, matching the data/sound.aac layout of
        // getSourceSoundPath.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.video.fxsuper.templates.PreviewVideoActivity.class)
                .putExtra("type", "6").putExtra("source_link", "fx6_1").putExtra("icon_link", "fx6_1.png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac").putExtra("lock", "0");
        com.video.fxsuper.templates.PreviewVideoActivity preview =
                Robolectric.buildActivity(com.video.fxsuper.templates.PreviewVideoActivity.class, intent).setup().get();
        // The click waits until the preview reports its video ready.
        assertTrue(Wait.until(() -> preview.videoReady, 20));

        // The button is found by its visible text; find returns null if the text changes, and the
        // click then fails.
        find(preview.getWindow().getDecorView(), "Use template").performClick();

        // The next screen may be started after background work, so the test polls for it instead
        // of reading it right after the click.
        assertTrue(Wait.until(() -> shadowOf(preview).peekNextStartedActivity() != null, 20));
        assertEquals(CameraCaptureActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertEquals("fx6_1", CaptureTemplate.folderPath);
        // One segment whose length equals the 1000 ms of the template video.
        assertEquals(1, RecordState.segmentCount);
        assertEquals(1000, RecordState.maxDuration);
        assertEquals(1000, RecordState.getSegmentDuration(0));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void countdownMenuStoresTheChosenTimeOnlyOnOk() {
        // Granting the camera permission first lets the screen set up as after an accepted
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class).setup().get();
        // The duration menu starts hidden.
        assertEquals(View.INVISIBLE, camera.flDuration.getVisibility());

        // Every opening of the menu goes through a CameraCaptureHolder built with 2 and clicked on
        // flDuration.
        new app.renratia.CameraCaptureHolder(camera, 2).onClick(camera.flDuration);
        assertEquals(View.VISIBLE, camera.flDuration.getVisibility());
        camera.fl10s.performClick();
        // Child 1 of the menu is cancel: the 10 s choice must be dropped, leaving bitRate at the
        // 4000 from setup and the menu hidden.
        menuButton(camera, 1).performClick();   // cancel
        assertEquals(4000, RecordState.bitRate);
        assertEquals(View.INVISIBLE, camera.flDuration.getVisibility());

        // Options and expected values pair by index: fl5s at index 2 expects 6000 and flOff at
        // index 0 expects 0; the menu is reopened each round before the choice is made and OK
        // pressed.
        int[] shown = {0, 4000, 6000, 11000, 16000};
        FrameLayout[] options = {camera.flOff, camera.fl3s, camera.fl5s, camera.fl10s, camera.fl15s};
        for (int i = 0; i < options.length; i++) {
            new app.renratia.CameraCaptureHolder(camera, 2).onClick(camera.flDuration);
            options[i].performClick();
            menuButton(camera, 2).performClick();   // ok
            assertEquals(shown[i], RecordState.bitRate);
        }
    }

    @Test
    public void refusedCameraPermissionOpensTheSettingsAndCloses() {
        // No permission is granted, so setup asks for the camera permission.
        CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class).setup().get();
        assertNotNull(shadowOf(camera).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);

        // Answers the request with -1, PackageManager.PERMISSION_DENIED, for the camera.
        camera.onRequestPermissionsResult(9222, new String[]{Manifest.permission.CAMERA}, new int[]{-1});

        assertEquals("Camera permission is needed to run this application", ShadowToast.getTextOfLatestToast());
        // The settings intent opens this app's details page in the system settings.
        Intent settings = shadowOf(camera).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertTrue(camera.isFinishing());
    }

    @Test
    public void thePreviewSurfaceArrivingBeforeThePermissionAnswerKeepsTheCameraScreenOpen() {
        CameraCaptureActivity camera = Robolectric.buildActivity(CameraCaptureActivity.class).setup().get();

        // Posts message 0 carrying a new SurfaceTexture to the screen's main handler before any
        // permission answer exists; idle then runs it.
        camera.mainHandler.sendMessage(camera.mainHandler.obtainMessage(0, new SurfaceTexture(0)));
        shadowOf(camera.getMainLooper()).idle();

        // The screen must still be open after handling a surface that arrived first.
        assertFalse(camera.isFinishing());
    }

    @Test
    public void reviewMergesTheSegmentsWithTheEffectSoundPlaysItAndAcceptSavesIt() throws Exception {
        // Makes every storage folder before the clips are written into out_temp_video.
        AppUtils.createDirectories();
        String clip0 = AppUtils.buildOutTempVideoPath("out0.mp4");
        String clip1 = AppUtils.buildOutTempVideoPath("out1.mp4");
        // Each clip is one second of a plain colour at 90x160, so the two clips can be told apart.
        makeClip(clip0, "red");
        makeClip(clip1, "blue");
        // The order of outputPaths is the order the segments are joined.
        RecordState.outputPaths.add(clip0);
        RecordState.outputPaths.add(clip1);
        // the device plays whichever video it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // The review is opened on the last recorded segment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class).putExtra("KEY_LINK_VIDEO", clip1);
        PreviewVideoActivity review = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
        // Hands the review a surface so its player can start.
        review.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);

        // Polls up to 60 until the review switches its videoPath to the merged file ending in
        // final.mp4.
        assertTrue(Wait.until(() -> review.videoPath.endsWith("final.mp4"), 60));
        String merged = review.videoPath;
        // The player must be playing the merged file, not the segment it was opened with.
        assertEquals(DataSource.toDataSource(merged), shadowOf(review.mediaPlayer).getDataSource());
        // both segments joined (2 s of video), then cut to the effect's 1 s sound
        assertEquals(2.0, duration(new File(AppUtils.getOutTempVideoDir()).listFiles((dir, name) -> name.endsWith("temp_basic1.mp4"))[0].getPath()), 0.1);
        // With csv=p=0 ffprobe prints one codec_type per line, so the merged file must hold
        // exactly one video stream followed by one audio stream.
        assertEquals("video\naudio\n", probe(merged));

        review.okButton.performClick();
        // OK hands the merged path to the save screen with encode set.
        Intent save = shadowOf(review).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoder.class.getName(), save.getComponent().getClassName());
        assertEquals(merged, save.getStringExtra("KEY_LINK_VIDEO"));
        assertTrue(save.getBooleanExtra("encode", false));
    }

    @Test
    public void acceptLeavesTheSaveScreensCreatingDialogShowingWhenTheReviewCloses() throws Exception {
        AppUtils.createDirectories();
        String clip = AppUtils.buildOutTempVideoPath("out0.mp4");
        makeClip(clip, "red");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class).putExtra("KEY_LINK_VIDEO", clip);
        // The controller is kept so the review can be destroyed after the save screen is up.
        ActivityController<PreviewVideoActivity> reviewController = Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup();
        PreviewVideoActivity review = reviewController.get();
        // the review is ready once its merge step has run
        assertTrue(Wait.until(() -> review.mergeDialog != null, 30));

        review.okButton.performClick();
        Intent save = shadowOf(review).getNextStartedActivity();
        // Starting the save screen from the review's intent makes its creating dialog the latest
        // dialog.
        Robolectric.buildActivity(SaveActivityMediaEncoder.class, save).setup();
        android.app.Dialog creating = ShadowDialog.getLatestDialog();
        assertTrue(creating.isShowing());
        // Tears the review down; a dialog belonging to the save screen must outlive it.
        reviewController.pause().stop().destroy();

        assertTrue(creating.isShowing());
    }

    @Test
    public void deleteOnTheSaveScreenRemovesTheVideoAfterConfirming() throws Exception {
        // The saved video gets a time-stamped name in SUPER FX.
        File video = new File(AppUtils.buildSuperFxPath("saved.mp4"));
        video.getParentFile().mkdirs();
        makeClip(video.getPath(), "green");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder.class).putExtra("KEY_LINK_VIDEO", video.getPath());
        SaveActivityMediaEncoder save = Robolectric.buildActivity(SaveActivityMediaEncoder.class, intent).setup().get();

        // The last child of controlsLayout is the delete button; pressing it only asks for
        // confirmation, so the file must still exist.
        save.controlsLayout.getChildAt(save.controlsLayout.getChildCount() - 1).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(video.exists());
        ViewGroup layout = dialog.findViewById(com.video.fxsuper.R.id.layout_root_dialog);
        // The last child of the dialog's root is OK, pressed with a raw down and up touch at (1,
        // 1).
        View ok = layout.getChildAt(layout.getChildCount() - 1);
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ok.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));

        // After confirming, the file is gone, the dialog closed and the screen finishing.
        assertFalse(video.exists());
        assertFalse(dialog.isShowing());
        assertTrue(save.isFinishing());
    }

    /**
     * Files.walk visits each directory before its contents, so folders are created before the
     * files copied into them; REPLACE_EXISTING lets a rerun overwrite earlier copies, and the try
     * block closes the walk's stream.
     */
    private static void copy(File from, File to) throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from.toPath())) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path target = to.toPath().resolve(from.toPath().relativize(file));
                if (java.nio.file.Files.isDirectory(file)) java.nio.file.Files.createDirectories(target);
                else java.nio.file.Files.copy(file, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * In the duration menu child 1 is cancel and child 2 is OK.
     */
    private static View menuButton(CameraCaptureActivity camera, int index) {
        return camera.flDuration.getChildAt(index);
    }

    private static void makeClip(String path, String colour) throws Exception {
        // The lavfi colour source gives one second at 30 frames per second, encoded as H.264 in
        // yuv420p; -y overwrites an existing file.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=" + colour + ":s=90x160:r=30:d=1",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", path);
    }

    private static String probe(String path) throws Exception {
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path);
    }

    private static double duration(String path) throws Exception {
        // Reads the container's duration in seconds; trim drops the trailing newline before
        // parsing.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim());
    }

    private static String run(String... command) throws Exception {
        // Error output is merged into the same stream so it appears in the failure message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // readAllBytes blocks until the program closes its output, so the pipe is drained before
        // waitFor and cannot fill up and stall it.
        String out = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        // A nonzero exit fails the test with the program's output as the message.
        assertEquals(out, 0, process.exitValue());
        return out;
    }

    /**
     * Walks the view tree depth-first and returns the first TextView whose text equals the given
     * text exactly, or null when none does; contentEquals also matches styled, non-String text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
