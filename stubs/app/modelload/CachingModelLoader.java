package app.modelload;

/** Stand-in for Glide's model loader that keeps built keys in a ModelCache (HttpGlideUrlLoader shape). */
public class CachingModelLoader implements ModelLoader {
    public final int kind;
    public final LoaderCache cache;

    public CachingModelLoader(int kind, LoaderCache cache) {
        this.kind = kind;
        this.cache = cache;
    }
}
