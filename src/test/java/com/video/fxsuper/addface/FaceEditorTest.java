/*
 * Robolectric tests that drive the add-face editor through its real screens and feed each screen's
 * result back by hand. open() installs the type 2 template, rewrites its info file for the wanted
 * number of photo slots, builds the editor and calls its surface callback itself. pickPhotos()
 * then walks the select button, the gallery, the system picker's answer and "next", and returns
 * the next request the editor starts. crop() confirms that crop screen and returns its result. The
 * helpers must run in that order, and the assertions read static state left behind, such as
 * AppState.queueList and GalleryActivityFace.bucketList.
 */
package com.video.fxsuper.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.GalleryActivityTest;
import com.video.fxsuper.templates.ListMusicActivity;
import com.video.fxsuper.templates.MainFaceActivity;
import com.video.fxsuper.templates.TemplateEditorTest;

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
import java.nio.file.Files;
import java.util.ArrayList;

import app.gallery.CropActivityRef;
import app.listeners.AppState;
import app.listeners.FaceClickListener;
import app.storage2.AppUtils;
import dialogs.ProgressDialogs;

/** The add-face editor (type 2): pick photos, crop each face, preview, music, and "make video". */
@RunWith(RobolectricTestRunner.class)
public class FaceEditorTest {

    @Before
    public void setUp() throws Exception {
        // Every media source reports a 1000 ms duration and a zero preparation delay, so each
        // player the editor creates prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the crop screen's photo filters ask for OpenGL ES 2.0 (they don't draw here)
        ConfigurationInfo gles = new ConfigurationInfo();
        // The version packs the major number into the high 16 bits and the minor number into the
        // low 16 bits, so this value is 2.0.
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        FreshStorage.use();
    }

    @Test
    public void galleryHandsThePhotosPickedInTheSystemPickerToTheCropScreen() throws Exception {
        MainFaceActivity editor = open(1);
        ArrayList<String> photos = GalleryActivityTest.photos(1);

        // Here the request returned after the gallery's result is the crop screen's, because one
        // photo was picked.
        ShadowActivity.IntentForResult crop = pickPhotos(editor, photos);

        assertEquals(CropFaceActivity.class.getName(), crop.intent.getComponent().getClassName());
        // 384 is the crop request code, and key_photo 0 names the first queued photo.
        assertEquals(384, crop.requestCode);
        assertEquals(0, crop.intent.getIntExtra("key_photo", -1));
        assertEquals(1, GalleryActivityFace.bucketList.size());
        // The gallery keeps one bucket entry per picked photo, and that entry is a path to a real
        // file.
        assertTrue(new File((String) GalleryActivityFace.bucketList.get(0)).isFile());
    }

    @Test
    public void eachFaceIsCroppedInTurnThenThePreviewShowsTheFaces() throws Exception {
        MainFaceActivity editor = open(2);
        ShadowActivity.IntentForResult request = pickPhotos(editor, GalleryActivityTest.photos(2));

        // With two faces, face 0's result starts another crop request for key_photo 1 with the
        // same code 384. Face 1's result starts nothing, which is why the loop ends on a null
        // request.
        for (int face = 0; face < 2; face++) {
            assertEquals(face, request.intent.getIntExtra("key_photo", -1));
            crop(editor, request);
            request = shadowOf(editor).getNextStartedActivityForResult();
            if (face == 0) assertEquals(384, request.requestCode);
        }

        assertNull(request);
        assertEquals(2, AppState.queueList.size());
        // After cropping, the queue entry is a path under the face source folder.
        assertTrue(((String) AppState.queueList.get(1)).startsWith(AppUtils.getFaceSourceDir()));
        // back on screen, the preview is laid out again with the cropped faces
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(editor.videoPath.endsWith("fx2_1/data/video.mp4"));
        // the player's prepared event starts playback; each new frame places every face on its box
        shadowOf(editor.mediaPlayer).invokePreparedListener();
        // A null texture stands for one new frame, and it is this frame that places the face
        // views.
        editor.onSurfaceTextureUpdated(null);
        for (int face = 0; face < 2; face++) {
            ImageView view = editor.imageViews.get(face);
            assertTrue(AppState.historyList.get(face) instanceof Bitmap);
            assertSame(AppState.historyList.get(face), ((BitmapDrawable) view.getDrawable()).getBitmap());
            // A positive width shows that the view was sized to its box, not left unmeasured.
            assertTrue(view.getLayoutParams().width > 0);
        }
    }

