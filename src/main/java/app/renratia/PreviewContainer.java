package app.renratia;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that keeps a width/height aspect ratio: it shrinks one side of the measured size to
 * fit. A ratio of 0 or below leaves the measured size as it is.
 */
public final class PreviewContainer extends FrameLayout {
    public double aspectRatio = -1.0d;

    public PreviewContainer(Context context) {
        super(context);
    }

    public final void setAspectRatio(double ratio) {
        if (ratio != this.aspectRatio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.aspectRatio > 0.0d) {
            int padH = getPaddingLeft() + getPaddingRight();
            int padV = getPaddingTop() + getPaddingBottom();
            int width = MeasureSpec.getSize(widthMeasureSpec) - padH;
            int height = MeasureSpec.getSize(heightMeasureSpec) - padV;
            if (width > 0 && height > 0) {
                if ((double) width / height > this.aspectRatio) {
                    width = (int) (height * this.aspectRatio);
                } else {
                    height = (int) (width / this.aspectRatio);
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + padH, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + padV, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
