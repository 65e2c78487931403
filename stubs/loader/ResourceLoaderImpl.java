package loader;

import android.content.Context;

/** Stand-in for Glide's ResourceUriLoader factory output: a resource loader of one kind. */
public class ResourceLoaderImpl implements ModelLoader {
    public final Context context;
    public final int kind;

    public ResourceLoaderImpl(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
