/*
 * Glide listener that copies a loaded bitmap into AppState.cacheMap at a slot fixed when the
 * listener is created, taken from MainActivity_MULTI_BODY's pendingIndex.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import app.listeners.AppState;

import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;

import com.bumptech.glide.load.engine.GlideException;

import app.net.i2_2;

import com.bumptech.glide.request.RequestListener;

public final class BitmapLoadCallback implements RequestListener {
    public final i2_2 target;
    private final int slotIndex;

    public BitmapLoadCallback(i2_2 target) {
        this.target = target;
        this.slotIndex = ((MainActivity_MULTI_BODY) target.w).pendingIndex;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap = (Bitmap) obj;
        MainActivity_MULTI_BODY mainActivity_MULTI_BODY = (MainActivity_MULTI_BODY) this.target.w;
        // The slot is chosen by pendingIndex as read when the load was requested, not when it
        // completes.
        AppState.cacheMap.set(slotIndex, bitmap);
        // Returning false leaves Glide free to hand the bitmap to the request's target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException loadError, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // A failed load stores nothing, so the slot keeps its earlier value, and false lets Glide
        // run its normal failure handling.
        return false;
    }
}
