package loader;

import android.content.Context;

/** Stand-in for Glide's DirectResourceLoader / ResourceLoader: a resource loader over an opener or delegate. */
public class ModelLoaderImpl implements ModelLoader {
    public final Context context;
    public final Object delegate;

    public ModelLoaderImpl(Context context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
