/*
 * Checks that the multi-body editor builds its preview video with sound. Before each test the
 * template's effect folder and example-video folder are copied from stubs into app storage, and
 * the shadow media player is told to accept any data source. open() builds the editor from intent
 * extras naming the template. Each test then hands it a surface, which starts the preview work,
 * and waits for the result.
 */
package com.video.fxsuper.templates.MUTIL_CUT_OUT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;

import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import app.storage2.AppUtils;
import com.video.fxsuper.templates.cut_body_keep_bg.KeepBgEditorTest;

/** Multi-body template (type 10): the editor's preview with the template's music. */
@RunWith(RobolectricTestRunner.class)
public class MultiBodyEditorTest {

    @Before
    public void template() throws Exception {
        // The editor reads the template from these two app paths, so both copies must be in place
        // before it is built.
        KeepBgEditorTest.copy(new File("stubs/content/SUPER_FX/10/fx10_1"), new File(AppUtils.getSourceEffectPath("fx10_1")));
        KeepBgEditorTest.copy(new File("stubs/content/SUPER_FX/10/fx10_1_video_ex"), new File(AppUtils.getSourceVideoExDir("fx10_1")));
        // the device plays whichever video it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void previewPlaysTheBackgroundWithTheTemplateMusic() throws Exception {
        MainActivity_MULTI_BODY editor = open();
        // A texture name of 0 and a 90x160 surface; this call is what starts building and playing
        // the preview.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);

        // Making the preview runs in the background and can be slow, hence the timeout of 60.
        assertTrue(Wait.until(() -> editor.mediaPlayer != null && editor.mediaPlayer.isPlaying(), 60));
        // The mixed preview is the file in the temp video folder ending in add_audio.mp4; the
        // first match is taken, and an empty or missing folder makes this line throw.
        File output = new File(AppUtils.getOutTempVideoDir()).listFiles((dir, name) -> name.endsWith("add_audio.mp4"))[0];
        // The player is given that mixed file, not the template's raw video.
        assertEquals(DataSource.toDataSource(output.getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        // The expected text names one video stream followed by one audio stream.
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(output.getPath()));
    }

    @Test
    public void aRememberedSongInAFolderWithASpaceStillMakesThePreview() throws Exception {
        MainActivity_MULTI_BODY editor = open();
        // The song is moved into a folder whose name has a space, and lastPath points the editor
        // at it.
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "my music/song.aac");
        song.getParentFile().mkdirs();
        // renameTo returns false when the move fails, which this assert catches.
        assertTrue(com.video.fxsuper.templates.magic_new_transform_effect.TransformEditorTest.song().renameTo(song));
        app.listeners.AppState.lastPath = song.getPath();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);

        // Waits until the editor has a videoPath before probing it.
        assertTrue(Wait.until(() -> editor.videoPath != null, 60));
        assertEquals("video\naudio\n", KeepBgEditorTest.probe(editor.videoPath));
        // The music label shows only the file name, not the folder.
        assertEquals("song.aac", editor.musicNameView.getText().toString());
    }

    static MainActivity_MULTI_BODY open() throws Exception {
        app.listeners.AppState.currentPath = "fx10_1";   // as the template preview sets it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_MULTI_BODY.class)
                .putExtra("source_link", "fx10_1").putExtra("icon_link", "fx10_1.png").putExtra("name", "Template")
                .putExtra("music", "data/sound.aac");
        MainActivity_MULTI_BODY editor = Robolectric.buildActivity(MainActivity_MULTI_BODY.class, intent).setup().get();
        // The condition never holds, so this waits out the whole timeout, giving the new editor
        // time before the caller drives it.
        Wait.until(() -> false, 3);
        return editor;
    }
}
