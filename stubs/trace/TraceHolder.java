package trace;

import java.lang.reflect.Method;

/** Stand-in for androidx.tracing's Trace reflection holder; platform Trace is used directly, so no method is looked up. */
public final class TraceHolder {
    public static Method traceMethod;

    private TraceHolder() {
    }
}
