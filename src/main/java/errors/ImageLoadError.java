package errors;

/** App-side image-load failure handed to ImageCallback; wraps Glide's GlideException. */
public class ImageLoadError extends Exception {
    public ImageLoadError(Throwable cause) {
        super(cause);
    }
}
