package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's Log: one line of ffmpeg output of a session. */
public final class Log {
    private final long sessionId;
    private final String message;

    public Log(long sessionId, String message) {
        this.sessionId = sessionId;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
