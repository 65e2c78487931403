package app.loaders;

import app.modelload.ModelLoader;

/** Stand-in for a Glide model loader that wraps another (library-internal). */
public class WrappingModelLoader implements ModelLoader {
    public final Object wrapped;

    public WrappingModelLoader(Object wrapped) {
        this.wrapped = wrapped;
    }
}
