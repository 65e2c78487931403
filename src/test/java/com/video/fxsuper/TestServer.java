package com.video.fxsuper;

import java.io.IOException;
import java.net.BindException;

import contentserver.ContentServer;

/**
 * Starts the content server stand-in where the build points the app (-Dfxsuper.server in
 * surefire's argLine), once per JVM: a second Robolectric sandbox finds the port taken and uses
 * the server that is already there.
 */
public final class TestServer {
    public static final int PORT = java.net.URI.create(System.getProperty("fxsuper.server", "http://127.0.0.1:18431")).getPort();
    private static ContentServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = ContentServer.start(PORT);
        } catch (BindException alreadyRunning) {
            server = null;
        }
    }

    /** Takes the server down (the app's offline path); start() brings it back. */
    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }

    private TestServer() {
    }
}
