/*
 * Robolectric tests of the type 9 editor's preview, MainActivity_CutOut_Keep_Bg. Setup copies
 * template fx9_1 and its video_ex folder from the stubs folder into app storage, and gives every
 * media source 1000 ms of media info. open() sets AppState.currentPath, launches the editor with
 * the extras the home screen passes, and then pauses. The tests hand the editor a surface, wait
 * for the player to play, and check the played file's streams with probe(), which runs ffprobe.
 * probe, copy and open are static and public or package-visible, so the other keep-bg and cut-out
 * tests reuse them.
 */
package com.video.fxsuper.templates.cut_body_keep_bg;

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

/** Keep-background template (type 9): the editor's preview with the template's music. */
@RunWith(RobolectricTestRunner.class)
public class KeepBgEditorTest {

    @Before
    public void template() throws Exception {
        // REPLACE_EXISTING in copy() lets this run over files from an earlier test, restoring any
        // file a test renamed or deleted.
        copy(new File("stubs/content/SUPER_FX/9/fx9_1"), new File(AppUtils.getSourceEffectPath("fx9_1")));
        copy(new File("stubs/content/SUPER_FX/9/fx9_1_video_ex"), new File(AppUtils.getSourceVideoExDir("fx9_1")));
        // the device plays whichever video it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void previewPlaysTheBackgroundWithTheTemplateMusic() throws Exception {
        MainActivity_CutOut_Keep_Bg editor = open();
        // The surface callback is called directly with a 90x160 size; this is what starts the
        // preview pipeline.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);

        assertTrue(Wait.until(() -> editor.mediaPlayer != null && editor.mediaPlayer.isPlaying(), 60));
        // Takes the first file in the temp output folder whose name ends in add_audio.mp4. If
        // there is none, the [0] index throws and the test fails.
        File output = new File(AppUtils.getOutTempVideoDir()).listFiles((dir, name) -> name.endsWith("add_audio.mp4"))[0];
        assertEquals(DataSource.toDataSource(output.getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        // With csv=p=0 ffprobe prints one codec_type per stream on its own line, so this means
        // exactly one video stream followed by one audio stream.
        assertEquals("video\naudio\n", probe(output.getPath()));
    }

    @Test
    public void withoutItsOwnBackgroundThePreviewUsesTheBundledTempleVideo() throws Exception {
        // Deleting the template's own background makes the editor fall back to the temple video,
        // whose file is checked next.
        new File(AppUtils.getSourceEffectPath("fx9_1") + "/video_background.mp4").delete();
        MainActivity_CutOut_Keep_Bg editor = open();
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);

        assertTrue(new File(AppUtils.getVideoTemplePath()).isFile());
        assertTrue(Wait.until(() -> editor.mediaPlayer != null && editor.mediaPlayer.isPlaying(), 60));
    }

    @Test
    public void aSlotWhoseBodyImageIsAJpgGetsThatBody() throws Exception {
        String template = AppUtils.getSourceEffectPath("fx9_1");
        // Renaming body1.png to body1.jpg leaves the slot with only a jpg body image. The finally
        // block removes the jpg so the next copy of the template doesn't end up holding both
        // files.
        Files.move(new File(template + "/body1.png").toPath(), new File(template + "/body1.jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            // cacheMap is static and shared across tests; clearing it makes the size check below
            // count only this editor's entry.
            app.listeners.AppState.cacheMap.clear();
            MainActivity_CutOut_Keep_Bg editor = open();

            assertTrue(Wait.until(() -> "Please select 1 photos".equals(String.valueOf(editor.hintText.getText())), 30));
            assertEquals(java.util.List.of(template + "/body1.jpg"), app.listeners.AppState.queueList);
            assertEquals(1, app.listeners.AppState.cacheMap.size());
        } finally {
            new File(template + "/body1.jpg").delete();
        }
    }

    /**
     * Sets currentPath before the activity is built because the editor reads it during setup. The
     * intent carries the same extras the preview screen passes: source_link, icon_link, name and
     * music.
     */
    static MainActivity_CutOut_Keep_Bg open() throws Exception {
        app.listeners.AppState.currentPath = "fx9_1";   // as the template preview sets it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_CutOut_Keep_Bg.class)
                .putExtra("source_link", "fx9_1").putExtra("icon_link", "fx9_1.png").putExtra("name", "Template")
                .putExtra("music", "data/sound.aac");
        MainActivity_CutOut_Keep_Bg editor = Robolectric.buildActivity(MainActivity_CutOut_Keep_Bg.class, intent).setup().get();
        // The condition never holds, so this spends the whole limit and ignores the result. That
        // gives the editor's background loading time to finish before the test uses it.
        Wait.until(() -> false, 3);
        return editor;
    }

    /**
     * Defaults to listing each stream's codec type, one per line.
     */
    public static String probe(String path) throws Exception {
        return probe(path, "stream=codec_type");
    }

    /**
     * -v error silences ffprobe's banner and csv=p=0 prints bare values. Merging stderr into the
     * output makes any ffprobe error show up in the compared string. All output is read before
     * waitFor, so a full pipe cannot stall the process; the 60 s wait must succeed.
     */
    public static String probe(String path, String entries) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path)
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return out;
    }

    /**
     * Copies a file or a directory tree. Each walked path is made relative to from and resolved
     * under to. Files.walk yields a directory before its contents, so each directory is created
     * before its files are copied. When from is a single file, it relativizes to the empty path
     * and the target is to itself.
     */
    public static void copy(File from, File to) throws Exception {
        // try-with-resources closes the walk stream, which keeps directory handles open while it
        // is iterated.
        try (Stream<Path> files = Files.walk(from.toPath())) {
            // Casting the stream's iterator method to Iterable allows a plain for-each loop, so
            // the IOException from Files.copy can propagate; a lambda passed to forEach could not
            // throw it.
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.toPath().resolve(from.toPath().relativize(file));
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
