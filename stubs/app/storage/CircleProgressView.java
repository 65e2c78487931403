// Stand-in for a third-party circular progress bar with a centre label (no registry serves the one the app
// used): a background ring, a progress arc from 12 o'clock sweeping progress/max of the circle, and a label
// that is the text set with setText, or else prefix + whole progress + suffix. Canonical for the app's
// *.ProgressView names.
package app.storage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float progress, maxValue = 100f;
    private float strokeWidth = 8f, backgroundWidth = 8f;
    private int progressColor = 0xFF3F51B5, ringColor = 0xFFD3D3D3, textColor = 0xFF000000;
    private float textSize = 32f;
    private String text, prefix = "", suffix = "%";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressView(Context context) { this(context, null); }

    public CircleProgressView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    public float getProgress() { return progress; }

    public void setMaxValue(float value) {
        maxValue = value;
        progress = Math.min(progress, maxValue);
        invalidate();
    }

    public void setProgressColor(int color) { progressColor = color; invalidate(); }

    /** Colour of the background ring (the rest of the view stays transparent). */
    @Override
    public void setBackgroundColor(int color) { ringColor = color; invalidate(); }

    public void setStrokeWidth(float width) { strokeWidth = width; invalidate(); }
    public void setBackgroundWidth(float width) { backgroundWidth = width; invalidate(); }
    public void setText(String value) { text = value; invalidate(); }
    public String getText() { return text != null ? text : prefix + (int) progress + suffix; }
    public void setTextColor(int color) { textColor = color; invalidate(); }
    public void setTextSize(float size) { textSize = size; invalidate(); }
    public void setPrefix(String value) { prefix = value == null ? "" : value; invalidate(); }
    public void setSuffix(String value) { suffix = value == null ? "" : value; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(strokeWidth, backgroundWidth) / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(backgroundWidth);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90f, maxValue <= 0 ? 0f : 360f * progress / maxValue, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(getText(), getWidth() / 2f, baseline, paint);
    }
}
