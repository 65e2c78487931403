// Stand-in for Ramotion's FluidSlider (com.ramotion.fluidslider:fluid-slider, served by no registry): a
// horizontal slider whose position runs from 0 to 1, with a start and an end label, a bubble over the thumb
// showing the bubble text, a position listener told of each move by touch, and an end-of-tracking listener
// told when the finger lifts.
package com.ramotion.fluidslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Draws a horizontal slider whose position is clamped to 0..1, both when set and when touched, and
 * each touch event reports the new position to the position listener. The public library lifts the
 * bubble off the bar as an animated fluid blob while dragging. In this stub the bubble is a still
 * circle drawn inside the bar.
 */
public class FluidSlider extends View {
    private float position = 0.5f;
    private String startText = "0", endText = "100", bubbleText;
    private int barColor = 0xFF6168E7, bubbleColor = 0xFFFFFFFF, textColor = 0xFFFFFFFF, bubbleTextColor = 0xFF000000;
    private Function1<? super Float, ?> positionListener;
    private Function0<?> beginTrackingListener, endTrackingListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FluidSlider(Context context) { this(context, null); }

    public FluidSlider(Context context, AttributeSet attrs) { super(context, attrs); }

    public float getPosition() { return position; }

    public void setPosition(float value) {
        position = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public void setStartText(String text) { startText = text; invalidate(); }
    public void setEndText(String text) { endText = text; invalidate(); }
    public void setBubbleText(String text) { bubbleText = text; invalidate(); }
    public String getBubbleText() { return bubbleText; }
    public void setColorBar(int color) { barColor = color; invalidate(); }
    public void setColorBubble(int color) { bubbleColor = color; invalidate(); }
    public void setPositionListener(Function1<? super Float, ?> l) { positionListener = l; }
    public void setBeginTrackingListener(Function0<?> l) { beginTrackingListener = l; }
    public void setEndTrackingListener(Function0<?> l) { endTrackingListener = l; }

    private float radius() { return getHeight() / 2f; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius(), w = getWidth();
        paint.setColor(barColor);
        canvas.drawRoundRect(0, 0, w, getHeight(), r, r, paint);
        paint.setTextSize(r * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        float base = r - (paint.descent() + paint.ascent()) / 2f;
        paint.setColor(textColor);
        if (startText != null) canvas.drawText(startText, r, base, paint);
        if (endText != null) canvas.drawText(endText, w - r, base, paint);
        float cx = r + position * (w - 2 * r);
        paint.setColor(bubbleColor);
        canvas.drawCircle(cx, r, r * 0.8f, paint);
        paint.setColor(bubbleTextColor);
        canvas.drawText(bubbleText != null ? bubbleText : String.valueOf((int) (position * 100)), cx, base, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (beginTrackingListener != null) beginTrackingListener.invoke();
                track(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                track(event.getX());
                if (endTrackingListener != null) endTrackingListener.invoke();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void track(float x) {
        float r = radius(), span = getWidth() - 2 * r;
        setPosition(span <= 0 ? 0f : (x - r) / span);
        if (positionListener != null) positionListener.invoke(position);
    }
}
