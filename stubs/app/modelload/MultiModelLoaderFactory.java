package app.modelload;

/** Stand-in for Glide's MultiModelLoaderFactory handed to a loader factory. */
public class MultiModelLoaderFactory {
}
