/*
 * Glide calls the two default methods, which forward to onLoaded and onFailed; onLoaded receives
 * the resource as a plain Object.
 */
package app.loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.errors.ImageLoadError;

/** App-side Glide request listener: hands the loaded resource or the failure to the app's callback. */
public interface ImageCallback<R> extends RequestListener<R> {
    void onLoaded(Object resource);

    void onFailed(ImageLoadError error);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        // false lets Glide go on and deliver the resource to the target as usual.
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onFailed(new ImageLoadError(e));
        // false lets Glide still run its own failure handling on the target.
        return false;
    }
}
