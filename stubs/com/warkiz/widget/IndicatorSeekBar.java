// Stand-in for IndicatorSeekBar (com.github.warkiz.widget:indicatorseekbar, served by no registry): a seek bar
// over a float range [min, max] with a progress value, tick texts (min and max) under the track and an
// indicator over the thumb showing the current value (whole, or to one decimal for a float progress), tick marks
// when a tick count of two or more is set, built in code through Builder. The seek-change listener
// is told of each move by touch (onSeeking) and of the start and end of a drag.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a seek bar built from a Builder whose settings are read directly at measure, draw and
 * touch time. Progress is clamped to the min-max range, and each change, whether from code or
 * touch, is passed to onSeeking.
 */
public class IndicatorSeekBar extends View {
    public interface OnSeekChangeListener {
        void onSeeking(SeekParams seekParams);
        void onStartTrackingTouch(IndicatorSeekBar seekBar);
        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /**
     * SeekParams carries only the bar, the rounded and float progress, and the user flag. The
     * library's thumb position and tick text fields are absent.
     */
    public static class SeekParams {
        public final IndicatorSeekBar seekBar;
        public final int progress;
        public final float progressFloat;
        public final boolean fromUser;

        SeekParams(IndicatorSeekBar seekBar, float value, boolean fromUser) {
            this.seekBar = seekBar;
            this.progressFloat = value;
            this.progress = Math.round(value);
            this.fromUser = fromUser;
        }
    }

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        final Context context;
        float min = 0, max = 100, progress = 0;
        int tickCount = 0, tickTextsColor = 0xFF000000, tickTextsSize = 30;
        boolean showTickText, onlyThumbDraggable, progressValueFloat;
        int tickMarksType = 0, tickMarksColor = 0xFF9E9E9E, tickMarksSize = 10;
        Typeface tickTextsTypeFace = Typeface.DEFAULT;
        int indicatorColor = 0xFF3F51B5, indicatorTextColor = 0xFFFFFFFF, indicatorTextSize = 30;
        int thumbColor = 0xFF3F51B5, thumbSize = 28;
        int trackProgressColor = 0xFF3F51B5, trackProgressSize = 8, trackBackgroundColor = 0xFF9E9E9E, trackBackgroundSize = 4;

        public Builder(Context context) { this.context = context; }

        public Builder min(float v) { min = v; return this; }
        public Builder max(float v) { max = v; return this; }
        public Builder progress(float v) { progress = v; return this; }
        public Builder tickCount(int v) { tickCount = v; return this; }
        public Builder showTickText(boolean v) { showTickText = v; return this; }
        public Builder tickTextsColor(int v) { tickTextsColor = v; return this; }
        public Builder tickTextsSize(int v) { tickTextsSize = v; return this; }
        public Builder tickTextsTypeFace(Typeface v) { tickTextsTypeFace = v; return this; }
        public Builder indicatorColor(int v) { indicatorColor = v; return this; }
        public Builder indicatorTextColor(int v) { indicatorTextColor = v; return this; }
        public Builder indicatorTextSize(int v) { indicatorTextSize = v; return this; }
        public Builder thumbColor(int v) { thumbColor = v; return this; }
        public Builder thumbSize(int v) { thumbSize = v; return this; }
        public Builder trackProgressColor(int v) { trackProgressColor = v; return this; }
        public Builder trackProgressSize(int v) { trackProgressSize = v; return this; }
        public Builder trackBackgroundColor(int v) { trackBackgroundColor = v; return this; }
        public Builder trackBackgroundSize(int v) { trackBackgroundSize = v; return this; }
        public Builder onlyThumbDraggable(boolean v) { onlyThumbDraggable = v; return this; }
        public Builder progressValueFloat(boolean v) { progressValueFloat = v; return this; }
        public Builder tickMarksType(int v) { tickMarksType = v; return this; }
        public Builder tickMarksColor(int v) { tickMarksColor = v; return this; }
        public Builder tickMarksSize(int v) { tickMarksSize = v; return this; }
        public IndicatorSeekBar build() { return new IndicatorSeekBar(this); }
    }

