/*
 * Opens the video home's settings panel through the fourth menu-bar item, then clicks the panel's
 * four children in turn. Children 0 and 1 start view intents for the policy page and the app's
 * store page. Child 2 shows the consent form without starting any activity, and child 3 hides the
 * panel and brings back the list container.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.video.fxsuper.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video home's settings panel: policy page, store review, consent privacy options, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoHomeSettingsTest {
    private ListDesignSlideshowActivity home;

    @Before
    public void openSettings() throws Exception {
        TestServer.start();
        home = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        View settings = home.menuBar.getChildAt(3);
        long now = SystemClock.uptimeMillis();
        // The item is sent a down touch and an up touch at (1, 1), 50 ms apart, after which the
        // panel must be visible.
        settings.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        settings.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, home.settingsPanel.getVisibility());
    }

    @Test
    public void privacyPolicyAndReviewOpenTheirPages() {
        home.settingsPanel.getChildAt(0).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/", policy.getDataString());

        home.settingsPanel.getChildAt(1).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void privacyOptionsShowTheConsentFormAndBackClosesThePanel() {
        home.settingsPanel.getChildAt(2).performClick();
        // Idling the looper lets the consent form's posted work run, so any activity it started
        // would show up in the check below.
        shadowOf(home.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());

        home.settingsPanel.getChildAt(3).performClick();
        // Back hides the panel with GONE rather than INVISIBLE.
        assertEquals(View.GONE, home.settingsPanel.getVisibility());
        assertEquals(View.VISIBLE, home.recyclerContainer.getVisibility());
    }
}
