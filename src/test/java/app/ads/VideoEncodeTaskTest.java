/*
 * Robolectric tests of the type-1 template editor's data loading and of the save screens'
 * VideoEncodeTask. The first test copies a stub template into storage, writes its own data2.txt,
 * opens MainActivity and checks the AppState values and FloatBox lists that result. The other
 * tests drive SaveActivityMediaEncoder and its per-template variants through
 * AppUtils.encoderHolder. They cover a missing input, an empty input, progress text and clamping,
 * and a full run of three frames that then plays. Custom shadows provide the codec input surface,
 * end of stream, EGL swaps, texture uploads and sample times. State lives in statics, so the
 * @After hook resets it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.View;

import app.config.AdConfig;
import app.listeners.AppState;
import app.listeners.FloatBox;
import app.storage.CircleProgressView;
import app.storage2.AppUtils;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.MainActivity;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.SaveActivityMediaEncoder;
import com.video.fxsuper.templates.TemplateEditorTest;
import com.video.fxsuper.templates.MUTIL_CUT_OUT.SaveActivityMediaEncoder_MULT_BODY;
import com.video.fxsuper.templates.cut_body_keep_bg.SaveActivityMediaEncoder_KEEP_BG;
import com.video.fxsuper.templates.echo_body.SaveActivityMediaEncoder_ECHO;
import com.video.fxsuper.templates.magic_new_transform_effect.SaveActivityMediaEncoder_Transform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;

/** The template loader of the type-1 editor (frame boxes of data<i>.txt) and the save screen's mode-2 encode: progress, failure, completion. */
@RunWith(RobolectricTestRunner.class)
public class VideoEncodeTaskTest {

    /**
     * JUnit runs this after every test, passed or failed, so no test leaks its template directory
     * or flags into the next one.
     */
    @After
    public void clean() throws Exception {
        // the storage root and these flags outlive the test: leave no template or running encode behind
        File template = new File(AppUtils.getSourceEffectPath("fx1_1"));
        if (template.isDirectory()) {
            // The files are deleted first because File.delete cannot remove a directory that still
            // has entries; the copy below creates no subdirectories.
            for (File file : template.listFiles()) file.delete();
            template.delete();
        }
        AdConfig.isCreating = false;
        AppState.resetState();
    }

    @Test
    public void theEditorLoadsOneBoxListPerSlotFromItsDataFiles() throws Exception {
        TestServer.start();
        File template = new File(AppUtils.getSourceEffectPath("fx1_1"));
        template.mkdirs();
        // Only regular files are copied; subdirectories of the stub template are skipped.
        for (File file : new File("stubs/content/SUPER_FX/1/fx1_1").listFiles()) {
            if (file.isFile()) Files.copy(file.toPath(), new File(template, file.getName()).toPath());
        }
        // slot 2: a line with an angle, one with an angle and a flag
        try (FileWriter writer = new FileWriter(new File(template, "data2.txt"))) {
            // The checks below expect each line's second to fifth numbers in left, top, right and
            // bottom and its sixth in extra. The leading number and the seventh on the second line
            // appear in no checked field.
            writer.write("0 10 20 45 80 30\n1 11 21 46 81 -15 1\n");
        }

        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("source_link", "fx1_1")).setup().get();

