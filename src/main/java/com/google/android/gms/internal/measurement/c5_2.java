package com.google.android.gms.internal.measurement;

import android.hardware.Camera;

import app.files.AppHelpers;

import java.util.List;

/**
 * The app's own template reader (it only sits in this package): reads a template's infor.txt,
 * "key value" lines where the first line containing the key wins, plus two camera setup steps
 * and a message formatter. Missing keys or unreadable files give 0, false or "".
 */
public final class c5_2 {

    private c5_2() {
    }

    /** The text after the first space of the first line containing key, or null. */
    private static String value(String key, String path) {
        try {
            for (String line : AppHelpers.readTextFile(path).split("\n")) {
                if (line.contains(key)) {
                    return line.trim().split(" ")[1];
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static int readInt(String key, String path) {
        try {
            return Integer.parseInt(value(key, path).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Number of data files (data1.txt ...): "number_data N". */
    public static int A(String path) {
        return readInt("number_data", path);
    }

    /** Number of photos the user picks: "number_photo N". */
    public static int B(String path) {
        return readInt("number_photo", path);
    }

    /** Number of body slots: "number_body N". */
    public static int C(String path) {
        return readInt("number_body", path);
    }

    /** Number of frames of the effect: "number_frame N". */
    public static int D(String path) {
        return readInt("number_frame", path);
    }

    /** Body file number of slot i: "file_body_<i> K"; without the key slot i uses body<i>. */
    public static int E(int i, String path) {
        int k = readInt("file_body_" + i + " ", path);
        return k == 0 ? i : k;
    }

    /** Whether the template has a static image: "static_image 1". */
    public static boolean j(String path) {
        return readInt("static_image", path) == 1;
    }

    /** Layer mode of the zoom screens: "type_zoom N". */
    public static int m(String path) {
        return readInt("type_zoom", path);
    }

    /** Width of photo slot i ("size_image_<i> WxH", else the video width). */
    public static int n(int i, String path) {
        return AppHelpers.getImageWidth(i, path);
    }

    /** Height of photo slot i ("size_image_<i> WxH", else the video height). */
    public static int o(int i, String path) {
        return AppHelpers.getImageHeight(i, path);
    }

    /** Width over height of "size_video WxH", 0 when missing. */
    public static float p(String path) {
        int height = y(path);
        return height == 0 ? 0f : x(path) / (float) height;
    }

    /** Effect type of body slot i: "effect_body_<i> TxH" gives T. */
    public static int q(int i, String path) {
        try {
            return Integer.parseInt(value("effect_body_" + i, path).split("x")[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    /** File of the first video clip: "video_clip_1 NAME". */
    public static String r(String path) {
        String clip = value("video_clip_1", path);
        return clip == null ? "" : clip;
    }

    /** File of the second video clip: "video_clip_2 NAME". */
    public static String s(String path) {
        String clip = value("video_clip_2", path);
        return clip == null ? "" : clip;
    }

    /** Effect duration in milliseconds: "duration_effect MS". */
    public static int t(String path) {
        return readInt("duration_effect", path);
    }

    /** Duration of the first clip: "duration_1 MS". */
    public static int u(String path) {
        return readInt("duration_1", path);
    }

    /** Recording mode of a camera template: "record_mode N". */
    public static int v(String path) {
        return readInt("record_mode", path);
    }

    /** Video width of "size_video WxH". */
    public static int x(String path) {
        return AppHelpers.getVideoWidth(path);
    }

    /** Video height of "size_video WxH". */
    public static int y(String path) {
        return AppHelpers.getVideoHeight(path);
    }

    /** Whether the data files carry offset tokens: "offset_data 1". */
    public static int z(String path) {
        return readInt("offset_data", path);
    }

    /** Sets the highest supported preview frame rate range. */
    public static void a(Camera.Parameters parameters) {
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges == null || ranges.isEmpty()) {
            return;
        }
        int[] best = ranges.get(0);
        for (int[] range : ranges) {
            if (range[1] > best[1] || (range[1] == best[1] && range[0] > best[0])) {
                best = range;
            }
        }
        parameters.setPreviewFpsRange(best[0], best[1]);
    }

    /** Sets the largest supported preview size that fits in 1280x720. */
    public static void b(Camera.Parameters parameters) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null) {
            return;
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (size.width <= 1280 && size.height <= 720 && (best == null || size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
    }

    /** Replaces each %s of template with the next argument in turn. */
    public static String l(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int index = 0;
        while (index < args.length) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            builder.append(template, start, at).append(args[index++]);
            start = at + 2;
        }
        return builder.append(template.substring(start)).toString();
    }
}
