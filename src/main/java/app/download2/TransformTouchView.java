/*
 * Image view that can act as its own touch listener: one finger drags the touched view by changing
 * its RelativeLayout margins, and two fingers scale and rotate it. Gestures span several events,
 * so state such as touchMode, the drag offsets, startSpan and startAngle is carried between calls.
 * Each change is also applied to bodyView when setBodyReal has supplied one.
 */
package app.download2;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

public final class TransformTouchView extends AppCompatImageView implements View.OnTouchListener {

    /**
     * 0 is idle, 1 is a one-finger drag, and 2 is a two-finger pinch or rotate.
     */
    public int touchMode = 0;
    public float rawX;
    /**
     * The offset between the finger's raw screen position and the view's margins at touch-down,
     * kept so the view does not jump under the finger.
     */
    public float dragOffsetX = 0.0F;
    public float dragOffsetY = 0.0F;
    public float startSpan = 1.0F;
    public float startAngle = 0.0F;
    public float rotationDelta = 0.0F;
    /**
     * The last scale applied by a pinch. It is also added to the margins during two-finger moves.
     */
    public float scale;
    public RelativeLayout.LayoutParams layoutParams;
    public ImageView bodyView;

    public TransformTouchView(Context context) {
        super(context);
    }

    /** Distance between the first two pointers. */
    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (dx * dx + dy * dy));
    }

    /**
     * With no body view set, the gestures change only the touched view.
     */
    public void setBodyReal(ImageView bodyView) {
        this.bodyView = bodyView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The touched view must be an ImageView showing a BitmapDrawable; any other view or
        // drawable throws ClassCastException.
        ImageView vu = (ImageView) view;
        ((BitmapDrawable) vu.getDrawable()).setAntiAlias(true);
        int action = event.getAction();
        // Masking with 255 removes the pointer index. Case 0 is ACTION_DOWN, 2 is ACTION_MOVE, 5
        // is ACTION_POINTER_DOWN and 6 is ACTION_POINTER_UP. ACTION_UP falls through untouched.
        switch (action & 255) {
            case 0:
                // The parent must use RelativeLayout.LayoutParams. This same object is then
                // changed in place on every move.
                layoutParams = (RelativeLayout.LayoutParams) vu.getLayoutParams();
                int width = layoutParams.width;
                // For example, a finger at raw x 300 over a leftMargin of 100 gives an offset of
                // 200, so a later move to 350 sets leftMargin to 150.
                dragOffsetX = event.getRawX() - (float) layoutParams.leftMargin;
                dragOffsetY = event.getRawY() - (float) layoutParams.topMargin;
                touchMode = 1;
                return true;
            case 2:
                if (touchMode != 1) {
                    if (touchMode == 2 && event.getPointerCount() == 2) {
                        double degrees = Math.atan2((double) (event.getY(0) - event.getY(1)),
                                (double) (event.getX(0) - event.getX(1)));
                        // For example, if the previous angle was 30 and the pointers are now at 40
                        // degrees, the view turns by 10.
                        rotationDelta = (float) Math.toDegrees(degrees) - startAngle;
                        startAngle = (float) Math.toDegrees(degrees);
                        rawX = event.getRawX();
                        float newRawY = event.getRawY();
                        float newSpan = spacing(event);
                        float scaleRatio;
                        // At a span of 10 px or less the scale is left unchanged, which avoids
                        // dividing by a near-zero start span.
                        if (newSpan > 10.0F) {
                            // startSpan is moved to the span at each applied scale, so each move
                            // multiplies the current scale only by the change since then, until
                            // the 0.3 floor stops it.
                            scaleRatio = newSpan / startSpan;
                            float newScale = vu.getScaleX() * scaleRatio;
                            // For example, scale 1.0 with startSpan 200 and newSpan 300 gives 1.5.
                            // Results of 0.3 or below are ignored.
                            if (newScale > 0.3D) {
                                startSpan = newSpan;
                                scale = newScale;
                                vu.setScaleX(newScale);
                                vu.setScaleY(newScale);

                                if (bodyView != null) {
                                    bodyView.setScaleX(newScale);
                                    bodyView.setScaleY(newScale);
                                }
                            }
                        }

                        ViewPropertyAnimator animator = vu.animate();
                        animator.rotationBy(rotationDelta);
                        // A duration of 0 applies the rotation at once. rotationDelta is measured
                        // from the previous move's angle, so it is added on every move.
                        animator.setDuration(0);
                        animator.setInterpolator((TimeInterpolator) (new LinearInterpolator()));
                        animator.start();

                        if (bodyView != null) {
                            animator = bodyView.animate();
                            animator.rotationBy(rotationDelta);
                            animator.setDuration(0);
                            animator.setInterpolator((TimeInterpolator) (new LinearInterpolator()));
                            animator.start();
                        }

                        rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // The current scale is added to the margins, and the cast truncates the
                        // result, so a scale of 1.5 adds 1 px.
                        layoutParams.leftMargin = (int) (rawX - dragOffsetX + scale);
                        layoutParams.topMargin = (int) (rawY - dragOffsetY + scale);
                        // Right and bottom margins are placed 5 times the width and 10 times the
                        // height beyond the left and top margins.
                        layoutParams.rightMargin = layoutParams.width * 5
                                + layoutParams.leftMargin;
                        layoutParams.bottomMargin = layoutParams.height * 10
                                + layoutParams.topMargin;
                        vu.setLayoutParams(layoutParams);

                        if (bodyView != null) {
                            bodyView.setLayoutParams(layoutParams);
                        }
                    }
                    break;
                }

                // Reached only when touchMode is 1, during a one-finger drag.
                rawX = event.getRawX();
                float rawY = event.getRawY();
                layoutParams.leftMargin = (int) (rawX - dragOffsetX);
                layoutParams.topMargin = (int) (rawY - dragOffsetY);
                layoutParams.rightMargin = layoutParams.width * 5
                        + layoutParams.leftMargin;
                layoutParams.bottomMargin = layoutParams.height * 10
                        + layoutParams.topMargin;
                vu.setLayoutParams(layoutParams);

                if (bodyView != null) {
                    bodyView.setLayoutParams(layoutParams);
                }
                break;
            case 5:
                // The second finger sets the reference span. At 10 px or less, touchMode keeps its
                // old value, so a drag in progress goes on.
                startSpan = spacing(event);
                if (startSpan > 10.0F) {
                    touchMode = 2;
                }

                double degrees = Math.atan2((double) (event.getY(0) - event.getY(1)),
                        (double) (event.getX(0) - event.getX(1)));
                startAngle = (float) Math.toDegrees(degrees);
                break;
            case 6:
                // Lifting either finger ends the gesture, and moves are ignored until the next
                // ACTION_DOWN.
                touchMode = 0;
        }

        // Every event is consumed, including the unhandled actions.
        return true;
    }
}
