/*
 * Walks the multi-body template from its editor through photo picking and zoom, music replacement,
 * making the video and the save screen. Each test gets fresh storage and the template copied from
 * stubs, with every video accepted by the shadow player. playing() builds on
 * MultiBodyEditorTest.open and waits for the preview to play. Between activities the test takes
 * the started request, builds the next activity itself from that intent, and hands results back
 * with receiveResult. Static state in AppState, AdConfig.isCreating, the gallery's pendingPaths
 * and the save screen's launchCount carries across these steps.
 */
package com.video.fxsuper.templates.MUTIL_CUT_OUT;

import static com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest.click;
import static com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest.find;
import static com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest.next;
import static com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest.playingFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgEditorTest;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgFlowTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.config.AdConfig;
import app.listeners.AppState;
import app.storage2.AppUtils;
import app.ui.handlers.CancelTouchListener;
import app.ui.handlers.MainBodyClickListener;
import app.ui.handlers.RateDialogClickListener;
import app.ui.handlers.SaveActionClickListener;
import app.ui.handlers.ZoomActivityClickListener;

/** Multi-body template (type 10): gallery and zoom, music steps, making the video, the save screen. */
@RunWith(RobolectricTestRunner.class)
public class MultiBodyFlowTest {

    @Before
    public void template() throws Exception {
        // Called first, so the copies below go into the storage it sets up.
        FreshStorage.use();
        KeepBgEditorTest.copy(new File("stubs/content/SUPER_FX/10/fx10_1"), new File(AppUtils.getSourceEffectPath("fx10_1")));
        KeepBgEditorTest.copy(new File("stubs/content/SUPER_FX/10/fx10_1_video_ex"), new File(AppUtils.getSourceVideoExDir("fx10_1")));
        // Any data source gets a duration of 1000, so preview files of any name can be played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void idle() {
        // The save screen sets this static flag; clearing it keeps a test that ends mid-save from
        // affecting the next one.
        AdConfig.isCreating = false;
    }

    @Test
    public void thePickedPhotoIsPlacedOnTheZoomScreenAndShownInEveryBody() throws Exception {
        MainActivity_MULTI_BODY editor = playing();
        editor.selectPhotosText.performClick();
        ShadowActivity.IntentForResult request = next(editor, GalleryActivity_MULTI_BODY.class);
        // The gallery is requested with code 256 and a limit_number of 2, and two photos are then
        // picked.
        assertEquals(256, request.requestCode);
        assertEquals(2, request.intent.getIntExtra("limit_number", 0));
        GalleryActivity_MULTI_BODY gallery = Robolectric.buildActivity(GalleryActivity_MULTI_BODY.class, request.intent).setup().get();

        KeepBgFlowTest.pickWithTheSystemPicker(gallery, GalleryActivityTest.photos(2));
        // The picked paths arrive asynchronously in the static pendingPaths.
        assertTrue(Wait.until(() -> GalleryActivity_MULTI_BODY.pendingPaths.size() == 2, 20));
        // The next button is driven with a touch-up event rather than a click.
        GalleryActivityTest.touch(GalleryActivityTest.nextButton(gallery), MotionEvent.ACTION_UP);
        ShadowActivity.IntentForResult zoomRequest = next(gallery, ZoomBody_MULTI_BODY_Activity.class);
        // The zoom screen is requested with code 338.
        assertEquals(338, zoomRequest.requestCode);

        ZoomBody_MULTI_BODY_Activity zoom = Robolectric.buildActivity(ZoomBody_MULTI_BODY_Activity.class, zoomRequest.intent).setup().get();
        // Action 2 on the zoom screen mirrors the image, turning its x scale negative.
        click(zoom.getWindow().getDecorView(), ZoomActivityClickListener.class, 2);
        assertEquals(-1f, Math.signum(zoom.imageTransformView.getScaleX()), 0f);
        // Action 0 confirms and finishes the zoom screen.
        click(zoom.getWindow().getDecorView(), ZoomActivityClickListener.class, 0);
        assertTrue(zoom.isFinishing());
        // the placed body at the template's slot size
        Bitmap placed = (Bitmap) AppState.historyList.get(0);
        assertEquals(90, placed.getWidth());
        // The same 90x160 as the surface that playing() gave the editor.
        assertEquals(160, placed.getHeight());

        // Activities built separately are not linked, so the zoom result is delivered to the
        // gallery by hand.
        shadowOf(gallery).receiveResult(zoomRequest.intent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Finishing writes temp.png and leaves exactly one placed bitmap in historyList.
        assertTrue(new File(AppUtils.getOutSlideTempDir(), "temp.png").isFile());
        assertEquals(1, AppState.historyList.size());

        // The gallery's result goes back to the editor under the editor's original request.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        // Picking hides the select-photos prompt and adds one thumbnail to the photo row.
        assertEquals(View.INVISIBLE, editor.selectPhotosText.getVisibility());
        assertEquals(1, editor.photoRow.getChildCount());
        // each body of the preview shows the placed photo
        assertEquals(AppState.pendingCount, editor.thumbViews.size());
        for (android.widget.ImageView body : editor.thumbViews) assertNotNull(body.getDrawable());
    }

    @Test
    public void replacingTheMusicRemixesThePreviewAndRemovingItRestoresTheTemplateSound() throws Exception {
        MainActivity_MULTI_BODY editor = playing();
        editor.replaceMusicLayout.performClick();
        ShadowActivity.IntentForResult list = next(editor, ListMusicActivity.class);
        // The music list is opened with request code 304.
        assertEquals(304, list.requestCode);

        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.aac");
        // ffmpeg's lavfi sine source makes a real 2-second AAC file for the remix to read.
        KeepBgFlowTest.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", song.getPath());
        // Sent back as the music list's result, using the same new_music and name_music extras
        // that MusicTrimTest reads from the list.
        shadowOf(editor).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));
        // The remix is done when the player switches to a file ending in new_audio.mp4.
        assertTrue(Wait.until(() -> playingFile(editor.mediaPlayer).endsWith("new_audio.mp4"), 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(playingFile(editor.mediaPlayer)));
        assertEquals("song.aac", editor.musicNameView.getText().toString());
        // Replacing the music shows the delete icon.
        assertEquals(View.VISIBLE, editor.deleteIcon.getVisibility());

        // the step's files are named by the second: a later one, as a user's tap would be
        Wait.until(() -> false, 1);
        // Deleting returns to the template's sound: the player goes back to an add_audio.mp4 file,
        // the icon hides and the label shows its default text.
        editor.deleteIcon.performClick();
        assertTrue(Wait.until(() -> playingFile(editor.mediaPlayer).endsWith("add_audio.mp4"), 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(playingFile(editor.mediaPlayer)));
        assertEquals(View.GONE, editor.deleteIcon.getVisibility());
        assertEquals("Replace music", editor.musicNameView.getText().toString());
    }

    @Test
    public void makingTheVideoStartsTheSaveScreenEncodingThePreview() throws Exception {
        MainActivity_MULTI_BODY editor = playing();

        // Action 4 of the editor's main click listener makes the video.
        click(editor.makeVideoLayout, MainBodyClickListener.class, 4);

        // Making the video finishes the editor and starts the save screen with encode set to true
        // and the preview's path as KEY_LINK_VIDEO.
        assertTrue(editor.isFinishing());
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoder_MULT_BODY.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("encode", false));
        assertEquals(playingFile(editor.mediaPlayer), intent.getStringExtra("KEY_LINK_VIDEO"));
        SaveActivityMediaEncoder_MULT_BODY save = Robolectric.buildActivity(SaveActivityMediaEncoder_MULT_BODY.class, intent).setup().get();
        assertFalse(save.isFinishing());
        // Opening the save screen in encode mode sets isCreating.
        assertTrue(AdConfig.isCreating);

        // back asks, and leaving drops the video being made
        save.onBackPressed();
        // The dialog's confirm view is found by its CancelTouchListener and pressed with a down
        // then an up touch, since it reacts to touches rather than clicks.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> shadowOf(v).getOnTouchListener() instanceof CancelTouchListener);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_DOWN);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_UP);
        assertTrue(save.isFinishing());
        // Leaving while encoding clears isCreating.
        assertFalse(AdConfig.isCreating);
    }

