package app.modelload;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/** Stand-in for Glide's UriLoader.LocalUriFetcherFactory (library-internal). */
public interface FetcherSource {
    DataFetcher buildUriFetcher(Uri uri);
}
