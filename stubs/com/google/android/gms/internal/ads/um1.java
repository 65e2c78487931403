/* Stand-in for the Google Mobile Ads SDK's internal um1 (invented/minified name): only the members the app's merged classes reach. Nothing is fetched and no ad is ever shown. */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/** Input-buffer enqueuer of a MediaCodec: a = codec, d = pending error, e = condition. */
public class um1 {
    public static final Object h = new Object();
    public static final ArrayDeque<tm1> g = new ArrayDeque<>();
    public MediaCodec a;
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    public final Condition e = new Condition();

    public static class Condition {
        public final ConditionVariable variable = new ConditionVariable();

        public void a() {
            variable.open();
        }
    }
}
