/*
 * Adapts Glide's RequestListener to two app callbacks: a ready resource goes to onImageLoaded, and
 * a GlideException is wrapped in ImageLoadError for onLoadFailed.
 */
package image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import loader.ImageLoadError;

/** App-side Glide request listener: hands the loaded resource or the failure to the app's callback. */
public interface ImageCallback<R> extends RequestListener<R> {
    void onImageLoaded(Object resource);

    void onLoadFailed(ImageLoadError error);

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onImageLoaded(resource);
        // false lets Glide still set the resource on its target.
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(new ImageLoadError(e));
        // false lets Glide still run its own failure handling on the target.
        return false;
    }
}
