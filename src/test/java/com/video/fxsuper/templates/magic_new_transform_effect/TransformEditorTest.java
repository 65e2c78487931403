/*
 * Drives the transform template editor under Robolectric: template install, preview playback,
 * placing two photos in the preview frame, swapping the music, and starting the save screen. It
 * also provides the helpers started, song and made, which the echo-body test reuses. open installs
 * the template and waits for the editor's textureView; calling onSurfaceTextureAvailable then
 * starts playback. returnPhotos goes through the multi-photo GalleryActivity and passes its result
 * back to the editor. Assertions read static AppState fields such as frames, cacheMap, queueList
 * and lastPath.
 */
package com.video.fxsuper.templates.magic_new_transform_effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.GalleryActivity;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.ShowIntroActivity;
import com.video.fxsuper.templates.TemplateEditorTest;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgEditorTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import app.listeners.AppState;
import app.storage2.AppUtils;
import dialogs.ProgressDialogs;

/** The transform template (type 7): its editor, gallery hand-back, music steps and "make video". */
@RunWith(RobolectricTestRunner.class)
public class TransformEditorTest {

    /**
     * Before every test, any data source reports a 1000 ms duration with no preparation delay, so
     * playback can start without decoding.
     */
    @Before
    public void player() {
        // the device plays whichever video it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void loadsTheTemplateAndPlaysItsPreviewWithItsMusic() throws Exception {
        MainActivity_New_Transform editor = open();
        // The prompt asks for two photos, matching the two frame entries the template load puts in
        // AppState.frames.
        assertEquals("Please select 2 photos", editor.selectFileText.getText().toString());
        assertEquals(2, AppState.frames.size());

        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> editor.mediaPlayer.isPlaying(), 60));
        File preview = made("add_audio.mp4");
        assertEquals(DataSource.toDataSource(preview.getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(preview.getPath()));
    }

    @Test
    public void pickedPhotosFollowThePreviewAndTheIntroShowsOnFirstUseOnly() throws Exception {
        MainActivity_New_Transform editor = open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> editor.mediaPlayer.isPlaying(), 60));
        ArrayList<String> photos = GalleryActivityTest.photos(2);
        Intent gallery = returnPhotos(editor, photos);
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra("limit_number", 0));
        assertEquals(2, editor.thumbImages.getChildCount());
        assertEquals(View.INVISIBLE, editor.selectFileText.getVisibility());

        // the next frame (one of the template's first frames) draws the picked photos in their boxes
        editor.mediaPlayer.seekTo(0);
        // Idling the main looper runs the seek's queued work before the frame update, so the
        // editor draws the frame at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        editor.onSurfaceTextureUpdated(new SurfaceTexture(0));
        // The second box must show the very bitmap cached under key 1 in AppState.cacheMap, scaled
        // to 40 px wide.
        Bitmap shown = ((BitmapDrawable) editor.viewData.get(1).getDrawable()).getBitmap();
        assertSame(AppState.cacheMap.get(1), shown);
        assertEquals(40, shown.getWidth());

        Intent intro = started(editor, ShowIntroActivity.class);
        assertNotNull(intro);
        // Tapping the intro's root layout is the step this test relies on to keep the next
        // hand-back from starting the intro again.
        Robolectric.buildActivity(ShowIntroActivity.class, intro).setup().get().rootLayout.performClick();
        returnPhotos(editor, photos);
        assertNull(started(editor, ShowIntroActivity.class));
    }

    @Test
    public void replacingTheMusicRemuxesThePreviewAndRemovingItGoesBackToTheTemplateSound() throws Exception {
        MainActivity_New_Transform editor = open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> editor.mediaPlayer.isPlaying(), 60));

        editor.panelMusic.performClick();
        ShadowActivity.IntentForResult list = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ListMusicActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(304, list.requestCode);
        File song = song();
        shadowOf(editor).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));
        assertEquals("song.aac", editor.musicNameText.getText().toString());
        assertEquals(View.VISIBLE, editor.deleteMusic.getVisibility());
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        assertEquals(DataSource.toDataSource(made("new_audio.mp4").getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        assertEquals(song.getPath(), AppState.lastPath);

        Thread.sleep(1000);   // a later second: each step's output is stamped with the time in seconds
        editor.deleteMusic.performClick();
        assertEquals(View.GONE, editor.deleteMusic.getVisibility());
        assertEquals("Replace music", editor.musicNameText.getText().toString());
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        assertEquals(DataSource.toDataSource(made("add_audio.mp4").getPath()), shadowOf(editor.mediaPlayer).getDataSource());
    }

    @Test
    public void makingTheVideoOpensTheSaveScreenToEncode() throws Exception {
        MainActivity_New_Transform editor = open();
        View making = editor.panelMaking.getChildAt(0);
        // With AppState.queueList emptied, the make button only toasts "Please select photos" and
        // starts no screen.
        AppState.queueList.clear();
        making.performClick();
        assertEquals("Please select photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        returnPhotos(editor, GalleryActivityTest.photos(2));
        started(editor, ShowIntroActivity.class);
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        // The second attempt waits until the editor has set videoPath from the built preview
        // output.
        assertTrue(Wait.until(() -> editor.videoPath != null, 60));
        making.performClick();
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoder_Transform.class.getName(), save.getComponent().getClassName());
        assertTrue(save.getBooleanExtra("encode", false));
        // the preview made with the music is what gets encoded
        assertEquals(made("add_audio.mp4").getPath(), save.getStringExtra("KEY_LINK_VIDEO"));
        assertTrue(editor.isFinishing());
    }

    /** The gallery's "next" with the photos picked, then its result back to the editor; returns the gallery's intent. */
    static Intent returnPhotos(MainActivity_New_Transform editor, ArrayList<String> photos) throws Exception {
        editor.selectFileText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(256, request.requestCode);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        GalleryActivityTest.pick(gallery, photos);
        GalleryActivityTest.touch(GalleryActivityTest.nextButton(gallery), MotionEvent.ACTION_UP);
        assertTrue(Wait.until(gallery::isFinishing, 10));
        shadowOf(editor).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        return request.intent;
    }

    /** The screen of that class among those started since the last look. */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found = next;
        }
        return found;
    }

    /** A short track as the music list hands it back. */
    public static File song() throws Exception {
        // Builds the file with the ffmpeg tool, which must be on the path. The lavfi sine source
        // gives a 440 Hz tone for 2 s, encoded as AAC; -y overwrites an earlier file, and the
        // tool's output is discarded.
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.aac");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-c:a", "aac", song.getPath()).redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        // A nonzero exit code from ffmpeg fails the test here instead of passing on a missing
        // file.
        assertEquals(0, p.waitFor());
        return song;
    }

    /** The one preview step output of that name (the app stamps each with the time). */
    public static File made(String name) {
        // Matches by name ending, because each output name carries a time stamp in front. For
        // example, a stamped file ending in add_audio.mp4 matches "add_audio.mp4".
        File[] found = new File(AppUtils.getOutTempVideoDir()).listFiles((dir, file) -> file.endsWith(name));
        // Exactly one match is required. Two outputs of the same step, or none, fail the test.
        assertEquals(1, found.length);
        return found[0];
    }

    /**
     * Installs template "7" as fx7_1, starts the editor with its source, icon, name and music
     * extras, and waits up to the limit of 20 for textureView to be set.
     */
    static MainActivity_New_Transform open() throws Exception {
        FreshStorage.use();   // the template download makes the app's folders
        TemplateEditorTest.install("7", "fx7_1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_New_Transform.class)
                .putExtra("source_link", "fx7_1").putExtra("icon_link", "fx7_1.png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        MainActivity_New_Transform editor = Robolectric.buildActivity(MainActivity_New_Transform.class, intent).setup().get();
        assertTrue(Wait.until(() -> editor.textureView != null, 20));
        return editor;
    }
}
