/*
 * Writes a small infor.txt into a temp file, one key and its value per line separated by a space,
 * then checks the reader's static calls against those values. It covers a slot with its own size,
 * a slot that falls back to the video size, keys absent from the file, and a file that does not
 * exist.
 */
package com.video.fxsuper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.c5_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/** The template reader (infor.txt) that every editor sizes its slots and effect from. */
@RunWith(RobolectricTestRunner.class)
public class InfoFileReaderTest {

    @Test
    public void readsKeysWithTheirFallbacks() throws Exception {
        File info = File.createTempFile("infor", ".txt");
        try (FileWriter writer = new FileWriter(info)) {
            writer.write("number_photo 3\nsize_video 720x1280\nsize_image_1 300x400\nduration_effect 9000\n"
                    + "file_body_2 5\neffect_body_1 2x100\nstatic_image 1\nvideo_clip_1 clip_a.mp4\n");
        }
        String path = info.getPath();
        // Each expected value is one written above, such as 3 from number_photo and 9000 from
        // duration_effect.
        assertEquals(3, c5_2.B(path));
        assertEquals(9000, c5_2.t(path));
        // 300 and 400 are the two halves of size_image_1 300x400.
        assertEquals(300, c5_2.n(1, path));
        assertEquals(400, c5_2.o(1, path));
        // a slot without its own size takes the video's
        assertEquals(720, c5_2.n(2, path));
        assertEquals(1280, c5_2.o(2, path));
        // The expected ratio is the video width over its height, 720 / 1280 = 0.5625, compared
        // within 1e-6.
        assertEquals(720f / 1280f, c5_2.p(path), 1e-6);
        assertEquals(5, c5_2.E(2, path));
        // Slot 1 has no file_body line, so the 1 expected here is not read from the file.
        assertEquals(1, c5_2.E(1, path));
        assertEquals(2, c5_2.q(1, path));
        assertTrue(c5_2.j(path));
        assertEquals("clip_a.mp4", c5_2.r(path));
        // missing keys and files
        assertEquals(0, c5_2.C(path));
        assertEquals("", c5_2.s(path));
        // A missing file is expected to give 0 and false rather than throw.
        assertEquals(0, c5_2.B(path + ".missing"));
        assertFalse(c5_2.j(path + ".missing"));
    }
}
