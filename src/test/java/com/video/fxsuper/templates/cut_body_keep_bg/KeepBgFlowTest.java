/*
 * Robolectric tests of the type 9 flow past the preview: gallery and zoom, replacing and removing
 * music, making the video, and the save screen's share, rate and delete. Each test starts on
 * FreshStorage with fx9_1 copied in and every media source given 1000 ms of media info. The @After
 * hook resets the static AdConfig.isCreating flag. next() drains started-for-result intents until
 * it meets a given screen. click() finds a view by its click listener's class and reflected mode
 * or action field. find() searches the view tree depth-first. playingFile() maps the player's data
 * source back to a temp file, and run() runs ffmpeg to make test audio.
 */
package com.video.fxsuper.templates.cut_body_keep_bg;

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
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c_2;
import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.ListMusicActivity;
import com.warkiz.widget.IndicatorSeekBar;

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
import java.util.ArrayList;
import java.util.function.Predicate;

import app.config.AdConfig;
import app.listeners.AppState;
import app.listeners2.CancelTouchListener;
import app.listeners2.MainClickListener;
import app.listeners2.RateClickListener;
import app.listeners2.SaveClickListener;
import app.listeners2.ZoomClickListener;
import app.storage2.AppUtils;

/** Keep-background template (type 9): gallery and zoom, music steps, making the video, the save screen. */
@RunWith(RobolectricTestRunner.class)
public class KeepBgFlowTest {

