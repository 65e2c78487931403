/*
 * Robolectric tests of the splash screen. They check that it opens the video home exactly once and
 * closes, even though the consent answer and an 8 s timer both try to proceed. They also check
 * that after a recreation only the new instance navigates.
 */
package com.video.fxsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.video.fxsuper.templates.ListDesignSlideshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensTheVideoHomeOnceAndCloses() throws Exception {
        TestServer.start();
        // Runs the androidx startup initializers, as the app's provider would at launch, before
        // the splash is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.video.fxsuper.androidx-startup");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // the minimum display time is measured on the wall clock, the 8 s timer on the looper's
        assertTrue(Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 15));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ListDesignSlideshowActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself right after starting the home.
        assertTrue(splash.isFinishing());
        // one navigation only, though both the consent answer and the timer call proceed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // After the looper passes the 8 s timer, no second start is queued.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aSplashRecreatedByARotationOpensTheHomeOnlyFromTheNewOne() throws Exception {
        TestServer.start();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.video.fxsuper.androidx-startup");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity rotated = controller.get();
        // recreate destroys the first instance and builds a new one; rotated keeps a reference to
        // the old instance.
        controller.recreate();
        SplashActivity splash = controller.get();

        assertTrue(Wait.until(() -> shadowOf(splash).peekNextStartedActivity() != null, 15));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // the old screen's consent answer and timer find it destroyed and open nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // The destroyed instance's callbacks start nothing.
        assertNull(shadowOf(rotated).getNextStartedActivity());
        // navigated is set on the instance that actually opened the home.
        assertTrue(splash.navigated);
    }
}
