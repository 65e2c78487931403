package app.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.VideoEncodeTask;
import app.download2.ThunkAction;
import app.download2.ValueMapper;

import com.ramotion.fluidslider.FluidSlider;
import com.video.fxsuper.addface.CropFaceActivity;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * The buttons of CropFaceActivity, by kind: 0 OK (saves the cropped face), 1 flip, 2 hue,
 * 3 contrast, 6 brightness (each opens the slider), 4 Done (keeps the adjusted photo), 5 Cancel
 * (drops it).
 */
public final class CropActivityRef implements View.OnClickListener {
    public final int kind;
    public final CropFaceActivity activity;

    public CropActivityRef(CropFaceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CropFaceActivity activity = this.activity;
        switch (kind) {
            case 0 -> new VideoEncodeTask(activity).execute(new Void[0]);
            case 1 -> {
                // Mirrors the photo left to right; later filters start from the mirrored one.
                Bitmap bitmap = activity.cropView.getBitmap();
                Matrix matrix = new Matrix();
                matrix.preScale(-1.0f, 1.0f);
                Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                activity.cropView.bitmap = flipped;
                activity.cropView.invalidate();
                activity.gpuImage.setImage(flipped);
            }
            case 2 -> openSlider(new GPUImageHueFilter(), 0, 2, 4);
            case 3 -> openSlider(new GPUImageContrastFilter(), 50, 3, 2);
            case 4 -> {
                // The adjusted photo becomes the base of the next filter.
                activity.gpuImage.setImage(activity.cropView.getBitmap());
                closeSlider();
            }
            case 5 -> {
                closeSlider();
                activity.cropView.bitmap = activity.gpuImage.getBitmapWithFilterApplied();
                activity.cropView.invalidate();
            }
            default -> openSlider(new GPUImageBrightnessFilter(), 50, 1, 3);
        }
    }

    // Shows the slider for filter, starting at start (0..defaultValue); the two kinds pick the
    // ThunkAction and ValueMapper branches that drive this activity.
    private void openSlider(GPUImageFilter filter, int start, int endKind, int positionKind) {
        CropFaceActivity activity = this.activity;
        CropFaceActivity.applyFilter(activity, filter);
        activity.spareWidth = activity.defaultValue;
        activity.spareHeight = start;
        FluidSlider slider = new FluidSlider(activity);
        // -2 is WRAP_CONTENT; 49 is TOP|CENTER_HORIZONTAL.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (CropFaceActivity.screenWidth * 0.65), -2);
        lp.gravity = 49;
        slider.setLayoutParams(lp);
        slider.setStartText(String.valueOf(0));
        slider.setEndText(String.valueOf(activity.spareWidth));
        slider.setPosition(start / (float) activity.spareWidth);
        slider.setBubbleText(String.valueOf(start));
        slider.setPositionListener(new ValueMapper(positionKind, this));
        slider.setEndTrackingListener(new ThunkAction(this, endKind));
        activity.sliderPanel.removeAllViews();
        activity.helper = slider;
        activity.sliderPanel.addView(slider);
        activity.toolbarPanel.setVisibility(View.INVISIBLE);
        activity.sliderPanel.setVisibility(View.VISIBLE);
        activity.confirmBar.setVisibility(View.VISIBLE);
        new CropApplyTask(activity, start, 1).execute(new Void[0]);
    }

    // Back to the tool row with no filter set.
    private void closeSlider() {
        CropFaceActivity activity = this.activity;
        activity.currentFilter = null;
        activity.adjustSettings = null;
        activity.gpuImage.setFilter(new GPUImageFilter());
        activity.sliderPanel.setVisibility(View.INVISIBLE);
        activity.confirmBar.setVisibility(View.INVISIBLE);
        activity.toolbarPanel.setVisibility(View.VISIBLE);
    }
}
