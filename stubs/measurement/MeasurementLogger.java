package measurement;

import android.util.Log;

/** Stand-in for the Firebase Analytics / measurement SDK's logger: writes to logcat under "FA". */
public class MeasurementLogger {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);

    public static class Channel {
        private final int priority;
        Channel(int priority) { this.priority = priority; }
        public void logOneArg(String message, Object arg) { Log.println(priority, "FA", message + ", " + arg); }
        public void logTwoArgs(Object arg1, Object arg2, String message) {
            Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2);
        }
        public void logThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
            Log.println(priority, "FA", message + ", " + arg1 + ", " + arg2 + ", " + arg3);
        }
    }
}
