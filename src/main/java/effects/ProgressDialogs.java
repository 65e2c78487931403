package effects;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * The photo editor's filters by type number. Type 18 (the spiral editor's slider) is the hue
 * shift, whose adjuster leaves the picture unchanged at 0; type 28 the exposure, unchanged at 50;
 * any other type gives the plain pass-through filter.
 */
public final class ProgressDialogs {

    public static GPUImageFilter createFilter(Context context, int type) {
        switch (type) {
            case 18:
                return new GPUImageHueFilter(0.0f);
            case 28:
                return new GPUImageExposureFilter(0.0f);
            default:
                return new GPUImageFilter();
        }
    }
}
