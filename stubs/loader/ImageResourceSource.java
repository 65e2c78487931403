package loader;

import android.content.res.Resources;

/** Stand-in for Glide's DirectResourceLoader.ResourceOpener (library-internal). */
public interface ImageResourceSource {
    Class getResourceClass();

    Object loadDrawable(Resources resources, int id, Resources.Theme theme);

    void releaseDrawable(Object resource);
}
