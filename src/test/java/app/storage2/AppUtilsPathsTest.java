/*
 * Checks where the template jobs' folders and files sit under AppUtils.baseDir, and the two
 * builders that stamp output names with the time and create their folder as they go. Every
 * expected path is joined by plain string concatenation from the root, so renaming any folder or
 * file in AppUtils shows up here as a failed equality. The last check ties the template download
 * URL to the server base held in AppDefaults.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The storage paths the template jobs read from and write to. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsPathsTest {

    @Test
    public void templateAndOutputPathsSitUnderTheStorageRoot() {
        String root = AppUtils.baseDir;
        assertTrue(root.endsWith("/Fx_Super"));
        String source = root + "/source_effect";
        assertEquals(source, AppUtils.getSourceEffectDir());
        assertEquals(source + "/fx1_1", AppUtils.getSourceEffectPath("fx1_1"));
        assertEquals(source + "/fx1_1/data/sound.aac", AppUtils.getSourceSoundPath("fx1_1"));
        assertEquals(source + "/fx1_1/video_background.mp4", AppUtils.getSourceBackgroundPath("fx1_1"));
        assertEquals(source + "/fx1_1_video_ex", AppUtils.getSourceVideoExDir("fx1_1"));
        assertEquals(source + "/fx1_1_video_ex/static.png", AppUtils.getSourceStaticPath("fx1_1"));
        assertEquals(source + "/fx1_1_video_ex/video.mp4", AppUtils.getSourceVideoPath("fx1_1"));
        assertEquals(root + "/image_ex", AppUtils.getImageExDir());
        assertEquals(root + "/music_online/song.mp3", AppUtils.getMusicOnlinePath("song.mp3"));

        // outputs are stamped with the time and their folder is made on the way
        String output = AppUtils.buildSuperFxPath("final.mp4");
        // The root is quoted so its slashes and the space in SUPER FX match literally; after it
        // the pattern wants four digits, then five two-digit groups, all joined by underscores,
        // with the given file name following directly and no separator.
        assertTrue(output, output.matches(java.util.regex.Pattern.quote(root + "/SUPER FX/")
                + "\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\dfinal\\.mp4"));
        // The folder is only made by the builder call above, so this shows the builder creates it.
        assertTrue(new File(root, "SUPER FX").isDirectory());
        String temp = AppUtils.buildOutTempVideoPath("join_temp.mp4");
        assertTrue(temp, temp.matches(java.util.regex.Pattern.quote(root + "/out_temp_video/")
                + "\\d{4}_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\djoin_temp\\.mp4"));
        assertTrue(new File(root, "out_temp_video").isDirectory());

        // The expected URL joins serverUrl, SUPER_FX, the category and the file name, with no
        // separator added between the base and SUPER_FX.
        assertEquals(app.storage.AppDefaults.serverUrl + "SUPER_FX/1/fx1_1.zip", AppUtils.buildSuperFxUrl("1", "fx1_1.zip"));
    }
}
