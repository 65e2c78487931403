// Stand-in for MaskableFrameLayout (com.christophesmet:android_maskable_layout, served by no registry): a
// FrameLayout whose children are drawn through a mask drawable. The mask is drawn first, stretched over the
// layout, then the children are composited onto it with the given Porter-Duff mode (SRC_IN: children show only
// where the mask is opaque). Without a mask it draws like a plain FrameLayout.
package com.christophesmet.android.views.maskableframelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaskableFrameLayout extends FrameLayout {
    private Drawable mask;
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskableFrameLayout(Context context) { this(context, null); }

    public MaskableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        setWillNotDraw(false);
    }

    public void setPorterDuffXferMode(PorterDuff.Mode mode) {
        layerPaint.setXfermode(new PorterDuffXfermode(mode));
        invalidate();
    }

    public void setMask(Drawable drawable) {
        mask = drawable;
        invalidate();
    }

    public Drawable getMask() { return mask; }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null || getWidth() == 0 || getHeight() == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        int outer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        mask.setBounds(0, 0, getWidth(), getHeight());
        mask.draw(canvas);
        int inner = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(inner);
        canvas.restoreToCount(outer);
    }
}