    private final Builder b;
    private float progress;
    private OnSeekChangeListener listener;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) { this(new Builder(context)); }

    IndicatorSeekBar(Builder builder) {
        super(builder.context);
        b = builder;
        progress = clamp(builder.progress);
    }

    private float clamp(float v) { return Math.max(Math.min(b.min, b.max), Math.min(Math.max(b.min, b.max), v)); }

    public float getMin() { return b.min; }
    public float getMax() { return b.max; }
    public int getProgress() { return Math.round(progress); }
    public float getProgressFloat() { return progress; }

    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, progress, false));
    }

    public void setOnSeekChangeListener(OnSeekChangeListener l) { listener = l; }

    private float pad() { return Math.max(b.thumbSize, b.indicatorTextSize * 2) / 2f + getPaddingLeft(); }

    private float thumbX() {
        float span = b.max - b.min, w = getWidth() - 2 * pad();
        return pad() + (span == 0 ? 0 : (progress - b.min) / span) * w;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = b.indicatorTextSize * 2 + b.thumbSize + (b.showTickText ? b.tickTextsSize * 2 : 0);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    private String label(float v) { return !b.progressValueFloat || v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v); }

    @Override
    protected void onDraw(Canvas canvas) {
        float trackY = b.indicatorTextSize * 2 + b.thumbSize / 2f, x = thumbX();
        paint.setStrokeWidth(b.trackBackgroundSize);
        paint.setColor(b.trackBackgroundColor);
        canvas.drawLine(pad(), trackY, getWidth() - pad(), trackY, paint);
        paint.setStrokeWidth(b.trackProgressSize);
        paint.setColor(b.trackProgressColor);
        canvas.drawLine(pad(), trackY, x, trackY, paint);
        // Any tick-mark type other than none (0) is drawn as circles here, while the library draws
        // ovals, squares or dividers according to the type.
        if (b.tickMarksType != 0 && b.tickCount >= 2) {
            paint.setColor(b.tickMarksColor);
            for (int i = 0; i < b.tickCount; i++) {
                canvas.drawCircle(pad() + i * (getWidth() - 2 * pad()) / (b.tickCount - 1), trackY, b.tickMarksSize / 2f, paint);
            }
        }
        paint.setColor(b.thumbColor);
        canvas.drawCircle(x, trackY, b.thumbSize / 2f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(b.indicatorColor);
        canvas.drawRoundRect(x - b.indicatorTextSize * 1.5f, 0, x + b.indicatorTextSize * 1.5f, b.indicatorTextSize * 1.6f, 8, 8, paint);
        paint.setColor(b.indicatorTextColor);
        paint.setTextSize(b.indicatorTextSize);
        canvas.drawText(label(progress), x, b.indicatorTextSize * 1.2f, paint);
        // Only the min and max labels are drawn, where the library writes a text under every tick.
        if (b.showTickText) {
            paint.setColor(b.tickTextsColor);
            paint.setTextSize(b.tickTextsSize);
            paint.setTypeface(b.tickTextsTypeFace);
            float ty = trackY + b.thumbSize / 2f + b.tickTextsSize * 1.2f;
            canvas.drawText(label(b.min), pad(), ty, paint);
            canvas.drawText(label(b.max), getWidth() - pad(), ty, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (b.onlyThumbDraggable && Math.abs(event.getX() - thumbX()) > b.thumbSize) return false;
                dragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                track(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) track(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    track(event.getX());
                    dragging = false;
                    if (listener != null) listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void track(float x) {
        float w = getWidth() - 2 * pad();
        float f = w <= 0 ? 0 : Math.max(0f, Math.min(1f, (x - pad()) / w));
        float v = b.min + f * (b.max - b.min);
        if (b.tickCount > 2) {
            float step = (b.max - b.min) / (b.tickCount - 1);
            v = b.min + Math.round((v - b.min) / step) * step;
        }
        progress = clamp(v);
        invalidate();
        if (listener != null) listener.onSeeking(new SeekParams(this, progress, true));
    }
}
