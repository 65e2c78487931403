package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's LogCallback: receives each line ffmpeg prints. */
public interface LogCallback {
    void apply(Log log);
}
