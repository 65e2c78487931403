/*
 * Opens the saved-video screen with its static launch counter set so the rate dialog appears at
 * once, then drives that dialog through its views. One test taps the fifth star and checks that
 * the dialog closes, the "rate" preference becomes true and a view intent for the app's store page
 * is started. The other test taps the dialog's other clickable text and checks that nothing is
 * stored or started. It then stores "rate" itself and checks that a fresh opening shows no dialog.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.video.fxsuper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The rate dialog (layout_rate) of the saved-video screen: a star stores "rate" and opens the store page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RateDialogTest {
    private SaveActivityMediaEncoder saved;
    private Dialog dialog;

    @Before
    public void open() throws Exception {
        // An empty temporary file is enough as the video path, because these tests only look at
        // the dialog.
        File video = File.createTempFile("fx-saved", ".mp4");
        SaveActivityMediaEncoder.launchCount = 3; // the dialog comes from the fourth opening on
        saved = Robolectric.buildActivity(SaveActivityMediaEncoder.class,
                new Intent().putExtra("KEY_LINK_VIDEO", video.getAbsolutePath())).setup().get();
        // The dialog is shown during setup(), so the latest dialog Robolectric recorded is the
        // rate dialog.
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void aStarStoresTheChoiceAndOpensTheStorePage() {
        assertTrue(dialog.isShowing());
        // Index 4 is the fifth of the five clickable stars, which stars() returns in layout order.
        stars().get(4).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(saved.getSharedPreferences(saved.getPackageName(), 0).getBoolean("rate", false));
        Intent store = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + saved.getPackageName(), store.getDataString());
    }

    @Test
    public void notNowOnlyClosesAndOnceRatedItStaysAway() {
        ViewGroup root = dialog.findViewById(R.id.layoutRoot);
        // Every clickable TextView child is clicked, and none of them may store the choice or
        // start a page.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TextView && root.getChildAt(i).hasOnClickListeners()) root.getChildAt(i).performClick();
        }
        assertFalse(dialog.isShowing());
        assertFalse(saved.getSharedPreferences(saved.getPackageName(), 0).getBoolean("rate", false));
        assertNull(shadowOf(saved).getNextStartedActivity());

        // commit() writes synchronously, so the next opening reads rate = true.
        // ShadowDialog.reset() clears the latest dialog, so a null below means the new opening
        // showed none.
        saved.getSharedPreferences(saved.getPackageName(), 0).edit().putBoolean("rate", true).commit();
        ShadowDialog.reset();
        Robolectric.buildActivity(SaveActivityMediaEncoder.class, saved.getIntent()).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private List<ImageView> stars() {
        ViewGroup root = dialog.findViewById(R.id.layoutRoot);
        List<ImageView> stars = new ArrayList<>();
        // Only ImageViews that have click listeners count as stars, and exactly five must be
        // found.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof ImageView && root.getChildAt(i).hasOnClickListeners()) stars.add((ImageView) root.getChildAt(i));
        }
        assertEquals(5, stars.size());
        return stars;
    }
}
