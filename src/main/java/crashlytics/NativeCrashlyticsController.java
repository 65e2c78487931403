/*
 * Forwards native crash queries to a delegate controller held in an AtomicReference. While the
 * delegate is null, it answers with defaults: a no-op logger, or false. Opening a session is
 * deferred instead: it registers a DroppedEventRecorder with the DeferredRegistry, and that
 * recorder's onResult later calls openNativeSession on the delivered controller. The constructor
 * registers a ResultWrapper with the registry as well.
 */
package crashlytics;

import android.util.Log;

import deferred.DeferredRegistry;

import handlers.ResultWrapper;

import java.util.concurrent.atomic.AtomicReference;

import model.SessionInfo;

import imaging.ImageLoader;

public final class NativeCrashlyticsController {
    public static final AppProcessLogger NOOP_LOGGER = new AppProcessLogger();
    /**
     * Starts null, and no method in this class sets it.
     */
    public final AtomicReference delegate = new AtomicReference((Object) null);
    public final DeferredRegistry deferredRegistry;

    public NativeCrashlyticsController(DeferredRegistry deferredRegistry2) {
        deferredRegistry = deferredRegistry2;
        // Registration happens during construction, so the registry holds this controller before
        // it is used.
        deferredRegistry2.register(new ResultWrapper(3, this));
    }

    public final AppProcessLogger getSessionLogger(String str) {
        NativeCrashlyticsController nativeCrashlyticsController = (NativeCrashlyticsController) delegate.get();
        return nativeCrashlyticsController == null ? NOOP_LOGGER : nativeCrashlyticsController.getSessionLogger(str);
    }

    public final boolean isNativeReady() {
        NativeCrashlyticsController nativeCrashlyticsController = (NativeCrashlyticsController) delegate.get();
        return nativeCrashlyticsController != null && nativeCrashlyticsController.isNativeReady();
    }

    public final boolean hasNativeSession(String str) {
        NativeCrashlyticsController nativeCrashlyticsController = (NativeCrashlyticsController) delegate.get();
        return nativeCrashlyticsController != null && nativeCrashlyticsController.hasNativeSession(str);
    }

    public final void openNativeSession(String str, long j, SessionInfo sessionInfo) {
        // The message is logged only when the tag is enabled at verbose level, which is 2.
        String p = ImageLoader.concat("Deferring native open session: ", str);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", p, (Throwable) null);
        }
        DroppedEventRecorder droppedEventRecorder = new DroppedEventRecorder(str, j, sessionInfo);
        // Nothing opens immediately. The registry later delivers a result to the recorder.
        this.deferredRegistry.register(droppedEventRecorder);
    }
}
