package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's StatisticsCallback: receives ffmpeg's progress reports. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
