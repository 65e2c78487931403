package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's Statistics: the media time (ms) ffmpeg has processed so far. */
public final class Statistics {
    private final long sessionId;
    private final double time;

    public Statistics(long sessionId, double time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
