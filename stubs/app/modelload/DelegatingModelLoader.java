package app.modelload;

/** Stand-in for Glide's UriLoader: builds fetchers through its factory. */
public class DelegatingModelLoader implements ModelLoader {
    public final Object factory;

    public DelegatingModelLoader(Object factory) {
        this.factory = factory;
    }
}
