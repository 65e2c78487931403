package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.photopicker.PhotoPickerActivity;
import com.video.fxsuper.templates.GalleryActivity;

import models.SelectedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The gallery's album list (mode 0) and the photos of the album (mode 1), built from the picked files. */
@RunWith(RobolectricTestRunner.class)
public class GalleryLoaderTest {

    @Test
    public void picksMakeOneAlbumAndTheirPhotosInPickOrderKeepingTheSelection() throws Exception {
        ActivityController<GalleryActivity> screen = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("limit_number", 2)).setup();
        GalleryActivity gallery = screen.get();
        settle(gallery);
        File folder = new File(System.getProperty("java.io.tmpdir"), "fx-gallery-" + System.nanoTime());
        folder.mkdirs();
        String a = touch(new File(folder, "a.jpg"));
        String b = touch(new File(folder, "b.jpg"));
        String gone = new File(folder, "gone.jpg").getPath();
        PhotoPickerActivity picker = gallery;
        picker.selectedPaths = new ArrayList<>(Arrays.asList(a, b, gone));

        new GalleryLoader(gallery, 0).run();
        // the list is refilled on the gallery's handler, ahead of its 2002 message
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.items.size());
        assertEquals("Selected photos", gallery.items.get(0).name);
        assertEquals(a, gallery.items.get(0).path);
        // the single album opens by itself and loads its photos on the screen's own thread
        settle(gallery);

        gallery.imagePaths = new ArrayList<>();
        gallery.imagePaths.add(new SelectedImage(2, "b.jpg", b, true));
        gallery.imagePaths.add(new SelectedImage(1, "a.jpg", a, false));
        new GalleryLoader(gallery, 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        // the missing pick is dropped; the others come in pick order with ids 1.. and b stays selected
        assertEquals(2, gallery.imagePaths.size());
        assertEquals(a, gallery.imagePaths.get(0).path);
        assertEquals("a.jpg", gallery.imagePaths.get(0).title);
        assertEquals(1, gallery.imagePaths.get(0).id);
        assertFalse(gallery.imagePaths.get(0).selected);
        assertEquals(b, gallery.imagePaths.get(1).path);
        assertEquals(2, gallery.imagePaths.get(1).id);
        assertTrue(gallery.imagePaths.get(1).selected);

        // an album whose cover (the first pick) is gone is not listed
        picker.selectedPaths = new ArrayList<>(Arrays.asList(gone, a));
        new GalleryLoader(gallery, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gallery.items.isEmpty());
        screen.pause().stop().destroy();
    }

    /** Lets the screen's own loads end, so only this test's refills are queued after it. */
    private static void settle(GalleryActivity gallery) {
        shadowOf(Looper.getMainLooper()).idle();
        gallery.stopLoadThread();
        gallery.stopSecondLoadThread();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String touch(File file) throws Exception {
        assertTrue(file.createNewFile());
        return file.getPath();
    }
}
