package app.modelload;

/** Stand-in for Glide's ModelCache (load.model), sized by its constructor argument. */
public class LoaderCache {
    public final int size;

    public LoaderCache(int size) {
        this.size = size;
    }
}
