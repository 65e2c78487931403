package app.renratia;

/**
 * The camera template that PreviewLoadTask last loaded: its effect folder name (read by the
 * camera screen to find the effect's video and guide) and how many photos it takes.
 */
public final class CaptureTemplate {
    public static String folderPath;
    public static int photoCount;

    private CaptureTemplate() {
    }
}
