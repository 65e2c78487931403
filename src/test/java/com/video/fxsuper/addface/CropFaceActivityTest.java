/*
 * Robolectric tests of the face crop screen, run with native graphics so pixels are real. Setup
 * fakes OpenGL ES support and uses fresh storage. It then copies the fx2_1 template and writes a
 * photo whose left half is red and right half blue. It hands that photo on through the face
 * gallery's static lists and a background task. Each test opens the crop screen and presses a
 * button found by its listener's kind: kind 0 saves the masked face and returns its path, and kind
 * 1 mirrors the photo.
 */
package com.video.fxsuper.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.video.fxsuper.FreshStorage;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.gallery.CropActivityRef;
import tasks.MusicScanTask;
import app.listeners.AppState;
import app.storage2.AppUtils;

/** One face crop (request 384, extra key_photo): the masked face saved for the template's slot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFaceActivityTest {
    /**
     * Path of the picked photo written during setup.
     */
    private String photo;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // the device reports OpenGL ES 2.0, which the photo filters ask for (they don't draw here)
        ConfigurationInfo gles = new ConfigurationInfo();
        gles.reqGlEsVersion = 0x20000;
        // The device configuration is set before any activity queries the activity manager.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        // Gives each test empty app storage.
        FreshStorage.use();
        File template = new File(AppUtils.getSourceEffectPath("fx2_1"));
        template.mkdirs();
        // Copies only the template's plain files, skipping subfolders; REPLACE_EXISTING lets a
        // rerun overwrite them.
        for (File file : new File("stubs/content/SUPER_FX/2/fx2_1").listFiles()) {
            if (file.isFile()) Files.copy(file.toPath(), new File(template, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Makes fx2_1 the template whose slot size the crop uses.
        AppState.currentPath = "fx2_1";
        // a picked photo, left half red and right half blue
        Bitmap picked = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        // Columns 0–99 are red and 100–199 blue, so pixel (0,0) is red and (199,0) is blue.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 300; y++) picked.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
        photo = new File(AppUtils.getSourceEffectDir(), "picked.png").getPath();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG at quality 100 is lossless, so the exact colours survive for the flip checks.
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the face gallery hands the pick on
        GalleryActivityFace.selectedImages.clear();
        GalleryActivityFace.selectedImages.add(photo);
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        // Task kind 4 hands the pick on and finishes the throwaway activity, which is the signal
        // the test waits for.
        new MusicScanTask(4, gallery).execute();
        assertTrue(Wait.until(gallery::isFinishing, 10));
    }

    @Test
    public void okSavesTheMaskedFaceAtTheSlotSizeAndReturnsIt() throws Exception {
        CropFaceActivity crop = open();

        // Kind 0 is the button that saves the crop.
        click(crop, 0);

        // The save runs in the background; the screen finishes once the result is set.
        assertTrue(Wait.until(crop::isFinishing, 30));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String face = shadowOf(crop).getResultIntent().getStringExtra("link_new_face");
        assertTrue(face, new File(face).isFile());
        // The face is saved under the face source directory.
        assertTrue(face.startsWith(AppUtils.getFaceSourceDir()));
        byte[] png = Files.readAllBytes(new File(face).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // the slot's square (infor.txt), masked
        assertEquals(160, saved.getWidth());
        assertEquals(160, saved.getHeight());
        // the editor then reads the cropped face in place of the picked photo
        assertEquals(face, GalleryActivityFace.bucketList.get(0));
        assertTrue(GalleryActivityFace.albumPaths.get(0) instanceof Bitmap);
    }

    @Test
    public void flipMirrorsThePhoto() {
        CropFaceActivity crop = open();
        assertEquals(Color.RED, crop.cropView.getBitmap().getPixel(0, 0));

        click(crop, 1);

        Bitmap flipped = crop.cropView.getBitmap();
        // After mirroring, the left edge is blue and the right edge red, the reverse of before.
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(flipped.getWidth() - 1, 0));
    }

    private static CropFaceActivity open() {
        // key_photo 0 selects the first and only picked entry, which the OK test later checks at
        // bucketList index 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropFaceActivity.class).putExtra("key_photo", 0);
        return Robolectric.buildActivity(CropFaceActivity.class, intent).setup().get();
    }

    private static void click(CropFaceActivity crop, int kind) {
        // Searches the whole window, because the buttons are told apart by their listener, not by
        // an id.
        View view = find(crop.getWindow().getDecorView(), kind);
        if (view == null) throw new AssertionError("no button " + kind);
        view.performClick();
    }

    private static View find(View view, int kind) {
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        // A depth-first walk returns the first view, parent before children, whose click listener
        // is a CropActivityRef of the wanted kind.
        if (listener instanceof CropActivityRef && ((CropActivityRef) listener).kind == kind) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), kind);
                if (found != null) return found;
            }
        }
        return null;
    }
}
