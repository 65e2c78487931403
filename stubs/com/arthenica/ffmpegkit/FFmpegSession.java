package com.arthenica.ffmpegkit;

import java.util.List;

/**
 * Stand-in for ffmpeg-kit's FFmpegSession: one run of the ffmpeg program with its arguments,
 * callbacks, process and return code.
 */
public final class FFmpegSession implements Session {
    final long sessionId;
    final List<String> arguments;
    final FFmpegSessionCompleteCallback completeCallback;
    final LogCallback logCallback;
    final StatisticsCallback statisticsCallback;
    Process process;
    volatile boolean cancelled;
    volatile ReturnCode returnCode;

    FFmpegSession(long sessionId, List<String> arguments, FFmpegSessionCompleteCallback completeCallback,
                  LogCallback logCallback, StatisticsCallback statisticsCallback) {
        this.sessionId = sessionId;
        this.arguments = arguments;
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    /** Null while the run is going on. */
    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
