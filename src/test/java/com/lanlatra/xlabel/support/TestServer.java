package com.lanlatra.xlabel.support;

import com.lanlatra.xlabel.standin.server.XlabelServer;

import java.net.URI;

/**
 * The app's server replacement for the tests, started once on the port of the {@code xlabel.server}
 * setting that the build gives the test JVM (the app reads that setting once, when XlabelConstant loads).
 */
public final class TestServer {
    private static XlabelServer server;

    private TestServer() {
    }

    public static synchronized XlabelServer get() {
        if (server == null) {
            try {
                server = XlabelServer.start(URI.create(System.getProperty("xlabel.server")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("server replacement did not start", e);
            }
        }
        return server;
    }
}
