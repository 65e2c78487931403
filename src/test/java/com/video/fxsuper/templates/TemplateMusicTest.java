/*
 * Checks that picking new music in the type 1 editor shows the shared progress dialog and ends
 * with a non-empty new_audio.mp4. One test picks the music after the editor is fully open with a
 * surface. The other picks it before any surface exists and only then supplies one, so the remux
 * has to start from onSurfaceTextureAvailable.
 */
package com.video.fxsuper.templates;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;

import com.video.fxsuper.Wait;
import com.video.fxsuper.templates.magic_new_transform_effect.TransformEditorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.storage2.AppUtils;
import dialogs.ProgressDialogs;

/** The type 1 editor runs its replace-music commands: the trimmed background is remuxed with the new track. */
@RunWith(RobolectricTestRunner.class)
public class TemplateMusicTest {

    @Test
    public void replacingTheMusicRemuxesThePreviewAndClosesTheDialog() throws Exception {
        MainActivity editor = TemplateEditorTest.open("1", "fx1_1");
        // The editor's own loading shows ProgressDialogs.dialog, so the test first waits, with a
        // bound of 60, for it to close before picking music.
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));

        File song = TransformEditorTest.song();
        editor.replaceMusicLayout.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));

        // The dialog is open right after the result arrives and must close once the remuxed file
        // is written.
        assertTrue(ProgressDialogs.dialog.isShowing());
        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        assertTrue(TransformEditorTest.made("new_audio.mp4").length() > 0);
    }

    @Test
    public void musicPickedBeforeTheSurfaceIsRemuxedOnceItIsAvailable() throws Exception {
        TemplateEditorTest.install("1", "fx1_1");
        AppUtils.copyVideoTemple(RuntimeEnvironment.getApplication());
        // Built by hand rather than through TemplateEditorTest.open(), which would supply the
        // surface before the music result arrives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("source_link", "fx1_1").putExtra("icon_link", "fx1_1.png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Wait.until(() -> editor.videoTextureView != null, 20));

        File song = TransformEditorTest.song();
        editor.replaceMusicLayout.performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("new_music", song.getPath()).putExtra("name_music", "song.aac"));
        editor.onSurfaceTextureAvailable(new SurfaceTexture(0), 90, 160);

        assertTrue(Wait.until(() -> !ProgressDialogs.dialog.isShowing(), 60));
        assertTrue(TransformEditorTest.made("new_audio.mp4").length() > 0);
    }
}
