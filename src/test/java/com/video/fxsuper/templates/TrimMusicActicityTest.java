/*
 * Runs the trim screen on a real ten-second sine tone made with ffmpeg. Robolectric's media
 * shadows are told its length is 10000 ms, and AppState.doneCount is set to 2000 ms as the
 * template's music length. The tests check the initial range and preview position, a drag of the
 * range, cancel, an unnamed track, and confirm, whose result is then handed to ListMusicActivity
 * to cut the file, with ffprobe measuring the cut. ffmpeg and ffprobe must be on the PATH, and the
 * @After resets the descriptor transform and doneCount for other tests.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.listeners.AppState;

/** The trim screen: a range as long as the template's music, its preview, cancel and confirm back to the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrimMusicActicityTest {
    private File track;
    private TrimMusicActicity trim;

    @Before
    public void open() throws Exception {
        TestServer.start();
        // nanoTime gives each run its own file name in the temp folder.
        track = new File(System.getProperty("java.io.tmpdir"), "fx-trim-" + System.nanoTime() + ".mp3");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=440:duration=10", track.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        String path = track.getAbsolutePath();
        // the screen reads the length through a file descriptor of the track
        DataSource.setFileDescriptorTransform((fd, offset) -> path);
        // The metadata and media info are keyed by the path, which the transform maps every
        // descriptor to; 10000 ms matches the real tone, and MediaInfo's second argument is a
        // preparation delay of 0.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // 2000 ms is the width that the selected range must keep.
        AppState.doneCount = 2000;
        Intent start = new Intent().putExtra("link_music", path).putExtra("name_music", "Morning Song");
        trim = Robolectric.buildActivity(TrimMusicActicity.class, start).setup().get();
        // Idling the main looper runs the posted work, so the range and the playing preview are
        // set before any test looks.
        shadowOf(trim.getMainLooper()).idle();
    }

    @After
    public void reset() {
        DataSource.reset();
        AppState.doneCount = 0;
    }

    @Test
    public void theRangeSpansTheTemplatesLengthMidTrackAndThePreviewPlaysFromIt() {
        CrystalRangeSeekbar bar = (CrystalRangeSeekbar) trim.seekbarLayout.getChildAt(0);
        // Worked values: the 2000 ms range runs from 3999 to 5999 in the 10000 ms track, and the
        // labels show the whole seconds 0:03 and 0:05.
        assertEquals(3999, bar.getSelectedMinValue().intValue());
        assertEquals(5999, bar.getSelectedMaxValue().intValue());
        assertEquals("0:03", ((TextView) trim.seekbarLayout.getChildAt(1)).getText().toString());
        assertEquals("0:05", ((TextView) trim.seekbarLayout.getChildAt(2)).getText().toString());
        assertTrue(trim.mediaPlayer.isPlaying());
        // The preview starts at the range start, within 50 ms.
        assertEquals(3999, trim.mediaPlayer.getCurrentPosition(), 50);
    }

    @Test
    public void draggingTheRangeMovesTheStartAndThePreview() {
        CrystalRangeSeekbar bar = (CrystalRangeSeekbar) trim.seekbarLayout.getChildAt(0);
        bar.layout(0, 0, 1000, 60); // thumbs of radius 20: value v sits at x = 20 + v * 960 / 10000
        long now = SystemClock.uptimeMillis();
        // The minimum thumb at 3999 sits at x = 20 + 3999 * 960 / 10000 ≈ 404, so the press lands
        // on it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 404, 30, 0));
        // Dragging to x = 700 gives v = (700 - 20) * 10000 / 960 ≈ 7083. The range keeps its 2000
        // ms width, so its end moves to about 9083, which shows as 0:09.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 700, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 700, 30, 0));
        shadowOf(trim.getMainLooper()).idle();

        // counter holds the new start, and the preview must have moved to it.
        assertEquals(7083, trim.counter, 20);
        assertEquals("0:07", ((TextView) trim.seekbarLayout.getChildAt(1)).getText().toString());
        assertEquals("0:09", ((TextView) trim.seekbarLayout.getChildAt(2)).getText().toString());
        assertTrue(trim.mediaPlayer.isPlaying());
        assertEquals(trim.counter, trim.mediaPlayer.getCurrentPosition(), 50);
    }

    @Test
    public void cancelClosesWithoutAResult() {
        // Cancel finishes with RESULT_CANCELED.
        trim.cancelButton.performClick();
        assertTrue(trim.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(trim).getResultCode());
    }

    @Test
    public void confirmHandsTheRangeToTheListWhichTrimsAndAnswersTheEditor() throws Exception {
        trim.confirmButton.performClick();
        assertTrue(trim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(trim).getResultCode());
        Intent chosen = shadowOf(trim).getResultIntent();
        // The result carries the range start in milliseconds and the track's name.
        assertEquals(3999, chosen.getIntExtra("start_trim", -1));
        assertEquals("Morning Song", chosen.getStringExtra("name_music"));

        ListMusicActivity music = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        // 16 is the request code under which the list handles the trim screen's result. The list
        // cuts the track and finishes with the new file's path in new_music.
        music.onActivityResult(16, Activity.RESULT_OK, chosen);

        assertTrue(Wait.until(music::isFinishing, 30));
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());
        File trimmed = new File(shadowOf(music).getResultIntent().getStringExtra("new_music"));
        // ffprobe prints only the container duration in seconds, and it must be 2.0 give or take
        // 0.15, which is the doneCount length.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", trimmed.getPath()).start();
        double seconds = Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
        assertEquals(2.0, seconds, 0.15);
    }

    @Test
    public void aTrackWithoutANameIsRefused() {
        // Without name_music, the screen finishes at once with a refusal toast.
        Intent start = new Intent().putExtra("link_music", track.getAbsolutePath());
        TrimMusicActicity refused = Robolectric.buildActivity(TrimMusicActicity.class, start).setup().get();
        assertTrue(refused.isFinishing());
        assertEquals("Can't select this music", ShadowToast.getTextOfLatestToast());
    }
}
