package effects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Adjuster of a GPUImage filter: maps a slider position (0..100) to the filter's parameter.
 */
public abstract class Callback {
    public GPUImageFilter filter;

    public abstract void onProgress(int percent);

    /** The position taken linearly from 0..100 into start..end. */
    protected final float range(int percent, float start, float end) {
        return start + (end - start) * percent / 100.0f;
    }
}