    @Before
    public void template() throws Exception {
        FreshStorage.use();
        KeepBgEditorTest.copy(new File("stubs/content/SUPER_FX/9/fx9_1"), new File(AppUtils.getSourceEffectPath("fx9_1")));
        KeepBgEditorTest.copy(new File("stubs/content/SUPER_FX/9/fx9_1_video_ex"), new File(AppUtils.getSourceVideoExDir("fx9_1")));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void idle() {
        // The save screen sets this static flag, as asserted in the making test, so it is cleared
        // here to keep it from leaking into later tests.
        AdConfig.isCreating = false;
    }

    @Test
    public void thePickedPhotoIsPositionedOnTheZoomScreenAndHandedToTheEditor() throws Exception {
        MainActivity_CutOut_Keep_Bg editor = KeepBgEditorTest.open();
        editor.hintText.performClick();
        ShadowActivity.IntentForResult request = next(editor, GalleryActivity_CutOut_Keep_Bg.class);
        assertEquals(256, request.requestCode);
        // The hint click must start the gallery with request code 256 and a limit of one photo.
        assertEquals(1, request.intent.getIntExtra("limit_number", 0));
        GalleryActivity_CutOut_Keep_Bg gallery = Robolectric.buildActivity(GalleryActivity_CutOut_Keep_Bg.class, request.intent).setup().get();

        // The gallery opens the system picker as soon as it starts; this answers that request with
        // one photo.
        pickWithTheSystemPicker(gallery, GalleryActivityTest.photos(1));
        // selectedBitmaps is static and filled in the background, so the test polls for exactly
        // one entry.
        assertTrue(Wait.until(() -> GalleryActivity_CutOut_Keep_Bg.selectedBitmaps.size() == 1, 20));
        GalleryActivityTest.touch(GalleryActivityTest.nextButton(gallery), MotionEvent.ACTION_UP);
        ShadowActivity.IntentForResult zoomRequest = next(gallery, ZoomBodyCutOutActivity_KeepBG.class);
        assertEquals(338, zoomRequest.requestCode);

        // X, Y and scale sliders move the template's layers over the photo
        ZoomBodyCutOutActivity_KeepBG zoom = Robolectric.buildActivity(ZoomBodyCutOutActivity_KeepBG.class, zoomRequest.intent).setup().get();
        ArrayList<IndicatorSeekBar> sliders = new ArrayList<>();
        for (int i = 0; i < zoom.controlLayout.getChildCount(); i++) {
            if (zoom.controlLayout.getChildAt(i) instanceof IndicatorSeekBar) sliders.add((IndicatorSeekBar) zoom.controlLayout.getChildAt(i));
        }
        // Sets the three sliders in their order within the control layout; the following asserts
        // check the values, each within a float tolerance.
        sliders.get(0).setProgress(75);
        sliders.get(1).setProgress(25);
        sliders.get(2).setProgress(1.5f);
        // The zoom screen's done button is the ZoomClickListener with mode 0, searched from the
        // window's decor view.
        click(zoom.getWindow().getDecorView(), ZoomClickListener.class, 0);
        assertTrue(zoom.isFinishing());
        assertEquals(0.25f, c_2.u, 0.01f);
        assertEquals(-0.25f, c_2.v, 0.01f);
        assertEquals(1.5f, c_2.w, 0.001f);

        // Replays the zoom screen's result code and intent into the gallery, as if zoom had
        // returned to it.
        shadowOf(gallery).receiveResult(zoomRequest.intent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertTrue(new File(AppUtils.getOutSlideTempDir(), "temp0.png").isFile());
        // one slot, holding the photo (the grayscale filter of type 1 slots needs a GPU)
        assertEquals(1, AppState.historyList.size());
        assertEquals(40, ((Bitmap) AppState.historyList.get(0)).getWidth());

        // Hands the gallery's result to the editor under the original request. The hint then hides
        // and one thumbnail is added for the single slot.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(View.INVISIBLE, editor.hintText.getVisibility());
        assertEquals(1, editor.thumbnailRow.getChildCount());

        // a result the gallery started for request 2000 goes back to the editor unchanged
        GalleryActivity_CutOut_Keep_Bg again = Robolectric.buildActivity(GalleryActivity_CutOut_Keep_Bg.class, request.intent).setup().get();
        Intent slides = new Intent().putExtra("slides", 1);
        // onActivityResult is called directly with request 2000; the assert below checks that the
        // very same intent object becomes the gallery's result.
        again.onActivityResult(2000, Activity.RESULT_OK, slides);
        assertTrue(again.isFinishing());
        assertEquals(slides, shadowOf(again).getResultIntent());
    }

    @Test
    public void replacingTheMusicRemixesThePreviewAndRemovingItRestoresTheTemplateSound() throws Exception {
        MainActivity_CutOut_Keep_Bg editor = playing();
        editor.musicButton.performClick();
        ShadowActivity.IntentForResult list = next(editor, ListMusicActivity.class);
        // The music button must start ListMusicActivity with request code 304, the same code the
        // direct onActivityResult calls use.
        assertEquals(304, list.requestCode);

        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.aac");
        // Generates a 2 second sine tone encoded as AAC with ffmpeg's lavfi input. -nostdin keeps
        // ffmpeg from reading the test's input, and -y overwrites a song left by an earlier test.
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", song.getPath());
        shadowOf(editor).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));
        // The remix is done when the file being played is named new_audio.mp4; playingFile returns
        // "" until then, so endsWith is safe to call while polling.
        assertTrue(Wait.until(() -> playingFile(editor.mediaPlayer).endsWith("new_audio.mp4"), 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(playingFile(editor.mediaPlayer)));
        assertEquals("song.aac", editor.musicNameText.getText().toString());
        assertEquals(View.VISIBLE, editor.deleteIcon.getVisibility());

        // the step's files are named by the second: a later one, as a user's tap would be
        Wait.until(() -> false, 1);
        // Removing the music brings the preview back to the add_audio.mp4 file, with the delete
        // icon gone and the label reset.
        editor.deleteIcon.performClick();
        assertTrue(Wait.until(() -> playingFile(editor.mediaPlayer).endsWith("add_audio.mp4"), 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(playingFile(editor.mediaPlayer)));
        assertEquals(View.GONE, editor.deleteIcon.getVisibility());
        assertEquals("Replace music", editor.musicNameText.getText().toString());
    }

    @Test
    public void musicPickedBeforeThePreviewShowsIsMixedWithTheTempleVideo() throws Exception {
        new File(AppUtils.getSourceEffectPath("fx9_1") + "/video_background.mp4").delete();
        MainActivity_CutOut_Keep_Bg editor = KeepBgEditorTest.open();
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.aac");
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=duration=2", "-c:a", "aac", song.getPath());
        // Delivers the music result before any surface exists. The mix must still happen once the
        // surface arrives, ending in new_audio.mp4 built on the temple video.
        editor.onActivityResult(304, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));

        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> playingFile(editor.mediaPlayer).endsWith("new_audio.mp4"), 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(playingFile(editor.mediaPlayer)));
    }

