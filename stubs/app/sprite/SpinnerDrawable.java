// Stand-in for an Android-SpinKit sprite (com.github.ybq:Android-SpinKit, served by no registry): an animated
// loading drawable. The int picks the style: 0 one rotating arc, 1 a pulsing circle, any other a ring of
// twelve dots whose bright dot walks round (the app asks for 2). Colour is set with setColor. Canonical for
// drawables.SpinnerDrawable.
package app.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Draws one of three looping loading figures centred in its bounds, driven by a phase that a 1200
 * ms linear animator sweeps from 0 to 1 forever, redrawing on each step; in the dot ring at phase
 * 0.5, dot 6 (the bottom one) leads and dot 5 gets 11/12 of the alpha.
 */
public class SpinnerDrawable extends Drawable implements Animatable {
    public final int kind;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public SpinnerDrawable(int kind) {
        this.kind = kind;
        paint.setColor(0xFFFFFFFF);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> { phase = (Float) a.getAnimatedValue(); invalidateSelf(); });
    }

    public void setColor(int color) { paint.setColor(color); invalidateSelf(); }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = Math.min(b.width(), b.height()) / 2f;
        if (r <= 0) return;
        int alpha = paint.getAlpha();
        if (kind == 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 6f);
            float in = r / 12f;
            canvas.drawArc(new RectF(cx - r + in, cy - r + in, cx + r - in, cy + r - in), phase * 360f, 270f, false, paint);
            paint.setStyle(Paint.Style.FILL);
        } else if (kind == 1) {
            paint.setAlpha((int) (alpha * (1f - phase)));
            canvas.drawCircle(cx, cy, r * phase, paint);
        } else {
            int lead = (int) (phase * 12) % 12;
            float dot = r / 8f;
            for (int i = 0; i < 12; i++) {
                double a = Math.toRadians(i * 30 - 90);
                int behind = (lead - i + 12) % 12;
                paint.setAlpha((int) (alpha * (1f - behind / 12f)));
                canvas.drawCircle(cx + (float) Math.cos(a) * (r - dot), cy + (float) Math.sin(a) * (r - dot), dot, paint);
            }
        }
        paint.setAlpha(alpha);
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); invalidateSelf(); }
    @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); invalidateSelf(); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    @Override public void start() { if (!animator.isStarted()) animator.start(); }
    @Override public void stop() { animator.cancel(); }
    @Override public boolean isRunning() { return animator.isRunning(); }
}
