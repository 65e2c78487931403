/*
 * Maps a slider position to one GPUImage filter parameter, choosing the setter and its span by the
 * kind fixed at construction. The caller assigns the inherited filter, of the class the kind
 * expects, and then calls onProgress on each slider change. Every branch goes through range, so 0
 * gives the start of the span and 100 its end.
 */
package effects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * The adjusters, one per kind: 0 brightness, 1 contrast, 2 dissolve blend, 3 emboss, 4 exposure,
 * 5 3x3 texture sampling (line size), 6 gamma, 7 highlight/shadow, 8 hue, 9 monochrome,
 * 10 opacity, 11 pixelation, 12 posterize, 13 RGB (red), 14 saturation, 15 sharpen, 16 vignette,
 * 17 white balance. filter must be of the kind's type.
 */
public final class ProgressCallback extends Callback {
    /**
     * Fixed for the object's life, so one instance always drives the same setter.
     */
    public final int kind;

    public ProgressCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Casts filter to the kind's class on every call, so a filter of another class fails with
     * ClassCastException and an unset one with NullPointerException. Positions outside 0..100 are
     * not clamped; range extends the line past either end.
     */
    @Override
    public void onProgress(int p) {
        switch (kind) {
            case 0 -> ((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1.0f, 1.0f));
            case 1 -> ((GPUImageContrastFilter) filter).setContrast(range(p, 0.0f, 2.0f));
            case 2 -> ((GPUImageMixBlendFilter) filter).setMix(range(p, 0.0f, 1.0f));
            case 3 -> ((GPUImageEmbossFilter) filter).setIntensity(range(p, 0.0f, 4.0f));
            // p = 50 gives exposure 0, the middle of -10..10.
            case 4 -> ((GPUImageExposureFilter) filter).setExposure(range(p, -10.0f, 10.0f));
            case 5 -> ((GPUImage3x3TextureSamplingFilter) filter).setLineSize(range(p, 0.0f, 5.0f));
            case 6 -> ((GPUImageGammaFilter) filter).setGamma(range(p, 0.0f, 3.0f));
            // One position moves both values in opposite directions: p = 0 gives shadows 0 and
            // highlights 1, p = 25 gives 0.25 and 0.75, p = 100 gives 1 and 0.
            case 7 -> {
                ((GPUImageHighlightShadowFilter) filter).setShadows(range(p, 0.0f, 1.0f));
                ((GPUImageHighlightShadowFilter) filter).setHighlights(range(p, 1.0f, 0.0f));
            }
            case 8 -> ((GPUImageHueFilter) filter).setHue(range(p, 0.0f, 360.0f));
            case 9 -> ((GPUImageMonochromeFilter) filter).setIntensity(range(p, 0.0f, 1.0f));
            case 10 -> ((GPUImageOpacityFilter) filter).setOpacity(range(p, 0.0f, 1.0f));
            case 11 -> ((GPUImagePixelationFilter) filter).setPixel(range(p, 1.0f, 100.0f));
            // The cast truncates: p = 50 gives 1 + 49 * 0.5 = 25.5, set as 25 levels, and only p =
            // 100 reaches 50.
            case 12 -> ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(p, 1.0f, 50.0f));
            case 13 -> ((GPUImageRGBFilter) filter).setRed(range(p, 0.0f, 1.0f));
            case 14 -> ((GPUImageSaturationFilter) filter).setSaturation(range(p, 0.0f, 2.0f));
            case 15 -> ((GPUImageSharpenFilter) filter).setSharpness(range(p, -4.0f, 4.0f));
            case 16 -> ((GPUImageVignetteFilter) filter).setVignetteStart(range(p, 0.0f, 1.0f));
            // Taken by kind 17 and by any kind not listed above; p = 50 gives temperature 5000.
            default -> ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(p, 2000.0f, 8000.0f));
        }
    }
}
