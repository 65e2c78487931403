package app.ui.handlers;

import android.graphics.Bitmap;

import app.listeners.AppState;

import com.video.fxsuper.templates.MUTIL_CUT_OUT.MainActivity_MULTI_BODY;

import f3.v_2;

import app.net.i2_2;

import v3.f_2;

public final class BitmapLoadCallback implements f_2 {
    public final i2_2 target;

    public BitmapLoadCallback(i2_2 target) {
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        MainActivity_MULTI_BODY mainActivity_MULTI_BODY = (MainActivity_MULTI_BODY) this.target.w;
        // The slot is chosen by pendingIndex as read when the load completes, not when it was
        // requested.
        AppState.cacheMap.set(mainActivity_MULTI_BODY.pendingIndex, bitmap);
    }

    @Override
    public final void b(v_2 loadError) {
    }
}
