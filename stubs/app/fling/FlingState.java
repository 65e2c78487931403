package app.fling;

/** Stand-in for androidx.core AutoScrollHelper.ClampedScroller: ramp-up/ramp-down timing of an auto-scroll. */
public class FlingState {
    public long startTime;
    public long endTime = -1L;
    public long lastTime;
    public float friction;
    public int duration = 500;
    public float scaleFactor;

    /** Ramp value in [0, 1]: rises over the first 500 ms, falls over duration after a stop. */
    public float interpolate(long now) {
        if (now < startTime) {
            return 0f;
        }
        if (endTime < 0 || now < endTime) {
            return Math.min(1f, Math.max(0f, (now - startTime) / 500f)) * 0.5f;
        }
        float out = Math.min(1f, Math.max(0f, (now - endTime) / (float) duration));
        return (1f - friction) + friction * out;
    }
}
