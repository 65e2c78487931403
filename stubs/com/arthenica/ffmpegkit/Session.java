package com.arthenica.ffmpegkit;

/** Stand-in for ffmpeg-kit's Session: one ffmpeg run, its id and its return code. */
public interface Session {
    long getSessionId();

    ReturnCode getReturnCode();
}
