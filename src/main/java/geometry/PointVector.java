package geometry;

/** A 2D point or vector in view pixels, for touch gestures. */
public final class PointVector {
    public float x;
    public float y;

    /** The zero vector; the int is not used. */
    public PointVector(int unused) {
    }

    public PointVector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float length() {
        return (float) Math.hypot(x, y);
    }

    /** a - b. */
    public static PointVector subtract(PointVector a, PointVector b) {
        return new PointVector(a.x - b.x, a.y - b.y);
    }

    /** v scaled to length 1; the zero vector stays zero. */
    public static PointVector normalized(PointVector v) {
        float length = v.length();
        return length == 0f ? new PointVector(0f, 0f) : new PointVector(v.x / length, v.y / length);
    }
}
