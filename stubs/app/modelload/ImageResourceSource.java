package app.modelload;

/** Stand-in for Glide's ModelLoaderFactory (build(MultiModelLoaderFactory)). */
public interface ImageResourceSource {
    ModelLoader buildLoader(MultiModelLoaderFactory factory);
}
