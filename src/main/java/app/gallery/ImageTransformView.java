/*
 * Shows one bitmap that the user moves with one finger, and scales and rotates with two. onTouch
 * passes each event to a ProcessHelper, reads its two pointer arrays and updates center, scale and
 * theta. onDraw rebuilds a matrix from those three values on every draw, so they are the only
 * state drawing depends on. An optional Uri is stored beside the bitmap.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import app.dialogs.ProcessHelper;
import geometry.PointVector;

public final class ImageTransformView extends View implements View.OnTouchListener {
    public Bitmap bitmap;
    /**
     * False until the first onDraw, when the view's size is known and center can be placed.
     */
    public boolean centered;
    /**
     * Screen point where the bitmap's middle is drawn; it is set to the view's middle on the first
     * draw and then moved by drags.
     */
    public final PointVector center;
    public int height;
    public final Paint paint;
    public final ProcessHelper pointers;
    public float scale;
    public Uri stream;
    // rotation in radians
    public float theta;
    public int width;
    public final Matrix matrix;

    public ImageTransformView(Activity activity, Bitmap b1) {
        super(activity);
        this.matrix = new Matrix();
        this.pointers = new ProcessHelper(11);
        this.center = new PointVector(1);
        this.scale = 1.0f;
        this.theta = 0.0f;
        this.centered = false;
        this.width = 0;
        this.height = 0;
        this.bitmap = b1;
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
        super.setOnTouchListener(this);
        this.paint = new Paint();
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public Uri getStream() {
        return this.stream;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.centered) {
            int w = getWidth();
            int h = getHeight();
            // Integer division comes first: a view 1081 pixels wide gives x = 540.
            float x = (float) (w / 2);
            float y = (float) (h / 2);
            this.center.x = x;
            this.center.y = y;
            this.centered = true;
        }
        Matrix m = this.matrix;
        m.reset();
        // The order matters. The bitmap's middle is moved to the origin so that rotation and scale
        // pivot about it, and only then is it moved to center. Example: a 200×100 bitmap in a
        // 1080×720 view has its middle (100, 50) drawn at (540, 360).
        m.postTranslate(((float) (-this.width)) / 2.0f, ((float) (-this.height)) / 2.0f);
        // theta is kept in radians but postRotate takes degrees, so π/2 becomes 90.
        m.postRotate((float) ((180.0d * ((double) this.theta)) / 3.141592653589793d));
        m.postScale(this.scale, this.scale);
        m.postTranslate(this.center.x, this.center.y);
        // A recycled bitmap is skipped, since drawing it would throw.
        if (!this.bitmap.isRecycled()) {
            canvas.drawBitmap(this.bitmap, m, this.paint);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PointVector currentPointers;
        PointVector previous;
        PointVector current;
        PointVector currentDiff;
        PointVector previousDiff;
        PointVector v1;
        float deltaTheta;
        PointVector currentDiffAngle;
        PointVector previousDiffAngle;
        ProcessHelper pp = this.pointers;
        try {
            PointVector vector;
            pp.trackPointers(event);
            PointVector[] currentPointers2 = (PointVector[]) pp.secondary;
            PointVector[] previousPointers = (PointVector[]) pp.primary;
            event.getAction();
            int i = 0;
            // Counts the non-null entries of primary to choose between a one-finger drag and a
            // two-finger gesture; any other count only redraws.
            for (PointVector itemVector : previousPointers) {
                if (itemVector != null) {
                    i++;
                }
            }
            if (i == 1) {
                current = previousPointers[0];
                previous = currentPointers2[0];
                if (current != null) {
                    if (previous == null) {
                        previous = current;
                    }
                    // The drag moves center by the gap between the primary and secondary positions
                    // of the first pointer. With no secondary entry the gap is zero, so the first
                    // touch does not make the image jump.
                    vector = PointVector.subtract(current, previous);
                } else {
                    vector = new PointVector(1);
                }
                this.center.x += vector.x;
                PointVector pointVector = this.center;
                pointVector.y += vector.y;
            } else if (i == 2) {
                PointVector v2 = previousPointers[0];
                previous = currentPointers2[0];
                v1 = previousPointers[1];
                currentPointers = currentPointers2[1];
                if (v2 == null || v1 == null) {
                    throw new RuntimeException("can't do this on nulls");
                }
                currentDiff = PointVector.subtract(v1, v2);
                // Without both secondary entries, previousDiff is the same vector as currentDiff,
                // which gives a scale factor of 1 and no rotation.
                if (currentPointers2[0] == null || currentPointers2[1] == null) {
                    current = previousPointers[0];
                    previous = previousPointers[1];
                    if (current == null || previous == null) {
                        throw new RuntimeException("can't do this on nulls");
                    }
                    previousDiff = PointVector.subtract(previous, current);
                } else {
                    previousDiff = PointVector.subtract(currentPointers2[1], currentPointers2[0]);
                }
                float hyp_current = currentDiff.length();
                float hyp_previous = previousDiff.length();
                // Scale is multiplied by the ratio of the finger spacings, and the step is skipped
                // when the earlier spacing is zero. Example: a spacing of 100 that becomes 150
                // multiplies scale by 1.5.
                if (hyp_previous != 0.0f) {
                    this.scale = hyp_current / hyp_previous * this.scale;
                }
                deltaTheta = this.theta;
                currentDiffAngle = PointVector.normalized(currentDiff);
                previousDiffAngle = PointVector.normalized(previousDiff);
                // Adds the change in angle of the line between the two fingers: turning it from 0
                // to π/4 adds π/4, which is drawn as 45 degrees.
                this.theta = deltaTheta - (float) (Math.atan2(previousDiffAngle.y, previousDiffAngle.x) - Math.atan2(currentDiffAngle.y, currentDiffAngle.x));
            }
            invalidate();
        } catch (Throwable t) {
        }
        // Returns true on every event so the view keeps receiving the rest of the gesture.
        return true;
    }

    public void setStreamBitmap(Uri originalUri) {
        this.stream = originalUri;
    }
}
