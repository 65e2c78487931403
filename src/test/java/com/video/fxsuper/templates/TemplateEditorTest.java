/*
 * Tests the type 1 editor against the fx1_1 template, copied from the stubs folder into the app's
 * effect path. open() installs the template, starts the editor with its intent extras, waits for
 * the loader's TextureView and then hands it a surface by hand. returnPhotos() runs a real gallery
 * screen from the editor's request and feeds the gallery's result back. The tests cover the photo
 * prompt, the gallery limit, the intro shown once, replacing and removing music under request code
 * 304, and the hand-off to the save screen with encoding on. open(), install() and returnPhotos()
 * are public because the music and save-screen tests reuse them.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;

import com.video.fxsuper.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.stream.Stream;

import app.listeners.AppState;
import app.storage2.AppUtils;

/** The type 1 editor (templates.MainActivity) and its click router app.listeners.MainClickListener. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditorTest {

    @Test
    public void loadsTheTemplateAndAsksForItsPhotos() throws Exception {
        MainActivity editor = open("1", "fx1_1");
        // fx1_1 asks for two photos: failCount and pageList both hold 2, and the prompt text says
        // so.
        assertEquals(2, AppState.failCount);
        assertEquals(2, AppState.pageList.size());
        assertEquals("Please select 2 photos", editor.selectPhotosText.getText().toString());
        assertTrue(editor.videoTextureView != null);
    }

    @Test
    public void pickingPhotosShowsThemAndTheIntroOnFirstUseOnly() throws Exception {
        MainActivity editor = open("1", "fx1_1");
        editor.selectPhotosText.performClick();
        // The prompt starts the gallery for a result, with limit_number equal to the photo count
        // of 2.
        Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(2, gallery.getIntExtra("limit_number", 0));

        returnPhotos(editor, GalleryActivityTest.photos(2));
        assertEquals(2, editor.thumbnailList.getChildCount());
        assertEquals(View.INVISIBLE, editor.selectPhotosText.getVisibility());
        // The first batch of photos starts the intro overlay.
        Intent intro = started(editor, ShowIntroActivity.class);
        assertNotNull(intro);

        // a tap closes the overlay for good
        ShowIntroActivity overlay = Robolectric.buildActivity(ShowIntroActivity.class, intro).setup().get();
        ((ViewGroup) overlay.findViewById(com.video.fxsuper.R.id.layout_root)).performClick();
        // After the overlay has been tapped, a second batch starts no intro, because the seen flag
        // persists.
        returnPhotos(editor, GalleryActivityTest.photos(2));
        assertNull(started(editor, ShowIntroActivity.class));
    }

    /** The screen of that class among those started since the last look (the gallery also starts the system picker). */
    private static Intent started(Activity activity, Class<?> screen) {
        // Drains every start recorded since the last look and keeps the last match, or null when
        // none matches, so later calls see only newer starts.
        Intent found = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found = next;
        }
        return found;
    }

    @Test
    public void replacingTheMusicShowsItsNameAndRemovingItGoesBack() throws Exception {
        MainActivity editor = open("1", "fx1_1");
        editor.replaceMusicLayout.performClick();
        ShadowActivity.IntentForResult list = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ListMusicActivity.class.getName(), list.intent.getComponent().getClassName());
        // 304 is the request code that the music list's result must come back under.
        assertEquals(304, list.requestCode);

        File track = new File(RuntimeEnvironment.getApplication().getCacheDir(), "song.aac");
        track.createNewFile();
        // The list's result carries the file path in new_music and the name to show in name_music.
        shadowOf(editor).receiveResult(list.intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", track.getPath()).putExtra("name_music", "song.aac"));
        assertEquals("song.aac", editor.replaceMusicText.getText().toString());
        // Once a surface is present, the editor has taken up the new track as AppState.lastPath
        // and shows the remove button.
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        assertEquals(track.getPath(), AppState.lastPath);
        assertEquals(View.VISIBLE, editor.deleteMusicButton.getVisibility());

        // Removing the music hides the button and restores the "Replace music" label.
        editor.deleteMusicButton.performClick();
        assertEquals(View.GONE, editor.deleteMusicButton.getVisibility());
        assertEquals("Replace music", editor.replaceMusicText.getText().toString());
    }

    @Test
    public void makingTheVideoOpensTheSaveScreenToEncode() throws Exception {
        MainActivity editor = open("1", "fx1_1");
        // The making button is the first clickable child of makingLayout, and it is looked up
        // before the photos come back.
        View making = findMaking(editor.makingLayout);
        returnPhotos(editor, GalleryActivityTest.photos(2));
        // Drains the intro start so that the lookup below sees only what the making click started.
        started(editor, ShowIntroActivity.class);
        making.performClick();
        Intent save = started(editor, SaveActivityMediaEncoder.class);
        assertEquals(SaveActivityMediaEncoder.class.getName(), save.getComponent().getClassName());
        // The save screen is told to encode, and the editor finishes behind it.
        assertTrue(save.getBooleanExtra("encode", false));
        assertTrue(editor.isFinishing());
    }

    /** The gallery's "next" with the photos picked, then its result back to the editor. */
    public static void returnPhotos(MainActivity editor, ArrayList<String> photos) throws Exception {
        // The gallery request is started again from the prompt so its intent can be replayed on a
        // real gallery.
        editor.selectPhotosText.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // A real GalleryActivity is built from that intent, the photos are picked and its next
        // button gets an ACTION_UP. The gallery's result code and intent then go back to the
        // editor as if the system had returned them.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        GalleryActivityTest.pick(gallery, photos);
        GalleryActivityTest.touch(GalleryActivityTest.nextButton(gallery), android.view.MotionEvent.ACTION_UP);
        // The gallery does not finish at once, so this polls, with a bound of 10, before its
        // result is read.
        assertTrue(Wait.until(gallery::isFinishing, 10));
        shadowOf(editor).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    private static View findMaking(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Returns the first child that has a click listener, or null when no child has one.
            if (layout.getChildAt(i).hasOnClickListeners()) return layout.getChildAt(i);
        }
        return null;
    }

    public static MainActivity open(String type, String link) throws Exception {
        install(type, link);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("source_link", link).putExtra("icon_link", link + ".png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The TextureView is not there right after setup(), so the editor is polled, with a bound
        // of 20, until it exists.
        assertTrue(Wait.until(() -> editor.videoTextureView != null, 20));
        // the loader's TextureView gets its surface on screen
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);
        return editor;
    }

    /** The template as the preview screen leaves it after the download. */
    public static void install(String type, String link) throws Exception {
        // Source is this type's and link's tree in the stubs folder; target is
        // AppUtils.getSourceEffectPath(link).
        Path from = new File("stubs/content/SUPER_FX/" + type + "/" + link).toPath();
        Path to = new File(AppUtils.getSourceEffectPath(link)).toPath();
        // Files.walk lists each directory before its contents, so directories are created before
        // files are copied into them. REPLACE_EXISTING lets a repeat install over the same path
        // succeed, and try-with-resources closes the walk.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // The relative path is passed as a string, so it is resolved against the target
                // folder.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
