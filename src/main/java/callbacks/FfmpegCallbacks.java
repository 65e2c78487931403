package callbacks;

import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

/**
 * FFmpeg callbacks of the FxMagic preview's merge steps: kind 1 writes each ffmpeg output line
 * to the log, kind 2 logs how far (ms of media) the step has got.
 */
public final class FfmpegCallbacks implements LogCallback, StatisticsCallback {
    public final int kind;

    public FfmpegCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void apply(Log log) {
        if (kind == 1) {
            android.util.Log.d("ffmpeg", log.getMessage());
        }
    }

    @Override
    public void apply(Statistics statistics) {
        if (kind == 2) {
            android.util.Log.d("ffmpeg", "progress " + (long) statistics.getTime() + " ms");
        }
    }
}
