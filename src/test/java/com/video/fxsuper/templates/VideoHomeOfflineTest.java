/*
 * Starts the video home with the test server stopped and expects the offline overlay, then
 * restarts the server and taps the overlay to load again. The list counts as loaded once it holds
 * 21 items and the item at index 1 is no longer of type "color"; the overlay must then be
 * invisible.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.slideshow.SlideItem;

@RunWith(RobolectricTestRunner.class)
public class VideoHomeOfflineTest {

    /**
     * Restarts the server after each test, even one that failed midway, so later tests have it.
     */
    @After
    public void serverBack() throws Exception {
        TestServer.start();
    }

    @Test
    public void withTheServerDownTheHomeOffersToLoadAgain() throws Exception {
        TestServer.stop();
        ListDesignSlideshowActivity home = Robolectric.buildActivity(ListDesignSlideshowActivity.class).setup().get();
        assertTrue(Wait.until(() -> home.offlineOverlay.getVisibility() == View.VISIBLE, 20));

        TestServer.start();
        home.offlineOverlay.performClick();

        assertTrue(Wait.until(() -> home.items.size() == 21 && !"color".equals(((SlideItem) home.items.get(1)).type), 20));
        assertEquals(View.INVISIBLE, home.offlineOverlay.getVisibility());
    }
}
