/*
 * Opens the intro overlay, taps its root layout, and checks that the screen finishes with the
 * "intro" preference now true.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editors' intro overlay: a tap closes it and records that it was seen. */
@RunWith(RobolectricTestRunner.class)
public class ShowIntroActivityTest {
    @Test
    public void aTapClosesTheIntroForGood() {
        ShowIntroActivity intro = Robolectric.buildActivity(ShowIntroActivity.class).setup().get();
        // The preference must start unset, so a true value after the tap proves that the tap wrote
        // it.
        assertFalse(intro.getSharedPreferences(intro.getPackageName(), 0).getBoolean("intro", false));

        intro.rootLayout.performClick();

        assertTrue(intro.isFinishing());
        assertTrue(intro.getSharedPreferences(intro.getPackageName(), 0).getBoolean("intro", false));
    }
}
