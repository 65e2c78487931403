/*
 * Drives the music list activity against a fake device audio store and a local test server. Before
 * each test, open() writes a 64-byte temp file and points the one-row provider at it. It also
 * registers that path with the shadow media player and metadata retriever at a duration of 4000,
 * builds the activity, and waits until the static musicList holds that single row. Tests then
 * click tabs, rows or icons reached through tab() and holder(), and read the list, the view
 * holders, toasts and started intents. AppState.doneCount is static state that two tests set and
 * reset() puts back to zero.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import app.listeners.AppState;
import app.slideshow.LinkInfo;
import app.slideshow.MusicViewHolder;
import app.storage2.AppUtils;

/** The music list: its two tabs, playing a row, downloading a featured track, the chooser and the trim hand-off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListMusicActivityTest {
    /** The device's audio store: one track at a path the test writes. */
    public static class AudioStore extends ContentProvider {
        /**
         * Static so open() can set it before the provider is created; every query returns this
         * value in the _data column.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored, so any query gets the same
            // single row and the activity finds exactly one local track.
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "_data", "duration", "artist"});
            // Column order is title, _data, duration, artist; the tests read the title back as
            // sourceLink, the path as iconLink and the artist in the duration view.
            cursor.addRow(new Object[]{"Morning Song", path, 4000L, "Tester"});
            return cursor;
        }

        /**
         * The remaining overrides are inert: nothing is typed, inserted, deleted or updated.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The activity under test, rebuilt for each test by open().
     */
    private ListMusicActivity music;
    /**
     * The temp file that the single local row points at.
     */
    private File track;

    @Before
    public void open() throws Exception {
        TestServer.start();
        // nanoTime in the name keeps files from different runs apart in the shared temp directory.
        track = new File(System.getProperty("java.io.tmpdir"), "fx-local-" + System.nanoTime() + ".mp3");
        try (FileOutputStream out = new FileOutputStream(track)) {
            // The bytes only need to exist; duration and playability come from the shadows
            // registered below.
            out.write(new byte[64]);
        }
        AudioStore.path = track.getAbsolutePath();
        // Registered under the authority "media", the one MediaStore queries go to, so the
        // activity's scan of device audio reaches AudioStore.
        Robolectric.setupContentProvider(AudioStore.class, "media");
        // Without this entry the shadow player would not know the file; 4000 is its duration and 0
        // its preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        // Gives a duration lookup through the retriever the same 4000.
        ShadowMediaMetadataRetriever.addMetadata(track.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        music = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        // The list loads asynchronously, so setup only returns once the one local row has arrived,
        // within a timeout of 10.
        assertTrue(Wait.until(() -> ListMusicActivity.musicList.size() == 1, 10));
    }

    @After
    public void reset() {
        // doneCount is static and outlives the activity; zeroing it keeps one test's length
        // requirement out of the next.
        AppState.doneCount = 0;
    }

    @Test
    public void theLocalTabListsTheDevicesAudio() throws Exception {
        // Emptying the list first makes the wait below prove that the tab click reloaded it,
        // rather than finding open()'s row.
        ListMusicActivity.musicList.clear();
        // tab(0) is the local tab.
        tab(0).performClick();
        assertTrue(Wait.until(() -> ListMusicActivity.musicList.size() == 1, 10));
        // the scan's end takes the spinner off the list
        assertEquals(View.INVISIBLE, music.loadingLayout.getVisibility());
        // A local row carries the title in sourceLink and the absolute file path in iconLink.
        LinkInfo row = (LinkInfo) ListMusicActivity.musicList.get(0);
        assertEquals("Morning Song", row.sourceLink);
        assertEquals(track.getAbsolutePath(), row.iconLink);
        MusicViewHolder holder = holder(0);
        assertEquals("Morning Song", holder.titleView.getText().toString());
        // The holder's duration view shows the artist column, not a time.
        assertEquals("Tester", holder.durationView.getText().toString());
    }

    @Test
    public void theFeaturedTabListsTheServersTracks() throws Exception {
        // tab(1) loads from the test server; two tracks arrive, in the order the server lists
        // them.
        tab(1).performClick();
        assertTrue(Wait.until(() -> ListMusicActivity.musicList.size() == 2, 20));
        assertEquals("Quiet Morning", ((LinkInfo) ListMusicActivity.musicList.get(0)).sourceLink);
        // For a featured row iconLink is a bare file name, unlike a local row's absolute path.
        assertEquals("quiet_morning.mp3", ((LinkInfo) ListMusicActivity.musicList.get(0)).iconLink);
        assertEquals("Still Night", ((LinkInfo) ListMusicActivity.musicList.get(1)).sourceLink);
        assertEquals(View.INVISIBLE, music.loadingLayout.getVisibility());
        assertEquals("Still Night", holder(1).titleView.getText().toString());
    }

    @Test
    public void tappingALocalRowPlaysItAndTappingAgainStops() throws Exception {
        MusicViewHolder holder = holder(0);
        // The click marks the row at once by showing the use icon, but playback is posted to the
        // main looper, so that looper is idled before playback is checked.
        holder.itemLayout.performClick();
        assertEquals(View.VISIBLE, holder.useIcon.getVisibility());
        shadowOf(music.getMainLooper()).idle();
        assertTrue(music.adapter.player.isPlaying());
        assertEquals(View.GONE, holder.loadingSpinner.getVisibility());

        // A second tap on the playing row releases the player, leaving adapter.player null.
        holder.itemLayout.performClick();
        assertNull(music.adapter.player);
        assertEquals(View.GONE, holder.useIcon.getVisibility());
    }

    @Test
    public void tappingALocalRowThePlayerCannotOpenCollapsesItWithAMessage() throws Exception {
        // Registered for the same data source as open()'s media info, so setting this path on the
        // player throws.
        ShadowMediaPlayer.addException(DataSource.toDataSource(track.getAbsolutePath()), new IOException("unreadable"));
        MusicViewHolder holder = holder(0);
        holder.itemLayout.performClick();
        // Idling runs the failed start; the row ends with neither spinner nor use icon, and a
        // toast explains why.
        shadowOf(music.getMainLooper()).idle();
        assertEquals(View.GONE, holder.loadingSpinner.getVisibility());
        assertEquals(View.GONE, holder.useIcon.getVisibility());
        assertEquals("Cannot play this music", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAFeaturedRowDownloadsItToMusicOnlineAndPlaysIt() throws Exception {
        tab(1).performClick();
        assertTrue(Wait.until(() -> ListMusicActivity.musicList.size() == 2, 20));
        // The expected landing place of the download; registering it with the shadow player before
        // the tap lets playback start once the file is written.
        File saved = new File(AppUtils.getMusicOnlinePath("quiet_morning.mp3"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MusicViewHolder holder = holder(0);

        holder.itemLayout.performClick();

        // Download and playback run off the main thread, so this polls until the player reports
        // playing.
        assertTrue(Wait.until(() -> music.adapter.player != null && music.adapter.player.isPlaying(), 20));
        // The saved file sits in a folder named music_online directly under the parent of that
        // folder.
        assertEquals(new File(saved.getParentFile().getParentFile(), "music_online"), saved.getParentFile());
        // The saved file is byte-for-byte the server's stub file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/content/data_music_online/quiet_morning.mp3").toPath()),
                Files.readAllBytes(saved.toPath()));
        assertEquals(View.VISIBLE, holder.useIcon.getVisibility());
    }

    @Test
    public void browseOpensTheSystemChooserForAudio() {
        music.browseLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(music).getNextStartedActivityForResult();
        assertEquals(music.pickMusicRequestCode, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("audio/*", pick.getType());
    }

    @Test
    public void aPickedFileOpensTheTrimScreenWhichKeepsIt() {
        Intent picked = new Intent().setData(Uri.fromFile(track));
        // Feeds a file uri straight into onActivityResult, as the chooser would return it.
        music.onActivityResult(music.pickMusicRequestCode, Activity.RESULT_OK, picked);
        ShadowActivity.IntentForResult trim = shadowOf(music).getNextStartedActivityForResult();
        // 16 is the request code the trim screen runs under; MusicTrimTest sends its result back
        // with the same code.
        assertEquals(16, trim.requestCode);
        assertEquals(TrimMusicActicity.class.getName(), trim.intent.getComponent().getClassName());
        assertEquals(track.getAbsolutePath(), trim.intent.getStringExtra("link_music"));
        // For a picked file the name passed on is the file's own name, whereas a list row passes
        // its title.
        assertEquals(track.getName(), trim.intent.getStringExtra("name_music"));

        // Building the trim screen from that intent shows its extras are enough for it to stay
        // open.
        TrimMusicActicity screen = Robolectric.buildActivity(TrimMusicActicity.class, trim.intent).setup().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void useRefusesATrackShorterThanTheTemplateNeeds() throws Exception {
        // The track lasts 4000 and 4000 < 10000, so use is refused with a toast and nothing
        // starts.
        AppState.doneCount = 10000;
        MusicViewHolder holder = holder(0);
        holder.useIcon.performClick();
        assertEquals("Music too short", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(music).getNextStartedActivity());
    }

    @Test
    public void useOpensTheTrimScreenForALongEnoughTrack() throws Exception {
        // 2000 is within the track's 4000, so the trim screen opens.
        AppState.doneCount = 2000;
        MusicViewHolder holder = holder(0);
        holder.useIcon.performClick();
        ShadowActivity.IntentForResult trim = shadowOf(music).getNextStartedActivityForResult();
        assertEquals(16, trim.requestCode);
        assertEquals(track.getAbsolutePath(), trim.intent.getStringExtra("link_music"));
        // From a row, name_music is the title column, not a file name.
        assertEquals("Morning Song", trim.intent.getStringExtra("name_music"));
    }

    private View tab(int index) {
        // cardContent holds one group per tab, with the clickable view as each group's first
        // child: index 0 is local and 1 is featured.
        return ((ViewGroup) music.cardContent.getChildAt(index)).getChildAt(0);
    }

    /**
     * Idles queued work, then forces a 720x1280 measure and layout so the RecyclerView binds its
     * rows. Without that layout, findViewHolderForAdapterPosition returns null, and callers use
     * the result without checking.
     */
    private MusicViewHolder holder(int position) {
        shadowOf(music.getMainLooper()).idle();
        music.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        music.recyclerView.layout(0, 0, 720, 1280);
        return (MusicViewHolder) music.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
