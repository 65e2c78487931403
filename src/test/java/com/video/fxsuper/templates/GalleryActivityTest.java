/*
 * Tests for templates.GalleryActivity, the photo picker of the type 1 and type 5 editors, plus
 * public helpers that the face editor tests reuse. photos() writes blank PNG files. pick()
 * replaces the grid's data with those paths and clicks each cell. nextButton() finds the "next"
 * view by its touch listener, and touch() sends it a single event. The picker's limit_number is
 * the count that "next" insists on, and the chosen paths end up in AppState.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.video.fxsuper.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.download2.TouchScaleListener;
import app.listeners.AppState;
import models.SelectedImage;

/** templates.GalleryActivity, the photo picker of the type 1 and 5 editors. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void nextRefusesAnyCountButTheTemplatesOne() throws Exception {
        GalleryActivity gallery = open(2);
        pick(gallery, photos(1));

        touch(nextButton(gallery), MotionEvent.ACTION_UP);

        // With a limit of 2 and one photo picked, "next" only shows a toast and the picker stays
        // open.
        assertEquals("Select 2 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void nextHandsThePickedPhotosToTheEditor() throws Exception {
        GalleryActivity gallery = open(2);
        ArrayList<String> picked = photos(2);
        pick(gallery, picked);

        touch(nextButton(gallery), MotionEvent.ACTION_UP);

        assertTrue(Wait.until(gallery::isFinishing, 10));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // The queue holds the picked paths in tap order, and cacheMap has two entries, including
        // one under key 1.
        assertEquals(picked, AppState.queueList);
        assertEquals(2, AppState.cacheMap.size());
        assertNotNull(AppState.cacheMap.get(1));
    }

    public static GalleryActivity open(int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("limit_number", limit);
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    /** Taps the grid cells of the given photos, the way the album grid shows them. */
    public static void pick(GalleryActivity gallery, ArrayList<String> paths) {
        // Replacing imagePaths means grid positions 0 to n-1 match the given paths in order.
        gallery.imagePaths = new ArrayList<>();
        for (String path : paths) gallery.imagePaths.add(new SelectedImage(0, new File(path).getName(), path, false));
        for (int i = 0; i < paths.size(); i++) {
            // The item listener is called directly, with a null view and the position used as the
            // id as well.
            gallery.gridView.getOnItemClickListener().onItemClick(gallery.gridView, null, i, i);
        }
    }

    public static ArrayList<String> photos(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            // The files are always named photo0, photo1 and so on, so a later call overwrites
            // earlier photos of the same index.
            File file = new File(folder, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each photo is a blank 40x60 ARGB bitmap. PNG is lossless, so the quality
                // argument of 100 has no effect.
                Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    public static View nextButton(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static View find(View view) {
        // The "next" view is the first view, depth-first, with a TouchScaleListener.
        if (shadowOf(view).getOnTouchListener() instanceof TouchScaleListener) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event uses the current uptime as both its down time and its event time, at (1, 1),
        // and it is not recycled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }
}
