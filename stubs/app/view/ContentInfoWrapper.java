package app.view;

/** Stand-in for androidx.core's ContentInfoCompat (its constructor is not public): wraps the platform-backed content. */
public class ContentInfoWrapper {
    public final Object compat;

    public ContentInfoWrapper(Object compat) {
        this.compat = compat;
    }
}
