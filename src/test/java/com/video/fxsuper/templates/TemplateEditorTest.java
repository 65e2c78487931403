package com.video.fxsuper.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.video.fxsuper.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import app.listeners.AppState;
import app.storage2.AppUtils;

/** The type 1 editor (templates.MainActivity) and its click router app.listeners.MainClickListener. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditorTest {

    @Test
    public void loadsTheTemplateAndAsksForItsPhotos() throws Exception {
        MainActivity editor = open("1", "fx1_1");
        assertEquals(2, AppState.failCount);
        assertEquals(2, AppState.pageList.size());
        assertEquals("Please select 2 photos", editor.selectPhotosText.getText().toString());
        assertTrue(editor.videoTextureView != null);
    }

    static MainActivity open(String type, String link) throws Exception {
        install(type, link);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("source_link", link).putExtra("icon_link", link + ".png")
                .putExtra("name", "Template").putExtra("music", "data/sound.aac");
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(Wait.until(() -> editor.videoTextureView != null, 20));
        return editor;
    }

    /** The template as the preview screen leaves it after the download. */
    static void install(String type, String link) throws Exception {
        Path from = new File("/work/main/stubs/content/SUPER_FX/" + type + "/" + link).toPath();
        Path to = new File(AppUtils.getSourceEffectPath(link)).toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target);
            }
        }
    }
}