    @Test
    public void makingTheVideoStartsTheSaveScreenEncodingThePreviewMadeFromTheTempleVideo() throws Exception {
        new File(AppUtils.getSourceEffectPath("fx9_1") + "/video_background.mp4").delete();
        MainActivity_CutOut_Keep_Bg editor = playing();

        // Mode 4 of MainClickListener on the making area is the button that finishes the editor
        // and starts the save screen.
        click(editor.makingArea, MainClickListener.class, 4);

        assertTrue(editor.isFinishing());
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoder_KEEP_BG.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("encode", false));
        String input = intent.getStringExtra("KEY_LINK_VIDEO");
        // The save screen is handed the exact file being previewed, checked with ffprobe to hold
        // one video and one audio stream.
        assertEquals(playingFile(editor.mediaPlayer), input);
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(input));
        SaveActivityMediaEncoder_KEEP_BG save = Robolectric.buildActivity(SaveActivityMediaEncoder_KEEP_BG.class, intent).setup().get();
        assertFalse(save.isFinishing());
        assertTrue(AdConfig.isCreating);
        assertNotNull(save.outputPath);

        // back asks, and leaving drops the video being made
        save.onBackPressed();
        // The dialog's confirm view reacts to touches through a CancelTouchListener, not to
        // clicks, so it gets a down and then an up.
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> shadowOf(v).getOnTouchListener() instanceof CancelTouchListener);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_DOWN);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_UP);
        assertTrue(save.isFinishing());
        assertFalse(AdConfig.isCreating);
    }

    @Test
    public void theSavedVideoIsSharedRatedAndDeleted() throws Exception {
        // launchCount is static; resetting it makes the three saves below plus this one give the
        // same count whichever tests ran before.
        SaveActivityMediaEncoder_KEEP_BG.launchCount = 0;
        for (int i = 0; i < 3; i++) saved();
        SaveActivityMediaEncoder_KEEP_BG save = saved();

        // Action 1 shares the video: the chooser wraps an intent whose EXTRA_STREAM points at
        // keep.mp4.
        click(save.getWindow().getDecorView(), SaveClickListener.class, 1);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("keep.mp4"));

        // the fourth preview asks for a rating; a star opens the store
        assertNotNull(save.rateDialog);
        // Star 1 of the rating dialog must store "rate" = true in the app's shared preferences and
        // open the store page for this app's own package.
        click(((Dialog) save.rateDialog.primary).getWindow().getDecorView(), RateClickListener.class, 1);
        assertTrue(save.getSharedPreferences(save.getPackageName(), 0).getBoolean("rate", false));
        assertEquals("https://play.google.com/store/apps/details?id=" + save.getPackageName(), shadowOf(save).getNextStartedActivity().getDataString());

        // The path is captured before deletion; action 2 asks for confirmation, and confirming
        // removes the file and closes the screen.
        File video = new File(save.videoPath);
        click(save.getWindow().getDecorView(), SaveClickListener.class, 2);
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> shadowOf(v).getOnTouchListener() instanceof CancelTouchListener);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_DOWN);
        GalleryActivityTest.touch(ok, MotionEvent.ACTION_UP);
        assertFalse(video.exists());
        assertTrue(save.isFinishing());
    }

    /**
     * Creates an empty keep.mp4 and registers 1000 ms of media info under its file Uri, so the
     * shadow player accepts it as a playable video.
     */
    private static SaveActivityMediaEncoder_KEEP_BG saved() throws Exception {
        File video = new File(AppUtils.buildSuperFxPath("keep.mp4"));
        video.getParentFile().mkdirs();
        video.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder_KEEP_BG.class).putExtra("KEY_LINK_VIDEO", video.getPath());
        return Robolectric.buildActivity(SaveActivityMediaEncoder_KEEP_BG.class, intent).setup().get();
    }

    /**
     * Opens the editor, gives it a surface and waits until the preview is playing, the starting
     * state for the music and making tests.
     */
    private static MainActivity_CutOut_Keep_Bg playing() throws Exception {
        MainActivity_CutOut_Keep_Bg editor = KeepBgEditorTest.open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> editor.mediaPlayer != null && editor.mediaPlayer.isPlaying(), 60));
        return editor;
    }

    /** The preview file the player is playing, "" while it isn't. */
    public static String playingFile(MediaPlayer player) {
        // Returns "" instead of null so callers can call endsWith inside a polling lambda without
        // a null check.
        if (player == null || !player.isPlaying()) return "";
        // Compares each temp file's DataSource with the one the shadow player was given; the first
        // match is the file being played.
        for (File file : new File(AppUtils.getOutTempVideoDir()).listFiles()) {
            if (DataSource.toDataSource(file.getPath()).equals(shadowOf(player).getDataSource())) return file.getPath();
        }
        return "";
    }

    /** The system photo picker the gallery opened on start returns these photos. */
    public static void pickWithTheSystemPicker(Activity gallery, ArrayList<String> photos) {
        // Takes started-for-result intents in order, and each one taken is removed from the
        // shadow's queue; only request 23153 gets the picked photos.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(gallery).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode != 23153) continue;
            Intent picked = new Intent().setData(Uri.fromFile(new File(photos.get(0))));
            // One photo travels only as the intent's data. More than one also go in ClipData, with
            // the first photo repeated as the clip's first item.
            if (photos.size() > 1) {
                picked.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(new File(photos.get(0)))));
                for (int i = 1; i < photos.size(); i++) picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(new File(photos.get(i)))));
            }
            shadowOf(gallery).receiveResult(next.intent, Activity.RESULT_OK, picked);
            return;
        }
        // Reached when the queue runs out without that request.
        throw new AssertionError("no system picker");
    }

    /** The next screen of that class started for a result (the gallery also starts the system picker). */
    public static ShadowActivity.IntentForResult next(Activity activity, Class<?> screen) {
        // Takes intents in order, dropping those without a component (implicit ones) and any of
        // other screens, so a screen started earlier than the one wanted is lost.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && screen.getName().equals(next.intent.getComponent().getClassName())) return next;
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    /** Clicks the view whose listener of that class was made for that button (its mode or action). */
    public static void click(View root, Class<?> listener, int mode) {
        // Takes the first matching view in depth-first order and clicks it; find throws if none
        // matches.
        find(root, v -> listener.isInstance(shadowOf(v).getOnClickListener()) && mode(shadowOf(v).getOnClickListener()) == mode).performClick();
    }

    /**
     * Reads the first declared field named mode or action on the listener's own class; inherited
     * fields are not searched. setAccessible lets private fields be read.
     */
    private static int mode(Object listener) {
        for (java.lang.reflect.Field field : listener.getClass().getDeclaredFields()) {
            if (field.getName().equals("mode") || field.getName().equals("action")) {
                field.setAccessible(true);
                try {
                    return field.getInt(listener);
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no mode in " + listener);
    }

    /**
     * Pre-order depth-first search that returns the first view passing the test. A subtree without
     * a match returns null. The throw happens only when the search finds nothing from a view with
     * no parent, such as a window's decor view; nested calls on children return null instead.
     */
    public static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        if (view.getParent() == null) throw new AssertionError("no such view");
        return null;
    }

    public static void run(String... command) throws Exception {
        // inheritIO sends ffmpeg's output to the test's console. The exit code must be 0, and
        // there is no time limit on the wait.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).inheritIO().start();
        assertEquals(0, process.waitFor());
    }
}