    @Test
    public void theSavedVideoIsSharedRatedAndDeleted() throws Exception {
        // launchCount is zeroed and three save screens are opened first, so the one under test is
        // the fourth launch, the one the rating check expects.
        SaveActivityMediaEncoder_MULT_BODY.launchCount = 0;
        for (int i = 0; i < 3; i++) saved();
        SaveActivityMediaEncoder_MULT_BODY save = saved();

        // Action 1 shares the video: a chooser wrapping an intent whose EXTRA_STREAM points at
        // multi.mp4.
        click(save.getWindow().getDecorView(), SaveActionClickListener.class, 1);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("multi.mp4"));

        // the fourth preview asks for a rating; a star opens the store
        assertNotNull(save.rateDialog);
        // rateDialog.primary is the dialog itself; action 5 on it stores rate as true in the app's
        // preferences and opens the app's store page.
        click(((Dialog) save.rateDialog.primary).getWindow().getDecorView(), RateDialogClickListener.class, 5);
        assertTrue(save.getSharedPreferences(save.getPackageName(), 0).getBoolean("rate", false));
        assertEquals("https://play.google.com/store/apps/details?id=" + save.getPackageName(), shadowOf(save).getNextStartedActivity().getDataString());

        // Kept before deleting, so the file can be checked as gone afterwards.
        File video = new File(save.videoPath);
        // Action 2 asks to delete; confirming removes the file and finishes the screen.
        click(save.getWindow().getDecorView(), SaveActionClickListener.class, 2);
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> shadowOf(v).getOnTouchListener() instanceof CancelTouchListener);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_DOWN);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_UP);
        assertFalse(video.exists());
        assertTrue(save.isFinishing());
    }

    /**
     * Creates an empty multi.mp4 at the app's output path, registers it with the shadow player
     * under its file Uri, and builds the save screen on it without the encode extra.
     */
    private static SaveActivityMediaEncoder_MULT_BODY saved() throws Exception {
        File video = new File(AppUtils.buildSuperFxPath("multi.mp4"));
        video.getParentFile().mkdirs();
        video.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder_MULT_BODY.class).putExtra("KEY_LINK_VIDEO", video.getPath());
        return Robolectric.buildActivity(SaveActivityMediaEncoder_MULT_BODY.class, intent).setup().get();
    }

    /**
     * Opens the editor, hands it a 90x160 surface and returns only once the preview is playing;
     * every test here except the save-screen one starts from this.
     */
    private static MainActivity_MULTI_BODY playing() throws Exception {
        MainActivity_MULTI_BODY editor = MultiBodyEditorTest.open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> editor.mediaPlayer != null && editor.mediaPlayer.isPlaying(), 60));
        return editor;
    }
}
