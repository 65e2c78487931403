/*
 * Drives the echo-body editor under Robolectric: template install, preview playback, placing one
 * photo, swapping the music, and handing off to the save screen. Each test begins with open(),
 * which installs the template into fresh storage and waits for the editor's preview texture.
 * Calling onSurfaceTextureAvailable by hand then starts playback. pickAndPlace chains editor, echo
 * gallery and zoom screen, and the test passes each screen's result back up that chain itself.
 * Assertions read static state such as AppState lists and the gallery's selectedPaths, and reuse
 * helpers from the transform and keep-bg tests.
 */
package com.video.fxsuper.templates.echo_body;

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
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.ShowIntroActivity;
import com.video.fxsuper.templates.TemplateEditorTest;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgEditorTest;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest;
import com.video.fxsuper.templates.magic_new_transform_effect.TransformEditorTest;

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

import app.gallery2.ZoomClickListener;
import app.listeners.AppState;
import app.storage2.AppUtils;
import dialogs.ProgressDialogs;

/** The echo-body template (type 8): its editor, gallery, zoom screen, music steps and "make video". */
@RunWith(RobolectricTestRunner.class)
public class EchoBodyEditorTest {

    /**
     * Runs before every test. Any data source reports MediaInfo(1000, 0): a 1000 ms duration and
     * no preparation delay, so the player can start without decoding anything.
     */
    @Before
    public void player() {
        // the device plays whichever video it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Before any photo is picked, the prompt asks for exactly one photo. Once the surface appears,
     * the player must be on the add_audio step output, and probing that file must list a video
     * stream and then an audio stream.
     */
    @Test
    public void loadsTheTemplateAndPlaysItsPreviewWithItsMusic() throws Exception {
        MainActivity_Echo_Body editor = open();
        assertEquals("Please select 1 photos", editor.selectPhotosLabel.getText().toString());

        // The editor starts preview playback only after it gets a surface; 90 by 160 is the size
        // it is told to draw into.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        // Wait.until polls the condition until it holds or the limit of 60 runs out. It returns
        // false on timeout, which fails the assertion.
        assertTrue(Wait.until(() -> editor.mediaPlayer.isPlaying(), 60));
        File preview = TransformEditorTest.made("add_audio.mp4");
        // The match is by data source built from the file path, so the player must have been given
        // that exact output file.
        assertEquals(DataSource.toDataSource(preview.getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(preview.getPath()));
    }

    @Test
    public void thePickedBodyIsPlacedOnTheZoomScreenAndShownInThePreviewWithTheIntroOnFirstUseOnly() throws Exception {
        MainActivity_Echo_Body editor = open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        ShadowActivity.IntentForResult request = pickAndPlace(editor);
        assertEquals(GalleryActivity_ECHO_BODY.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.intent.getIntExtra("limit_number", 0));

        assertEquals(View.INVISIBLE, editor.selectPhotosLabel.getVisibility());
        Bitmap body = ((BitmapDrawable) editor.thumbViews.get(0).getDrawable()).getBitmap();
        assertSame(AppState.historyList.get(0), body);
        assertEquals(90, body.getWidth());
        // started drains every screen started since the last look and keeps the matching one, so
        // this also clears the queue for the second placement.
        Intent intro = TransformEditorTest.started(editor, ShowIntroActivity.class);
        assertNotNull(intro);
        // Tapping the intro's root layout is the step this test relies on to keep the later
        // placement from starting the intro again.
        Robolectric.buildActivity(ShowIntroActivity.class, intro).setup().get().rootLayout.performClick();
        pickAndPlace(editor);
        // null here means no intro screen was among the screens started during the second
        // pick-and-place.
        assertNull(TransformEditorTest.started(editor, ShowIntroActivity.class));
    }

    @Test
    public void replacingTheMusicRemuxesThePreviewAndRemovingItGoesBackToTheTemplateSound() throws Exception {
        MainActivity_Echo_Body editor = open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> editor.mediaPlayer.isPlaying(), 60));

        editor.replaceMusicLayout.performClick();
        ShadowActivity.IntentForResult list = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ListMusicActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(304, list.requestCode);
        File song = TransformEditorTest.song();
        shadowOf(editor).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));
        assertEquals("song.aac", editor.replaceMusicLabel.getText().toString());
        assertEquals(View.VISIBLE, editor.deleteMusicIcon.getVisibility());
        // The progress dialog closes when the remux is done, so the player's source is checked
        // only after that.
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        assertEquals(DataSource.toDataSource(TransformEditorTest.made("new_audio.mp4").getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        assertEquals(song.getPath(), AppState.lastPath);

        Thread.sleep(1000);   // a later second: each step's output is stamped with the time in seconds
        editor.deleteMusicIcon.performClick();
        assertEquals(View.GONE, editor.deleteMusicIcon.getVisibility());
        assertEquals("Replace music", editor.replaceMusicLabel.getText().toString());
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        // made insists on exactly one file in the temp folder ending with that name, so the lookup
        // fails if several add_audio outputs are there.
        File back = TransformEditorTest.made("add_audio.mp4");
        assertEquals(DataSource.toDataSource(back.getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(back.getPath()));
    }

    @Test
    public void makingTheVideoOpensTheSaveScreenToEncode() throws Exception {
        MainActivity_Echo_Body editor = open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        pickAndPlace(editor);
        // Drains the intro start and any other queued starts, so the next getNextStartedActivity
        // returns the save screen.
        TransformEditorTest.started(editor, ShowIntroActivity.class);

        // The make action is tried only once the editor has set videoPath, which happens after the
        // preview output is built.
        assertTrue(Wait.until(() -> editor.videoPath != null, 60));
        editor.makeVideoLayout.getChildAt(0).performClick();
        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoder_ECHO.class.getName(), save.getComponent().getClassName());
        assertTrue(save.getBooleanExtra("encode", false));
        // the preview made with the music is what gets encoded
        assertEquals(TransformEditorTest.made("add_audio.mp4").getPath(), save.getStringExtra("KEY_LINK_VIDEO"));
        assertTrue(editor.isFinishing());
    }

    /** Photo pick in the echo gallery, its "next", the zoom screen's tick, and both results back. */
    static ShadowActivity.IntentForResult pickAndPlace(MainActivity_Echo_Body editor) throws Exception {
        editor.selectPhotosLabel.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(256, request.requestCode);
        GalleryActivity_ECHO_BODY gallery = Robolectric.buildActivity(GalleryActivity_ECHO_BODY.class, request.intent).setup().get();
        View next = GalleryActivityTest.nextButton(gallery);
        GalleryActivityTest.touch(next, MotionEvent.ACTION_UP);
        assertEquals("Select 1 photos", ShadowToast.getTextOfLatestToast());

        // the system picker hands back one photo; the gallery lists it and selects it
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The picker result is a file URI of one test photo. The gallery adds it asynchronously,
        // so the test waits for selectedPaths to hold one entry before pressing next again.
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(GalleryActivityTest.photos(1).get(0)))));
        assertTrue(Wait.until(() -> GalleryActivity_ECHO_BODY.selectedPaths.size() == 1, 10));
        assertEquals("1 Selected", gallery.selectedCountView.getText().toString());
        GalleryActivityTest.touch(next, MotionEvent.ACTION_UP);
        ShadowActivity.IntentForResult zoomRequest = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ZoomBody_ECHO_Activity.class.getName(), zoomRequest.intent.getComponent().getClassName());

        ZoomBody_ECHO_Activity zoom = Robolectric.buildActivity(ZoomBody_ECHO_Activity.class, zoomRequest.intent).setup().get();
        // Zoom action 2 mirrors the image horizontally, which shows as a scaleX of exactly -1.
        zoomButton(zoom, 2).performClick();
        assertEquals(-1f, zoom.imageZoomRect.getScaleX(), 0f);
        // Action 0 is the tick: it sets the zoom screen's result and finishes it.
        zoomButton(zoom, 0).performClick();
        assertTrue(zoom.isFinishing());
        // The order matters: the gallery finishes with RESULT_OK only after it gets the zoom
        // result, and only then does the editor have a gallery result to receive.
        shadowOf(gallery).receiveResult(zoomRequest.intent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        shadowOf(editor).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        return request;
    }

    /**
     * Finds, in the zoom screen's view tree, the view whose click listener is a ZoomClickListener
     * with the given actionId.
     */
    private static View zoomButton(ZoomBody_ECHO_Activity zoom, int action) {
        return KeepBgFlowTest.find(zoom.getWindow().getDecorView(), v -> shadowOf(v).getOnClickListener() instanceof ZoomClickListener
                && ((ZoomClickListener) shadowOf(v).getOnClickListener()).actionId == action);
    }

    /**
     * Installs template "8" as fx8_1 and starts the editor with its source, icon, name and music
     * extras. It returns only after previewTexture is set, which fails the test if that takes past
     * the limit of 20.
     */
    static MainActivity_Echo_Body open() throws Exception {
        FreshStorage.use();   // the template download makes the app's folders
        TemplateEditorTest.install("8", "fx8_1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_Echo_Body.class)
                .putExtra("source_link", "fx8_1").putExtra("icon_link", "fx8_1.png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        MainActivity_Echo_Body editor = Robolectric.buildActivity(MainActivity_Echo_Body.class, intent).setup().get();
        assertTrue(Wait.until(() -> editor.previewTexture != null, 20));
        return editor;
    }
}
