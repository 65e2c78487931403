package app.modelload;

import android.content.res.AssetManager;

/** Stand-in for Glide's AssetUriLoader: asset loader over a fetcher factory. */
public class ModelLoaderImpl implements ModelLoader {
    public final int kind;
    public final AssetManager assets;
    public final Object factory;

    public ModelLoaderImpl(int kind, AssetManager assets, Object factory) {
        this.kind = kind;
        this.assets = assets;
        this.factory = factory;
    }
}
