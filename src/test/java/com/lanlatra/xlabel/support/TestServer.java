package com.lanlatra.xlabel.support;

import com.lanlatra.xlabel.standin.server.XlabelServer;

import java.net.URI;

/**
 * The app's server replacement for the tests, on the port of the {@code xlabel.server} setting that the
 * build gives the test JVM (the app reads that setting once, when XlabelConstant loads). Robolectric
 * gives each kind of test (e.g. each graphics mode) a class loader of its own, with its own copy of
 * this class: the server of the loader that asks stops the one another loader started on that port.
 */
public final class TestServer {
    /** JVM-wide (bootstrap type): stops the server running on the port now. */
    private static final String RUNNING = "xlabel.test.server.stop";

    private static XlabelServer server;
    private static Runnable stop;

    private TestServer() {
    }

    public static synchronized XlabelServer get() {
        Object running = System.getProperties().get(RUNNING);
        if (server == null || running != stop) {
            if (running instanceof Runnable) {
                ((Runnable) running).run();
            }
            try {
                XlabelServer started = XlabelServer.start(URI.create(System.getProperty("xlabel.server")).getPort());
                server = started;
                stop = started::stop;
                System.getProperties().put(RUNNING, stop);
            } catch (Exception e) {
                throw new IllegalStateException("server replacement did not start", e);
            }
        }
        return server;
    }
}