    @Test
    public void replacingTheMusicRemuxesThePreviewAndAMissingTrackFallsBackToTheTemplatesSound() throws Exception {
        MainFaceActivity editor = open(1);
        // This builds a real two-second 440 Hz AAC tone with the host's ffmpeg, so ffmpeg must be
        // on the PATH and must exit with code 0.
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.aac");
        Process p = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-c:a", "aac", song.getPath()).redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        assertEquals(0, p.waitFor());

        chooseMusic(editor, song.getPath());
        assertTrue(ProgressDialogs.dialog.isShowing());
        // The remux runs behind a progress dialog, so the test waits until the dialog closes and
        // fails if the wait gives up.
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        File[] made = new File(AppUtils.getOutTempVideoDir()).listFiles((dir, name) -> name.endsWith("new_audio.mp4"));
        // Exactly one non-empty new_audio.mp4 exists in the temp video folder.
        assertTrue(made.length == 1 && made[0].length() > 0);
        assertEquals(song.getPath(), AppState.lastPath);
        // the preview plays the remuxed video, and making the video hands that one on
        assertEquals(DataSource.toDataSource(made[0].getPath()), shadowOf(editor.mediaPlayer).getDataSource());
        // The editor now points videoPath at the remuxed file, so "make video" hands on the file
        // with the new track.
        assertEquals(made[0].getPath(), editor.videoPath);

        // back on screen after another step, the preview is remuxed with the chosen track again
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        File[] again = new File(AppUtils.getOutTempVideoDir()).listFiles((dir, name) -> name.endsWith("new_audio.mp4"));
        // There is still exactly one new_audio.mp4, so repeated remuxes do not leave extra files
        // behind.
        assertTrue(again.length == 1 && again[0].length() > 0);
        assertEquals(DataSource.toDataSource(again[0].getPath()), shadowOf(editor.mediaPlayer).getDataSource());

        // Appending ".gone" names a file that doesn't exist, so the editor takes the template's
        // own sound path for fx2_1 instead.
        chooseMusic(editor, song.getPath() + ".gone");
        assertEquals(AppUtils.getSourceSoundPath("fx2_1"), AppState.lastPath);
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
    }

