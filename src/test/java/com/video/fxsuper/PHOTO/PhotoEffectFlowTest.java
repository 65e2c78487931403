/*
 * Runs the photo-effect screens one at a time against the local content server and effect folders
 * copied from stubs/content/SPIRAL. Setup makes the storage folders, reports OpenGL ES 2 support,
 * clears FileProvider's cached roots and copies a background image in as the user's photo. Most
 * screens read their input from static fields in AppState, so each test sets them before building
 * its activity: statusText takes the effect name, indexA the art type, cacheList decoded photos
 * and historyList picked paths. Background work is awaited by polling with Wait.until, and results
 * are read from the shadow activity's result code and started intents.
 */
package com.video.fxsuper.PHOTO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import androidx.core.content.FileProvider;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import java.util.Map;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.video.fxsuper.PHOTO.photospiral.DownloadTransperentActivity;
import com.video.fxsuper.PHOTO.photospiral.GalleryActivityCutBody;
import com.video.fxsuper.PHOTO.photospiral.MainDesignPhotoActivity;
import com.video.fxsuper.PHOTO.photospiral.ProcessingCutActivity;
import com.video.fxsuper.PHOTO.photospiral.SaveAndShowActivity;
import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.ads.AppState;
import app.storage.StoragePaths;

/** The photo-effect steps after the home: download, pick, cut, design, export, share and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoEffectFlowTest {
    /**
     * A path relative to the working directory the tests run in.
     */
    private static final File CONTENT = new File("stubs/content/SPIRAL");
    private File photo;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        StoragePaths.createFolders();
        // GPUImage asks for OpenGL ES 2 (its filtering still does not run here)
        ConfigurationInfo gl = new ConfigurationInfo();
        // 0x20000 encodes OpenGL ES version 2.0, with the major version in the high 16 bits.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // FileProvider keeps its roots from the first test's storage folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The photo is copied anew for each test, replacing the earlier copy.
        photo = new File(StoragePaths.baseDir, "my_photo.png");
        Files.copy(new File(CONTENT, "spiral1/background.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The effect as the download step leaves it under source_effect. */
    private static void installEffect(String name) throws Exception {
        // Copies only the top-level entries of the effect folder into the effect path the design
        // screen reads.
        File folder = new File(StoragePaths.getEffectPath(name));
        folder.mkdirs();
        for (File f : new File(CONTENT, name).listFiles()) {
            Files.copy(f.toPath(), new File(folder, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void downloadUnzipsTheEffectAndReturnsOk() throws Exception {
        // Reads the server's download count first so the increase can be checked at the end.
        int downloads = PhotoHomeTest.serverCount("spiral2", "download_count");
        Intent start = new Intent().putExtra("source_link", "spiral2");
        DownloadTransperentActivity download = Robolectric.buildActivity(DownloadTransperentActivity.class, start).setup().get();
        // The screen finishes itself once the download and unpack are done.
        assertTrue(Wait.until(download::isFinishing, 30));
        assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
        File effect = new File(StoragePaths.getEffectPath("spiral2"));
        assertTrue(new File(effect, "infor.txt").isFile());
        assertTrue(new File(effect, "background.png").isFile());
        assertTrue(new File(effect, "mask.png").isFile());
        // No spiral2.ip file may be left in source_effect after unpacking.
        assertFalse(new File(StoragePaths.baseDir + "/source_effect/spiral2.ip").exists());
        // The count reaches the server later than the result, so it is polled.
        assertTrue(Wait.until(() -> PhotoHomeTest.serverCount("spiral2", "download_count") == downloads + 1, 20));
    }

    @Test
    public void theGalleryHandsOnThePickedPhoto() throws Exception {
        Intent start = new Intent().putExtra("limit_number", 1);
        GalleryActivityCutBody gallery = Robolectric.buildActivity(GalleryActivityCutBody.class, start).setup().get();
        // The gallery starts a picker during setup; the test answers it with the photo's file URI.
        Intent picker = shadowOf(gallery).getNextStartedActivityForResult().intent;
        shadowOf(gallery).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Wait.until(() -> gallery.imageList != null && !gallery.imageList.isEmpty(), 20));
        // The picked photo may already be selected; if not, clicking the first grid item selects
        // it, so the count is 1 either way.
        if (GalleryActivityCutBody.selectedPaths.isEmpty()) {
            gallery.gridView.performItemClick(null, 0, 0);
        }
        assertEquals(1, GalleryActivityCutBody.selectedPaths.size());
        View next = findNextArrow(gallery.countView);
        tap(next);
        assertTrue(Wait.until(gallery::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The selection is passed on through AppState.historyList, and its first path must be a
        // real file.
        assertEquals(GalleryActivityCutBody.selectedPaths, AppState.historyList);
        assertTrue(new File((String) AppState.historyList.get(0)).isFile());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the start command's mode: the photo is really decoded
    public void theCutStepDecodesThePickedPhoto() throws Exception {
        // Sets historyList as the gallery step leaves it.
        AppState.historyList.clear();
        AppState.historyList.add(photo.getPath());
        ProcessingCutActivity cut = Robolectric.buildActivity(ProcessingCutActivity.class, new Intent().putExtra("limit_number", 1)).setup().get();
        assertTrue(Wait.until(cut::isFinishing, 20));
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertEquals(1, AppState.cacheList.size());
        // The cached bitmap has the same width as a direct decode of the file.
        assertEquals(android.graphics.BitmapFactory.decodeFile(photo.getPath()).getWidth(), ((android.graphics.Bitmap) AppState.cacheList.get(0)).getWidth());
    }

    @Test
    public void designLayersThePhotoDragsItAndExportsAPng() throws Exception {
        MainDesignPhotoActivity design = openDesign("spiral1", 1);
        assertNotNull(design.previewLayout);
        long now = SystemClock.uptimeMillis();
        // The expected margins 50 and 30 are the drag's offsets, 150 − 100 and 130 − 100.
        design.transformView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        design.transformView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 130, 0));
        android.view.ViewGroup.MarginLayoutParams moved = (android.view.ViewGroup.MarginLayoutParams) design.transformView.getLayoutParams();
        assertEquals(50, moved.leftMargin);
        assertEquals(30, moved.topMargin);
        // the export icon in the top bar
        design.topBarLayout.getChildAt(1).performClick();
        // The export runs in the background, so the test polls for the started screen.
        assertTrue(Wait.until(() -> shadowOf(design).peekNextStartedActivity() != null, 20));
        Intent show = shadowOf(design).getNextStartedActivity();
        assertEquals(SaveAndShowActivity.class.getName(), show.getComponent().getClassName());
        File saved = new File(show.getStringExtra("link_save_bitmap"));
        // The PNG is saved in SPIRAL_MAGIC under baseDir, with spiral_img.png at the end of its
        // name.
        assertEquals(new File(StoragePaths.baseDir, "SPIRAL_MAGIC"), saved.getParentFile());
        assertTrue(saved.getName().endsWith("spiral_img.png"));
        // inJustDecodeBounds reads only the image header; a positive width shows the file decodes
        // as an image.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), bounds);
        assertTrue(saved.isFile() && bounds.outWidth > 0);
    }

    @Test
    public void aMaskArtIsLaidOutInTheMaskFrame() throws Exception {
        // Art type 2 builds the mask frame and preview image instead of the plain layering.
        MainDesignPhotoActivity design = openDesign("spiral3", 2);
        assertNotNull(design.maskLayout);
        assertNotNull(design.previewImage);
    }

    @Test
    public void aMaskArtWithoutItsInfoFileClosesTheEditor() throws Exception {
        // A copy of spiral3 in which infor.txt is left out.
        File folder = new File(StoragePaths.getEffectPath("spiral3_no_info"));
        folder.mkdirs();
        for (File f : new File(CONTENT, "spiral3").listFiles()) {
            if (!f.getName().equals("infor.txt")) {
                Files.copy(f.toPath(), new File(folder, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        AppState.statusText = "spiral3_no_info";
        AppState.indexA = 2;
        AppState.cacheList.clear();
        AppState.cacheList.add(BitmapFactory.decodeFile(photo.getPath()));
        MainDesignPhotoActivity design = Robolectric.buildActivity(MainDesignPhotoActivity.class).setup().get();
        // Without its info file the editor finishes itself.
        assertTrue(Wait.until(design::isFinishing, 20));
    }

    @Test
    public void aHeldPinchScalesAndTurnsThePhotoOnce() throws Exception {
        MainDesignPhotoActivity design = openDesign("spiral1", 1);
        long now = SystemClock.uptimeMillis();
        // The fingers start 100 px apart on a horizontal line: (200, 100) and (100, 100), a vector
        // of (−100, 0), length 100 at 180°.
        design.transformView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // the second finger lands 100 px to the left, then moves 100 px down and stays there
        design.transformView.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100));
        // Moving the second finger to (100, 200) gives the vector (−100, 100), length 100√2 at
        // 135°: scale √2 and rotation −45°. Repeating the same move twice more must not compound
        // either value.
        design.transformView.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 100, 200));
        design.transformView.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 100, 200));
        design.transformView.dispatchTouchEvent(twoFingers(now, MotionEvent.ACTION_MOVE, 100, 200));
        assertEquals(Math.sqrt(2), design.transformView.getScaleX(), 0.01);
        assertEquals(-45, design.transformView.getRotation(), 0.5);
    }

    /** The first finger at (200, 100), the second at (x, y). */
    private static MotionEvent twoFingers(long downTime, int action, float x, float y) {
        // Two pointers with ids 0 and 1; the event uses precision 1 for both axes and no buttons
        // or flags.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[0].x = 200;
        coords[0].y = 100;
        coords[1].x = x;
        coords[1].y = y;
        return MotionEvent.obtain(downTime, downTime + 20, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void anUnknownArtTypeClosesTheEditor() throws Exception {
        // Type 7 is not one of the art types the editor handles, so it must close.
        installEffect("spiral4");
        AppState.statusText = "spiral4";
        AppState.indexA = 7;
        MainDesignPhotoActivity design = Robolectric.buildActivity(MainDesignPhotoActivity.class).setup().get();
        assertTrue(Wait.until(design::isFinishing, 20));
    }

    @Test
    public void replacingThePhotoGoesThroughGalleryAndCut() throws Exception {
        MainDesignPhotoActivity design = openDesign("spiral1", 1);
        // the replace icon in the bottom bar
        design.bottomBarLayout.getChildAt(0).performClick();
        // The gallery is started for request 21; an OK answer then starts the cut screen for
        // request 22.
        ShadowActivity.IntentForResult gallery = shadowOf(design).getNextStartedActivityForResult();
        assertEquals(GalleryActivityCutBody.class.getName(), gallery.intent.getComponent().getClassName());
        assertEquals(21, gallery.requestCode);
        shadowOf(design).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult cut = shadowOf(design).getNextStartedActivityForResult();
        assertEquals(ProcessingCutActivity.class.getName(), cut.intent.getComponent().getClassName());
        assertEquals(22, cut.requestCode);
    }

    @Test
    public void theSavedPhotoIsSharedAsPngOrDeleted() throws Exception {
        // under this test's storage folder (StoragePaths.baseDir stays at the first test's one)
        File saved = new File(Environment.getExternalStorageDirectory(), "Fx_Super_PHOTO/SPIRAL_MAGIC/2026_01_01_00_00_00spiral_img.png");
        // The SPIRAL_MAGIC folder is made under this test's external storage before the photo is
        // copied in.
        saved.getParentFile().mkdirs();
        Files.copy(photo.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
        SaveAndShowActivity show = Robolectric.buildActivity(SaveAndShowActivity.class,
                new Intent().putExtra("link_save_bitmap", saved.getPath())).setup().get();
        // The footer is built after setup, so the test polls for it.
        assertTrue(Wait.until(() -> show.footerLayout != null, 20));
        // facebook, instagram, share, delete
        show.footerLayout.getChildAt(2).performClick();
        // Sharing starts a chooser wrapping a PNG intent that carries the file as its stream.
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Child 3 is delete, which shows a confirmation dialog instead of deleting at once.
        show.footerLayout.getChildAt(3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        FrameLayout root = dialog.findViewById(com.video.fxsuper.R.id.layout_root_dialog);
        // the OK half of the confirmation
        tap(root.getChildAt(root.getChildCount() - 1));
        // After OK the file is gone and the screen finishing.
        assertFalse(saved.exists());
        assertTrue(show.isFinishing());
    }

    /**
     * Installs the effect, sets the effect name, art type and decoded photo in AppState, starts
     * the editor and waits until its transformView exists.
     */
    private MainDesignPhotoActivity openDesign(String effect, int artType) throws Exception {
        installEffect(effect);
        AppState.statusText = effect;
        AppState.indexA = artType;
        AppState.cacheList.clear();
        AppState.cacheList.add(BitmapFactory.decodeFile(photo.getPath()));
        MainDesignPhotoActivity design = Robolectric.buildActivity(MainDesignPhotoActivity.class).setup().get();
        assertTrue(Wait.until(() -> design.transformView != null, 20));
        return design;
    }

    private static View findNextArrow(View countView) {
        // Relies on the order of children in the counter's parent bar, where index 1 is the next
        // arrow.
        android.view.ViewGroup bar = (android.view.ViewGroup) countView.getParent();
        // the bottom bar holds: thumbnails, next arrow, bin, counter
        return bar.getChildAt(1);
    }

    /**
     * Sends a raw down and up 50 ms apart at (1, 1) straight to the view, so its own touch
     * handling runs.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
