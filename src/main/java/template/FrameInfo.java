package template;

/**
 * Where one photo stands in one video frame: position in template pixels, rotation in degrees
 * (z, then x and y), scale and alpha.
 */
public final class FrameInfo {
    public float x;
    public float y;
    public float rotation;
    public float scale;
    public float rotationX;
    public float rotationY;
    public float alpha;
}
