/*
 * Robolectric tests of the cut-out editors for template types 3, 4 and 5, their gallery and the
 * zoom screen. open() installs a template through TemplateEditorTest.install and launches the
 * given editor with the same extras as the keep-bg tests. Tests wait for each editor's TextureView
 * before reading its photo hint or calling the surface callback. The preview test follows the
 * files each editor plays and checks their streams with KeepBgEditorTest.probe, including sample
 * rate and channels. The last test carries a picked photo from the gallery through zoom back into
 * the editor.
 */
package com.video.fxsuper.templates.cut_out_body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.TemplateEditorTest;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgEditorTest;
import com.video.fxsuper.templates.magic_new_transform_effect.TransformEditorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.clicks.ZoomBodyClickListener;
import app.listeners.AppState;
import app.storage2.AppUtils;
import models.SelectedImage;

/** The cut-out editors (template types 3, 4, 5), their gallery and the zoom screen. */
@RunWith(RobolectricTestRunner.class)
public class CutOutEditorsTest {

    @Test
    public void eachCutOutEditorLoadsItsTemplateAndAsksForItsPhotos() throws Exception {
        // Each editor is polled until its textureView is set, which is when its hint text can be
        // read.
        MainActivity_CutOut cutOut = open(MainActivity_CutOut.class, "3", "fx3_1");
        assertTrue(Wait.until(() -> cutOut.textureView != null, 20));
        assertEquals("Please select 1 photos", cutOut.hintViewer.getText().toString());

        MainActivity_CutOut_Midle midle = open(MainActivity_CutOut_Midle.class, "4", "fx4_1");
        assertTrue(Wait.until(() -> midle.textureView != null, 20));
        assertEquals("Please select 1 photos", midle.selectPhotosHint.getText().toString());

        MainActivityType5 type5 = open(MainActivityType5.class, "5", "fx5_1");
        assertTrue(Wait.until(() -> type5.textureView != null, 20));
        // Type 5 asks for two photos where types 3 and 4 ask for one.
        assertEquals("Please select 2 photos", type5.selectHintView.getText().toString());
    }

