package app.modelload;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/** Stand-in for Glide's AssetUriLoader.AssetFetcherFactory (library-internal). */
public interface LocalFetcherSource {
    DataFetcher buildAssetFetcher(AssetManager assetManager, String path);
}
