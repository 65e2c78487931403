package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.fxsuper.TestServer;
import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.cut_out_body.MainActivity_CutOut;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;

import app.storage2.AppUtils;

/**
 * Each test builds its own preview activity; lock "1" is the locked case and "0" an open one.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewVideoActivityTest {

    @Before
    public void server() throws Exception {
        TestServer.start();
        // a player used before its video is set fails as on a device, instead of seeking
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    @Test
    public void useTemplateDownloadsTheArchiveWhereTheEditorReadsItAndOpensTheEditor() throws Exception {
        // Deleting the folder first forces the download path.
        app.files.AppHelpers.deleteRecursively(new File(AppUtils.getSourceEffectPath("fx1_1")));
        PreviewVideoActivity preview = open("1", "fx1_1", "0");
        // Waits for the preview video to be ready before the button is used.
        assertTrue(Wait.until(() -> preview.videoReady, 20));

        useTemplate(preview);
        // The download runs in the background, so the editor's start is polled for.
        assertTrue(Wait.until(() -> shadowOf(preview).peekNextStartedActivity() != null, 20));
        Intent editor = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("fx1_1", editor.getStringExtra("source_link"));
        // The archive is unpacked into the effect folder the editor reads, so both infor.txt and
        // data1.txt are there.
        assertTrue(new File(AppUtils.getSourceEffectPath("fx1_1") + "/infor.txt").isFile());
        assertTrue(new File(AppUtils.getSourceEffectPath("fx1_1") + "/data1.txt").isFile());
        // remembered as unlocked
        assertTrue(preview.getSharedPreferences(preview.getPackageName(), 0).getBoolean("fx1_1", false));
    }

    @Test
    public void useTemplateRoutesByTypeAndRefusesAnUnknownOne() throws Exception {
        // With the template already on the device, no download is needed and the click routes at
        // once.
        installTemplate("local_cut");
        PreviewVideoActivity cutOut = open("3", "local_cut", "0");
        useTemplate(cutOut);
        // Type 3 opens the cut-out editor and the preview finishes.
        assertEquals(MainActivity_CutOut.class.getName(), shadowOf(cutOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cutOut.isFinishing());

        installTemplate("local_new");
        // Type 42 matches no editor: nothing starts, a toast asks for an update, and the preview
        // still finishes.
        PreviewVideoActivity unknown = open("42", "local_new", "0");
        useTemplate(unknown);
        assertNull(shadowOf(unknown).getNextStartedActivity());
        assertEquals("Please update new version app", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void aLockedTemplateRunsItsUnlockPathBeforeTheEditorOpens() throws Exception {
        PreviewVideoActivity preview = open("1", "fx1_2", "1");
        assertTrue(Wait.until(() -> preview.videoReady, 20));

        useTemplate(preview);

        // The click starts nothing at once but shows a dialog; the editor opens later, once the
        // unlock path completes.
        assertNull(shadowOf(preview).peekNextStartedActivity());
        assertNotNull(preview.dialog);
        assertTrue(preview.dialog.isShowing());
        assertTrue(Wait.until(() -> shadowOf(preview).peekNextStartedActivity() != null, 20));
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    private static PreviewVideoActivity open(String type, String link, String lock) {
        // the device plays the preview video once it is there
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppUtils.getSourceVideoPath(link)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class)
                .putExtra("type", type).putExtra("source_link", link).putExtra("icon_link", link + ".png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac").putExtra("lock", lock);
        return Robolectric.buildActivity(PreviewVideoActivity.class, intent).setup().get();
    }

    /** A template and its preview video already on the device. */
    private static void installTemplate(String link) throws Exception {
        // Writes a one-line infor.txt and an empty preview video file at the template's paths.
        new File(AppUtils.getSourceEffectPath(link)).mkdirs();
        try (FileWriter writer = new FileWriter(AppUtils.getSourceEffectPath(link) + "/infor.txt")) {
            writer.write("number_photo 1\n");
        }
        File video = new File(AppUtils.getSourceVideoPath(link));
        video.getParentFile().mkdirs();
        video.createNewFile();
    }

    private static void useTemplate(PreviewVideoActivity preview) {
        // Finds the button by its visible text, and the assertion fails if no view matches.
        View button = find(preview.getWindow().getDecorView(), "Use template");
        assertNotNull(button);
        button.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, since a TextView's text need not be a
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        // Depth-first search that visits children in order and returns the first match, or null
        // when no view in the tree has exactly that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