    @Test
    public void eachCutOutEditorPreviewsItsVideoWithItsMusic() throws Exception {
        // the device plays whichever video it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a first start: type 3 previews on the bundled temple video
        FreshStorage.use();
        MainActivity_CutOut cutOut = open(MainActivity_CutOut.class, "3", "fx3_1");
        assertTrue(Wait.until(() -> cutOut.textureView != null, 20));
        cutOut.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> cutOut.videoLink != null, 60));
        // The player must have been given exactly the file the editor names as its video link.
        assertEquals(DataSource.toDataSource(cutOut.videoLink), shadowOf(cutOut.mediaPlayer).getDataSource());
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(cutOut.videoLink));
        // the sound is the template's own (mono, 22050 Hz), not a track of the temple video
        assertEquals("\n22050,1\n", KeepBgEditorTest.probe(cutOut.videoLink, "stream=sample_rate,channels"));

        MainActivity_CutOut_Midle midle = open(MainActivity_CutOut_Midle.class, "4", "fx4_1");
        assertTrue(Wait.until(() -> midle.textureView != null, 20));
        midle.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> midle.videoPath != null, 60));
        assertEquals(DataSource.toDataSource(midle.videoPath), shadowOf(midle.mediaPlayer).getDataSource());
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(midle.videoPath));

        // Removes the temple video left by type 3's preview, so type 5 starts without it.
        new File(AppUtils.getVideoTemplePath()).delete();
        MainActivityType5 type5 = open(MainActivityType5.class, "5", "fx5_1");
        assertTrue(Wait.until(() -> type5.textureView != null, 20));
        type5.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> type5.pendingPath != null, 60));
        assertEquals(DataSource.toDataSource(type5.pendingPath), shadowOf(type5.mediaPlayer).getDataSource());
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(type5.pendingPath));
        // new music, then the surface comes back: that remix starts from the bundled temple video
        type5.onActivityResult(304, Activity.RESULT_OK, new Intent()
                .putExtra("new_music", TransformEditorTest.song().getPath()).putExtra("name_music", "song.aac"));
        String withMusic = type5.pendingPath;
        // Snapshots the current path and polls until it changes, which marks the end of the
        // new-music remix.
        assertTrue(Wait.until(() -> !withMusic.equals(type5.pendingPath), 60));
        String remixed = type5.pendingPath;
        Thread.sleep(1000);   // a later second: each step's output is stamped with the time in seconds
        type5.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> !remixed.equals(type5.pendingPath), 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(type5.pendingPath));
        // removing the music remixes the template's own background with its own sound
        Thread.sleep(1000);   // a later second again: the surface step's trim_audio.mp4 must not be this step's
        type5.deleteButton.performClick();
        // Removing the music must end on add_audio.mp4, whose audio is the template's own 22050 Hz
        // mono track.
        assertTrue(Wait.until(() -> type5.pendingPath.endsWith("add_audio.mp4"), 60));
        assertEquals("\n22050,1\n", KeepBgEditorTest.probe(type5.pendingPath, "stream=sample_rate,channels"));
    }

    @Test
    public void aRememberedSongInAFolderWithASpaceStillMakesThePreview() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity_CutOut cutOut = open(MainActivity_CutOut.class, "3", "fx3_1");
        assertTrue(Wait.until(() -> cutOut.textureView != null, 20));
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my music/song.aac");
        song.getParentFile().mkdirs();
        // renameTo reports failure by returning false rather than throwing, so it is asserted.
        assertTrue(TransformEditorTest.song().renameTo(song));
        // AppState.lastPath holds the remembered song; the editor mixes it into the preview once
        // the surface arrives.
        AppState.lastPath = song.getPath();
        cutOut.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> cutOut.videoLink != null, 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(cutOut.videoLink));
        // The music label shows only the file name, not its folder.
        assertEquals("song.aac", cutOut.musicName1.getText().toString());
    }

    @Test
    public void thePickedBodyIsPlacedOnTheZoomScreenAndHandedToTheEditor() throws Exception {
        MainActivity_CutOut editor = open(MainActivity_CutOut.class, "3", "fx3_1");
        assertTrue(Wait.until(() -> editor.textureView != null, 20));
        editor.hintViewer.performClick();
        // The editor starts only the gallery, so the first started-for-result intent is taken
        // directly.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(GalleryActivity_CutOut.class.getName(), request.intent.getComponent().getClassName());
        GalleryActivity_CutOut gallery = Robolectric.buildActivity(GalleryActivity_CutOut.class, request.intent).setup().get();

        View next = GalleryActivityTest.nextButton(gallery);
        GalleryActivityTest.touch(next, MotionEvent.ACTION_UP);
        // Next with nothing selected shows a toast asking for one photo and starts nothing.
        assertEquals("Select 1 photos", ShadowToast.getTextOfLatestToast());

        ArrayList<String> photo = GalleryActivityTest.photos(1);
        gallery.photoList = new ArrayList<>();
        gallery.photoList.add(new SelectedImage(0, "photo0.png", photo.get(0), false));
        // Replaces the grid's photos with one SelectedImage for a test photo, then selects it by
        // calling the grid's item listener for position 0 with no view.
        gallery.photoGridView.getOnItemClickListener().onItemClick(gallery.photoGridView, null, 0, 0);
        GalleryActivityTest.touch(next, MotionEvent.ACTION_UP);
        ShadowActivity.IntentForResult zoomRequest = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ZoomBodyCutOutActivity.class.getName(), zoomRequest.intent.getComponent().getClassName());

        ZoomBodyCutOutActivity zoom = Robolectric.buildActivity(ZoomBodyCutOutActivity.class, zoomRequest.intent).setup().get();
        done(zoom.getWindow().getDecorView()).performClick();
        assertTrue(zoom.isFinishing());
        // Replays the zoom screen's result into the gallery, which must then finish with RESULT_OK
        // and one entry in cacheMap.
        shadowOf(gallery).receiveResult(zoomRequest.intent, shadowOf(zoom).getResultCode(), shadowOf(zoom).getResultIntent());

        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(1, AppState.cacheMap.size());
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        assertEquals(View.INVISIBLE, editor.hintViewer.getVisibility());
    }

    /**
     * Depth-first search for the view whose click listener is a ZoomBodyClickListener with mode 0;
     * returns null when no view matches.
     */
    private static View done(View view) {
        if (shadowOf(view).getOnClickListener() instanceof ZoomBodyClickListener
                && ((ZoomBodyClickListener) shadowOf(view).getOnClickListener()).mode == 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = done(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Generic on the activity class, so each test gets its editor as a typed instance whose fields
     * it can read.
     */
    private static <T extends Activity> T open(Class<T> screen, String type, String link) throws Exception {
        TemplateEditorTest.install(type, link);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("source_link", link).putExtra("icon_link", link + ".png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
