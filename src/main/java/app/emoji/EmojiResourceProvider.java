/*
 * Serves several roles chosen by type: model-loader factory, drawable source, connectivity-service
 * getter and starter of emoji font initialization. initializeAsync creates a one-thread pool and
 * runs a type 0 BackgroundTask on it, passing this provider, the callback and the pool itself.
 */
package app.emoji;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import androidx.core.content.res.ResourcesCompat;

public final class EmojiResourceProvider implements TaskScheduler, loader.ImageResourceSource, loader.ModelLoaderFactory, supplier.LifecycleAware {
    public final int type;
    public final Context context;

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final loader.ModelLoader createModelLoader(loader.ModelLoaderRegistry registry) {
        // Type 3 wraps the registry's Integer to AssetFileDescriptor loader, type 1 uses this
        // provider as the source, and 0 or any unknown type gets ResourceLoaderImpl with mode 2.
        switch (this.type) {
            case 1:
                return new loader.ModelLoaderImpl(this.context, this);
            case 2:
                return new loader.ResourceLoaderImpl(this.context, 0);
            case 3:
                return new loader.ModelLoaderImpl(this.context, registry.build(Integer.class, AssetFileDescriptor.class));
            default:
                return new loader.ResourceLoaderImpl(this.context, 2);
        }
    }

    @Override
    public final Object loadDrawable(Resources resources, int i, Resources.Theme theme) {
        Context context = this.context;
        return ResourcesCompat.getDrawable(context.getResources(), i, theme);
    }

    @Override
    public final void releaseDrawable(Object obj) {
        Drawable drawable = (Drawable) obj;
    }

    @Override
    public final Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    @Override
    public final void initializeAsync(com.bumptech.glide.c_2 callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // Uses no core threads, at most one thread, a 15 second keep-alive and an unbounded queue.
        // Tasks therefore run one at a time, and the lone thread exits after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The pool is passed into the task so the task can shut it down once loading finishes or
        // fails.
        threadPoolExecutor.execute(new BackgroundTask(this, callback, threadPoolExecutor, 0));
    }

    public EmojiResourceProvider(Context context) {
        // Keeps the application context rather than the given one, so no Activity is held.
        this.type = 0;
        this.context = context.getApplicationContext();
    }

    public EmojiResourceProvider(Context context, int type) {
        this.type = type;
        this.context = context;
    }
}