        // The loader finishes asynchronously, so the test polls until the prompt names the two
        // photos before reading AppState.
        assertTrue(Wait.until(() -> editor.selectPhotosText != null
                && "Please select 2 photos".equals(String.valueOf(editor.selectPhotosText.getText())), 30));
        assertEquals("fx1_1", AppState.currentPath);
        // The other tests set currentIndex and totalCount to these same 90 and 160 by hand when
        // they open a save screen without the editor.
        assertEquals(2, AppState.failCount);
        assertEquals(1000, AppState.doneCount);
        assertEquals(90, AppState.currentIndex);
        assertEquals(160, AppState.totalCount);
        assertEquals(2, AppState.pageList.size());
        ArrayList<?> first = (ArrayList<?>) AppState.pageList.get(0);
        // No data1.txt is written here, so slot 1's ten boxes come from the copied stub; its first
        // box sits at 0,0 with extra -1.
        assertEquals(10, first.size());
        assertBox((FloatBox) first.get(0), 0, 0, 45, 80, -1);
        ArrayList<?> second = (ArrayList<?>) AppState.pageList.get(1);
        assertEquals(2, second.size());
        // FileWriter overwrote any copied data2.txt, so slot 2 holds just the two lines written
        // above, in file order.
        assertBox((FloatBox) second.get(0), 10, 20, 45, 80, 30);
        assertBox((FloatBox) second.get(1), 11, 21, 46, 81, -15);
    }

    @Test
    public void theSaveScreensEncodeShowsClampedProgressAndStopsOnAnUnreadableInput() throws Exception {
        AppState.currentIndex = 90;
        AppState.totalCount = 160;
        // no template video: the screen says so and closes without starting an encode
        AppUtils.encoderHolder = null;
        SaveActivityMediaEncoder missing = Robolectric.buildActivity(SaveActivityMediaEncoder.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder.class).putExtra("encode", true)).setup().get();
        // Without KEY_LINK_VIDEO the screen toasts, finishes at once and leaves isCreating false.
        assertEquals("Video can't load", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
        assertNull(AppUtils.encoderHolder);
        assertFalse(AdConfig.isCreating);

        // a video file that holds no video
        File input = new File(AppUtils.buildSuperFxPath("preview.mp4"));
        input.getParentFile().mkdirs();
        // The file exists but is empty and holds no track, so the encode starts and then fails in
        // the background.
        input.createNewFile();
        SaveActivityMediaEncoder save = Robolectric.buildActivity(SaveActivityMediaEncoder.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveActivityMediaEncoder.class)
                        .putExtra("KEY_LINK_VIDEO", input.getPath()).putExtra("encode", true)).setup().get();
        VideoEncodeTask task = AppUtils.encoderHolder;
        // The task keeps the screen as its payload; its progress ring is the primary view of the
        // MultiTypeHolder in target.
        assertSame(save, task.payload);
        CircleProgressView progress = (CircleProgressView) ((app.dialogs.MultiTypeHolder) task.target).primary;

        // Called directly on the test thread: the text is rounded to one decimal, so 12.345678
        // shows as "12.3", while the ring keeps the exact value.
        task.onProgressUpdate(new Float[]{12.345678f});
        assertEquals("12.3", progress.getText());
        assertEquals(12.345678f, progress.getProgress(), 1e-4);
        // Past 100 the text still shows the raw 137.5, but the ring's progress is clamped to 100.
        task.onProgressUpdate(new Float[]{137.5f});
        assertEquals("137.5", progress.getText());
        assertEquals(100f, progress.getProgress(), 0);

        // the encode answers false and leaves the ring
        assertTrue(Wait.until(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED, 30));
        // 0 is View.VISIBLE. After this failed run isCreating stays true, unlike the successful
        // runs below, which clear it.
        assertEquals(Boolean.FALSE, task.get());
        assertEquals(0, progress.getVisibility());
        assertTrue(AdConfig.isCreating);
    }

    /**
     * These four shadows apply to this test only; the other tests run with Robolectric's stock
     * codec and extractor shadows.
     */
    @Test
    @Config(shadows = {VideoEncodeTaskTest.SurfaceCodec.class, VideoEncodeTaskTest.SwapToEncoder.class, VideoEncodeTaskTest.Uploads.class, VideoEncodeTaskTest.TimedSamples.class})
    public void makingTheVideoEncodesThePreviewWithThePhotosThenPlaysIt() throws Exception {
        MainActivity editor = TemplateEditorTest.open("1", "fx1_1");
        // the editor's preview: the template video with its music, made by ffmpeg
        assertTrue(Wait.until(() -> editor.videoPath != null, 60));
        String background = editor.videoPath;
        // Two photos, the slot count that the first test shows fx1_1 declares.
        TemplateEditorTest.returnPhotos(editor, GalleryActivityTest.photos(2));
        // the fakes read no file: the preview gets 3 video samples (one per 512-byte input buffer) and one audio sample
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(background), MediaFormat.createVideoFormat("video/avc", 90, 160), new byte[3 * 512]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(background), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), new byte[300]);
        // The decoder copies each input to its output and records the surface it is configured
        // with, which SurfaceCodec signals after every rendered frame.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(512, 512, new ShadowMediaCodec.CodecConfig.Codec() {
            public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) { out.put(in); }
            public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) { SurfaceCodec.decoderSurface = surface; }
        }));
        // The encoder copies each buffer through unchanged, so every encoded frame adds 512 bytes
        // to the output.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(512, 512, (in, out) -> out.put(in)));

        View making = null;
        // The button is found as the child of makingLayout that has a click listener; if several
        // have one, the last wins.
        for (int i = 0; i < editor.makingLayout.getChildCount(); i++) {
            if (editor.makingLayout.getChildAt(i).hasOnClickListeners()) making = editor.makingLayout.getChildAt(i);
        }
        making.performClick();
        Intent intent;
        // Skips any other activities the click started, up to the save screen's intent.
        do intent = shadowOf(editor).getNextStartedActivity(); while (!SaveActivityMediaEncoder.class.getName().equals(intent.getComponent().getClassName()));
        SaveActivityMediaEncoder save = Robolectric.buildActivity(SaveActivityMediaEncoder.class, intent).setup().get();
        VideoEncodeTask task = AppUtils.encoderHolder;
        CircleProgressView progress = (CircleProgressView) ((app.dialogs.MultiTypeHolder) task.target).primary;

        assertTrue(Wait.until(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED, 60));
        // Waited on after the task finishes; a successful run is marked by isCreating dropping
        // back to false.
        assertTrue(Wait.until(() -> !AdConfig.isCreating, 5));
        // The encode reads the editor's preview video and writes to the save screen's temporary
        // path.
        assertEquals(background, ((app.gallery.EncodeState) task.state).inputPath);
        assertEquals(save.tempVideoPath, ((app.gallery.EncodeState) task.state).outputPath);
        // each frame drew both picked photos; the muxer wrote the 3 frames and the copied audio
        assertTrue(Uploads.bitmaps.containsAll(AppState.cacheMap) && AppState.cacheMap.size() == 2);
        // Three 512-byte frames plus the 300-byte audio sample give 1836 bytes.
        assertEquals(3 * 512 + 300, new File(save.tempVideoPath).length());
        // the last frame is 1 s into the 1000 ms template, whose duration the file does not give here
        assertEquals("100.0", progress.getText());
        // TimedSamples places the three frames at 0, 500 and 1000 ms, so the last reaches 1000 of
        // 1000 ms and the text reads "100.0"; 4 is View.INVISIBLE.
        assertEquals(4, progress.getVisibility());
        // The finished file is handed to the VideoView as a file URI.
        assertEquals(android.net.Uri.fromFile(new File(save.tempVideoPath)).toString(), shadowOf(save.videoView).getVideoURIString());
    }

    @Test
    public void eachTemplateSaveScreenPlaysTheVideoOnceItsEncodeEnds() throws Exception {
        AppState.currentIndex = 90;
        AppState.totalCount = 160;
        File input = new File(AppUtils.buildSuperFxPath("preview.mp4"));
        input.getParentFile().mkdirs();
        input.createNewFile();
        // The same checks run for each variant screen; each assertion message names the screen so
        // a failure shows which one broke.
        for (Class<? extends android.app.Activity> screen : java.util.List.of(SaveActivityMediaEncoder_ECHO.class,
                SaveActivityMediaEncoder_Transform.class, SaveActivityMediaEncoder_KEEP_BG.class, SaveActivityMediaEncoder_MULT_BODY.class)) {
            android.app.Activity save = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                    .putExtra("KEY_LINK_VIDEO", input.getPath()).putExtra("encode", true)).setup().get();
            VideoEncodeTask task = AppUtils.encoderHolder;
            assertSame(save, task.payload);
            // the fakes decode nothing: once the run gives up, it ends as a finished encode would
            assertTrue(Wait.until(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED, 30));
            // Called by hand with TRUE on the test thread to run the success path.
            task.onPostExecute(Boolean.TRUE);

            // Read by reflection using the field name, so each screen class must keep a field
            // called videoView.
            android.widget.VideoView view = ReflectionHelpers.getField(save, "videoView");
            assertEquals(screen.getSimpleName(), android.net.Uri.fromFile(new File(((app.gallery.EncodeState) task.state).outputPath)).toString(),
                    shadowOf(view).getVideoURIString());
            // The prepared callback is fired by hand, after which the screen's video must be
            // playing.
            shadowOf(view).getOnPreparedListener().onPrepared(null);
            assertTrue(screen.getSimpleName(), view.isPlaying());
            assertFalse(AdConfig.isCreating);
            // share and delete act on the screen's videoPath: the video just made, not the preview
            assertEquals(screen.getSimpleName(), ((app.gallery.EncodeState) task.state).outputPath, ReflectionHelpers.getField(save, "videoPath"));
        }
    }

    /**
     * The device pipes the fakes leave out: the encoder's input surface, its end-of-stream signal,
     * and a decoder frame rendered to a surface reaching that surface's SurfaceTexture listener.
     */
    @Implements(MediaCodec.class)
    public static class SurfaceCodec extends ShadowMediaCodec {
        /**
         * Static so the decoder's configure callback, which runs on another object, can hand its
         * surface over to this shadow.
         */
        static Surface decoderSurface;
        @RealObject MediaCodec codec;

        @Implementation
        protected Surface createInputSurface() {
            // A new SurfaceTexture gives the encoder an input surface that EGL can draw into.
            return new Surface(new SurfaceTexture(0));
        }

        @Implementation
        protected void signalEndOfInputStream() {
            // Queues an empty input buffer carrying the end-of-stream flag, so the fake encoder's
            // output reaches end of stream.
            codec.queueInputBuffer(codec.dequeueInputBuffer(0), 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }

        @Override
        @Implementation
        protected void releaseOutputBuffer(int index, boolean render) {
            // The stock release runs first; after that, only a rendered frame fires the
            // frame-available event on the decoder surface's texture.
            super.releaseOutputBuffer(index, render);
            if (render) {
                // postEventFromNative is SurfaceTexture's static event entry, reached by
                // reflection with a weak reference to the texture.
                ReflectionHelpers.callStaticMethod(SurfaceTexture.class, "postEventFromNative", ReflectionHelpers.ClassParameter.from(
                        WeakReference.class, new WeakReference<>(shadowOf(decoderSurface).getSurfaceTexture())));
            }
        }
    }

    /** Samples half a second apart. */
    @Implements(android.media.MediaExtractor.class)
    public static class TimedSamples extends ShadowMediaExtractor {
        private long time;

        @Implementation
        protected long getSampleTime() {
            // Returns this shadow's own running time instead of a recorded timestamp, so the first
            // sample is at 0.
            return time;
        }

        @Override
        @Implementation
        protected boolean advance() {
            // Each advance adds 500000 µs, so the samples fall at 0, 0.5 s and 1 s.
            time += 500_000;
            return super.advance();
        }
    }

    /** A swapped EGL window surface hands its frame to the encoder whose input surface it draws into. */
    @Implements(android.opengl.EGL14.class)
    public static class SwapToEncoder extends org.robolectric.shadows.ShadowEGL14 {
        @Implementation
        protected static boolean eglSwapBuffers(android.opengl.EGLDisplay display, android.opengl.EGLSurface surface) {
            // Reaches the encoder through the running task's state, so this works only while
            // encoderHolder holds the current encode.
            MediaCodec encoder = ((app.gallery.EncodeState) AppUtils.encoderHolder.state).videoEncoder;
            // Each swap queues one 512-byte input buffer at time 0, the encoder's buffer size,
            // which is why the output grows by 512 bytes per frame.
            encoder.queueInputBuffer(encoder.dequeueInputBuffer(0), 0, 512, 0, 0);
            return true;
        }
    }

    /** Records the bitmaps drawn into textures. */
    @Implements(android.opengl.GLUtils.class)
    public static class Uploads {
        /**
         * A CopyOnWriteArrayList, so uploads made from the encode's thread can be read safely by
         * the test thread.
         */
        static final java.util.List<Object> bitmaps = new java.util.concurrent.CopyOnWriteArrayList<>();

        @Implementation
        protected static void texImage2D(int target, int level, android.graphics.Bitmap bitmap, int border) {
            // Only records the bitmap; no texture is created.
            bitmaps.add(bitmap);
        }
    }

    /**
     * A delta of 0 demands exact float equality; w and h are checked against right and bottom as
     * they appear in the data file.
     */
    private static void assertBox(FloatBox box, float x, float y, float w, float h, float angle) {
        assertEquals(x, box.left, 0);
        assertEquals(y, box.top, 0);
        assertEquals(w, box.right, 0);
        assertEquals(h, box.bottom, 0);
        assertEquals(angle, box.extra, 0);
    }
}
