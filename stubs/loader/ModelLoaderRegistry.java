package loader;

/** Stand-in for Glide's MultiModelLoaderFactory: builds the loader for a model and data class. */
public interface ModelLoaderRegistry {
    ModelLoader build(Class modelClass, Class dataClass);
}
