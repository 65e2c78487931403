package com.bumptech.glide;

import com.google.android.gms.internal.ads.at;

/**
 * Two things share this name in the code: the keep-background template's body position (u and v,
 * the offset as a fraction of the preview, w the scale), set by the zoom screen and the template
 * loader and read by the editor; and the callback of the emoji metadata loader, which reports a
 * failure (q) or the loaded metadata (r).
 */
public abstract class c_2 {
    public static float u;
    public static float v;
    public static float w = 1.0f;

    public abstract void q(Throwable error);

    public abstract void r(at loadedMetadata);
}
