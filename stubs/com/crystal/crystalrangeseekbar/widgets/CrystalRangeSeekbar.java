// Stand-in for the CrystalRangeSeekbar library's two-thumb range bar (com.crystal:crystalrangeseekbar, served by
// no registry). Only what the app calls: a horizontal bar between a min and a max value with a left and a right
// thumb, start values, colours, a fixed gap (the thumbs keep that distance and move together), a data type
// (2 = whole numbers reported as Integer, otherwise Float) and a listener told of the range when set and of every change by touch.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private float minValue = 0f, maxValue = 100f, minStart = 0f, maxStart = 100f, fixGap = -1f;
    private float selectedMin, selectedMax;
    private int dataType = 2;
    private int barColor = 0xFF808080, barHighlightColor = 0xFF3F51B5;
    private int leftThumbColor = 0xFF3F51B5, rightThumbColor = 0xFF3F51B5;
    private int leftThumbHighlightColor = 0xFF1A237E, rightThumbHighlightColor = 0xFF1A237E;
    private int pressedThumb; // 0 none, 1 left, 2 right
    private float touchOffset;
    private OnRangeSeekbarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context) { this(context, null); }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes are passed only to View and not read here, unlike the library, which
        // takes its min, max, start values and colours from its own attributes. This stub starts
        // from the field defaults (0 to 100, no gap) until the setters and apply() are called.
        apply();
    }

    public CrystalRangeSeekbar setMinValue(float v) { minValue = v; return this; }
    public CrystalRangeSeekbar setMaxValue(float v) { maxValue = v; return this; }
    public CrystalRangeSeekbar setMinStartValue(float v) { minStart = v; return this; }
    public CrystalRangeSeekbar setMaxStartValue(float v) { maxStart = v; return this; }
    public CrystalRangeSeekbar setFixGap(float v) { fixGap = v; return this; }
    public CrystalRangeSeekbar setDataType(int type) { dataType = type; return this; }
    public CrystalRangeSeekbar setBarColor(int c) { barColor = c; return this; }
    public CrystalRangeSeekbar setBarHighlightColor(int c) { barHighlightColor = c; return this; }
    public CrystalRangeSeekbar setLeftThumbColor(int c) { leftThumbColor = c; return this; }
    public CrystalRangeSeekbar setRightThumbColor(int c) { rightThumbColor = c; return this; }
    public CrystalRangeSeekbar setLeftThumbHighlightColor(int c) { leftThumbHighlightColor = c; return this; }
    public CrystalRangeSeekbar setRightThumbHighlightColor(int c) { rightThumbHighlightColor = c; return this; }

    /** Takes the values set so far: clamps the start values into [min, max] and keeps the fixed gap. */
    public void apply() {
        float lo = Math.min(minValue, maxValue), hi = Math.max(minValue, maxValue);
        selectedMin = clamp(minStart, lo, hi);
        selectedMax = clamp(maxStart, lo, hi);
        if (fixGap > 0) selectedMax = Math.min(hi, selectedMin + fixGap);
        if (selectedMax < selectedMin) selectedMax = selectedMin;
        invalidate();
    }

    /** Like the library, tells a new listener of the current range at once. */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener l) {
        listener = l;
        if (l != null) l.valueChanged(box(selectedMin), box(selectedMax));
    }

    public Number getSelectedMinValue() { return box(selectedMin); }
    public Number getSelectedMaxValue() { return box(selectedMax); }

    private Number box(float v) { return dataType == 2 ? (Number) Math.round(v) : (Number) v; }

    private static float clamp(float v, float lo, float hi) { return Math.max(lo, Math.min(hi, v)); }

    private float thumbRadius() { return Math.max(8f, getHeight() / 3f); }

    private float toX(float value) {
        float r = thumbRadius(), span = maxValue - minValue;
        float f = span == 0 ? 0 : (value - minValue) / span;
        return r + f * (getWidth() - 2 * r);
    }

    private float toValue(float x) {
        float r = thumbRadius(), w = getWidth() - 2 * r;
        float f = w <= 0 ? 0 : (x - r) / w;
        return minValue + clamp(f, 0f, 1f) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, r = thumbRadius(), bar = Math.max(2f, r / 3f);
        float left = toX(selectedMin), right = toX(selectedMax);
        paint.setColor(barColor);
        canvas.drawRect(r, cy - bar / 2, getWidth() - r, cy + bar / 2, paint);
        paint.setColor(barHighlightColor);
        canvas.drawRect(left, cy - bar / 2, right, cy + bar / 2, paint);
        paint.setColor(pressedThumb == 1 ? leftThumbHighlightColor : leftThumbColor);
        canvas.drawCircle(left, cy, r, paint);
        paint.setColor(pressedThumb == 2 ? rightThumbHighlightColor : rightThumbColor);
        canvas.drawCircle(right, cy, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - toX(selectedMin)), dr = Math.abs(x - toX(selectedMax));
                pressedThumb = dl <= dr ? 1 : 2;
                touchOffset = x - toX(pressedThumb == 1 ? selectedMin : selectedMax);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != 0) moveTo(x);
                pressedThumb = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float v = toValue(x - touchOffset);
        float lo = Math.min(minValue, maxValue), hi = Math.max(minValue, maxValue);
        if (fixGap > 0) {
            float gap = Math.min(fixGap, hi - lo);
            float start = pressedThumb == 1 ? v : v - gap;
            selectedMin = clamp(start, lo, hi - gap);
            selectedMax = selectedMin + gap;
        } else if (pressedThumb == 1) {
            selectedMin = clamp(v, lo, selectedMax);
        } else {
            selectedMax = clamp(v, selectedMin, hi);
        }
        invalidate();
        if (listener != null) listener.valueChanged(box(selectedMin), box(selectedMax));
    }
}
