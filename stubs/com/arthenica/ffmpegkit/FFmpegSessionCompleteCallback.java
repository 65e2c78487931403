package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's FFmpegSessionCompleteCallback: called once the ffmpeg run has ended. */
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
