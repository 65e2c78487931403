/*
 * Runs the music list's trimming with real ffmpeg and checks the output with ffprobe. Each test
 * builds a fresh list activity and a unique temp folder. It then enters through onActivityResult,
 * trimMusic or runCommands, and watches for the activity finishing with a result, a toast, or
 * neither. run() executes a command-line tool and fails the test on a non-zero exit.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.listeners.AppState;

/** The music list's trim: the FFmpegKit stand-in runs Debian's ffmpeg for real. */
@RunWith(RobolectricTestRunner.class)
public class MusicTrimTest {
    private ListMusicActivity music;
    private File folder;

    @Before
    public void open() throws Exception {
        // Started before the activity is built, as in ListMusicActivityTest.
        TestServer.start();
        music = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        // nanoTime keeps each test's folder separate in the shared temp directory.
        folder = new File(System.getProperty("java.io.tmpdir"), "fx-music-" + System.nanoTime());
        folder.mkdirs();
    }

    @Test
    public void trimmingCutsTheTrackAndHandsItBackToTheEditor() throws Exception {
        File track = new File(folder, "track.mp3");
        // A real 4-second 440 Hz tone written as an MP3 in the folder.
        run("ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", track.getPath());
        // The retriever reports the same 4000 as the real file's length.
        ShadowMediaMetadataRetriever.addMetadata(track.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        // The trimmed length follows doneCount: 2000 yields about 2.0 seconds below, even though
        // the cut starts at 1000 in a 4-second track.
        AppState.doneCount = 2000;
        // the trim screen's "use" hands back the track, its name and where the cut starts
        music.onActivityResult(16, Activity.RESULT_OK, new Intent()
                .putExtra("link_music", track.getAbsolutePath()).putExtra("name_music", "Morning Song").putExtra("start_trim", 1000));

        // A successful trim finishes the list, with the result set first.
        assertTrue(Wait.until(() -> music.isFinishing(), 30));
        Intent result = shadowOf(music).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        File trimmed = new File(result.getStringExtra("new_music"));
        assertTrue(trimmed.getName().endsWith("new_trim_audio.aac"));
        assertEquals("Morning Song", result.getStringExtra("name_music"));
        // ffprobe prints only the duration number; the tolerance of 0.15 lets the encoded length
        // drift slightly from 2.0.
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", trimmed.getPath()).trim());
        assertEquals(2.0, seconds, 0.15);
    }

    @Test
    public void aFailingTrimReportsTheErrorAndStaysOnTheList() throws Exception {
        // Plain text under an .mp3 name, so ffmpeg fails on it while the retriever still reports
        // 4000.
        File notAudio = new File(folder, "notes.mp3");
        try (FileWriter writer = new FileWriter(notAudio)) {
            writer.write("not a sound");
        }
        ShadowMediaMetadataRetriever.addMetadata(notAudio.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        // Trimming is entered directly here rather than through a trim screen's result.
        music.trimMusic(0, notAudio.getAbsolutePath(), 2000);

        // A failure shows a toast; the list stays open and sets no result.
        assertTrue(Wait.until(() -> ShadowToast.getLatestToast() != null, 30));
        assertFalse(music.isFinishing());
        assertNull(shadowOf(music).getResultIntent());
    }

    @Test
    public void aCancelledStepEndsTheChainSilently() throws Exception {
        File endless = new File(folder, "long.aac");
        ArrayList<String[]> steps = new ArrayList<>();
        // -re reads the null source at real-time speed, so 60 seconds of output keeps this step
        // running long enough to be cancelled.
        steps.add(new String[]{"-re", "-f", "lavfi", "-i", "anullsrc", "-t", "60", "-c:a", "aac", endless.getPath()});
        // runCommands records the FFmpegKit session id, which the cancel below needs.
        music.runCommands(0, endless.getPath(), steps);
        assertNotNull(music.sessionId);
        // Gives the session half a second to start before it is cancelled.
        Thread.sleep(500);

        FFmpegKit.cancel(music.sessionId);

        // After the cancel, the full wait passes with no finish and no toast.
        Wait.until(() -> false, 3);
        assertFalse(music.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    /**
     * stderr is merged into stdout so tool errors show in the assertion message. All output is
     * read before waitFor, so a full pipe cannot stall the process.
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) out.append(line).append('\n');
        }
        assertEquals(out.toString(), 0, process.waitFor());
        return out.toString();
    }
}
