/*
 * Holds recording settings and per-session segment state as statics shared by the renderer, the
 * loader and the screens. The static block sets the defaults, such as mode 1, which makes the
 * renderer encode 720x1280, and one segment.
 */
package app.renratia;

import java.util.ArrayList;

public abstract class RecordState {

    public static int mode;
    public static boolean paused;
    public static int segmentIndex;
    public static int segmentCount;
    public static int maxDuration;
    public static int adCounter;
    public static int bitRate;
    public static final ArrayList pendingSegments = new ArrayList();
    public static final ArrayList outputPaths = new ArrayList();
    public static final ArrayList segmentDurations = new ArrayList();
    public static boolean enabled;


    static {
        bitRate = 4000;

        enabled = true;
        mode = 1;
        paused = false;
        segmentIndex = 0;
        segmentCount = 1;
        maxDuration = 11000;
        new ArrayList();
    }

    /**
     * Returns 0 for a missing index, the same value the renderer treats as the end of the session.
     */
    public static int getSegmentDuration(int index) {
        try {
            return ((Integer) segmentDurations.get(index)).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
