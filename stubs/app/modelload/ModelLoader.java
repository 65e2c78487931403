package app.modelload;

/** Stand-in for Glide's ModelLoader (load.model), as built by DispatchAdapter's loader factories. */
public interface ModelLoader {
}