    @Test
    public void makingTheVideoNeedsTheFacesThenOpensTheSaveScreenToEncode() throws Exception {
        MainFaceActivity editor = open(1);
        // Action 2 of the editor's click router is "make video". The view is found by its listener
        // rather than by an id.
        View making = find(editor.getWindow().getDecorView(), 2);
        making.performClick();
        // With no faces yet, the click only shows a toast and starts nothing.
        assertEquals("Please select photos", ShadowToast.getTextOfLatestToast());

        crop(editor, pickPhotos(editor, GalleryActivityTest.photos(1)));
        making.performClick();

        Intent save = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveActivityMediaEncoderFace.class.getName(), save.getComponent().getClassName());
        // The save screen is started in encode mode with the editor's current videoPath, and the
        // editor finishes itself.
        assertTrue(save.getBooleanExtra("encode", false));
        assertEquals(editor.videoPath, save.getStringExtra("KEY_LINK_VIDEO"));
        assertTrue(editor.isFinishing());
    }

    /** The editor on the face template, its slots widened to the given number of faces. */
    private static MainFaceActivity open(int faces) throws Exception {
        // The template is installed fresh for each call, so any edits made below start from the
        // installed text.
        TemplateEditorTest.install("2", "fx2_1");
        File dir = new File(AppUtils.getSourceEffectPath("fx2_1"));
        File info = new File(dir, "infor.txt");
        // The file must contain "number_photo 1" exactly, or the slot count stays unchanged.
        String text = new String(Files.readAllBytes(info.toPath())).replace("number_photo 1", "number_photo " + faces);
        // Slot 2 gets a 90x160 image size and its own data file, copied from slot 1's.
        Files.write(info.toPath(), (text + "\nsize_image_2 90x160\n").getBytes());
        Files.copy(new File(dir, "data1.txt").toPath(), new File(dir, "data2.txt").toPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainFaceActivity.class)
                .putExtra("source_link", "fx2_1").putExtra("icon_link", "fx2_1.png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        MainFaceActivity editor = Robolectric.buildActivity(MainFaceActivity.class, intent).setup().get();
        // The texture view is assigned after setup returns, so the helper waits for it before
        // using it.
        assertTrue(Wait.until(() -> editor.textureView != null, 20));
        // Robolectric never makes a real surface, so the callback is called by hand, at the size
        // written into the info file.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        return editor;
    }

    /** "Select photos", the system picker's answer, "next", and the gallery's result back to the editor. */
    private static ShadowActivity.IntentForResult pickPhotos(MainFaceActivity editor, ArrayList<String> photos) throws Exception {
        editor.selectPhotosText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // 256 is the gallery request, and its limit must equal the number of photos being picked.
        assertEquals(256, request.requestCode);
        assertEquals(photos.size(), request.intent.getIntExtra("limit_number", 0));
        GalleryActivityFace gallery = Robolectric.buildActivity(GalleryActivityFace.class, request.intent).setup().get();
        // As soon as it is set up, the gallery launches the system picker, and this is that
        // request.
        ShadowActivity.IntentForResult picker = shadowOf(gallery).getNextStartedActivityForResult();
        Intent picked = new Intent().setData(Uri.fromFile(new File(photos.get(0))));
        // A single photo comes back only as the intent's data. For several photos, a ClipData
        // holds all of them in order, with the first one also kept as the data.
        if (photos.size() > 1) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(new File(photos.get(0))));
            for (int i = 1; i < photos.size(); i++) clip.addItem(new ClipData.Item(Uri.fromFile(new File(photos.get(i)))));
            picked.setClipData(clip);
        }
        shadowOf(gallery).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // The gallery loads the selection off the main flow, so the helper waits until every photo
        // is selected.
        assertTrue(Wait.until(() -> GalleryActivityFace.selectedImages.size() == photos.size(), 10));
        GalleryActivityTest.touch(GalleryActivityTest.nextButton(gallery), MotionEvent.ACTION_UP);
        assertTrue(Wait.until(gallery::isFinishing, 10));
        // The gallery's result code and intent are passed to the editor as the answer to its 256
        // request.
        shadowOf(editor).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** The crop screen's OK, and its result back to the editor. */
    private static void crop(MainFaceActivity editor, ShadowActivity.IntentForResult request) throws Exception {
        CropFaceActivity crop = Robolectric.buildActivity(CropFaceActivity.class, request.intent).setup().get();
        // Action 0 of the crop screen's listener is its OK button. Saving the crop can take time,
        // hence the 30 wait limit.
        find(crop.getWindow().getDecorView(), 0).performClick();
        assertTrue(Wait.until(crop::isFinishing, 30));
        shadowOf(editor).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    private static void chooseMusic(MainFaceActivity editor, String track) {
        // Action 4 opens the music list, whose request code is 304.
        find(editor.getWindow().getDecorView(), 4).performClick();
        ShadowActivity.IntentForResult list = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ListMusicActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(304, list.requestCode);
        // The result carries the full track path as new_music and only its file name as
        // name_music.
        shadowOf(editor).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", track).putExtra("name_music", new File(track).getName()));
    }

    /** The view whose click listener is the given action of the editor's router or the crop screen's. */
    private static View find(View view, int action) {
        // The search is depth-first and returns the first match in child order, or null if nothing
        // matches. Both listener types are checked because the editor's router and the crop screen
        // number their actions separately.
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener instanceof FaceClickListener && ((FaceClickListener) listener).action == action) return view;
        if (listener instanceof CropActivityRef && ((CropActivityRef) listener).kind == action) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), action);
                if (found != null) return found;
            }
        }
        return null;
    }
}
