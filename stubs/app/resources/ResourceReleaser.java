package app.resources;

import java.io.Closeable;
import java.io.IOException;

/** Stand-in for OkHttp's Util.closeQuietly: releases a resource, ignoring failures. */
public final class ResourceReleaser {
    private ResourceReleaser() {
    }

    public static void release(Object resource) {
        if (resource instanceof Closeable) {
            try {
                ((Closeable) resource).close();
            } catch (IOException ignored) {
            }
        }
    }
}
