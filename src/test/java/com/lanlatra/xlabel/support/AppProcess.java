package com.lanlatra.xlabel.support;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.jalvemex.base.Ktx;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a device does around the app's process that Robolectric does not: it creates the manifest's
 * Ktx provider (the activity tracker) and serves the declared services to bindService. FileProvider
 * keeps the roots it found in a static cache, which on a JVM outlives the app's folders of an
 * earlier test: it is emptied. React's own context creation fails on its thread (no native
 * libraries on a JVM); {@link #awaitReactContextThread()} waits for that, so that it happens before
 * MainActivity.doInit installs Bugly, whose crash handler ends the process on any uncaught
 * exception. {@link #close()} puts back the JVM's crash handler.
 */
public final class AppProcess implements AutoCloseable {

    /** The application whose providers were last created (each test has a new one). */
    private static Application withProviders;

    private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

    private AppProcess() {
    }

    /** The manifest's providers and services for the app, before an activity of it starts. */
    public static AppProcess start(Application app) throws Exception {
        createProviders(app);
        BoundServices.serve(app);
        return new AppProcess();
    }

    /** The manifest's Ktx provider, once per app (twice would track each activity twice). */
    public static void createProviders(Application app) {
        if (withProviders != app) {
            ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
            Robolectric.setupContentProvider(Ktx.class, "com.lanlatra.xlabel.KtxInitProvider");
            withProviders = app;
        }
    }

    /** Waits until React's context creation (started by the ReactActivity's onCreate) has ended. */
    public void awaitReactContextThread() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("create_react_context")) {
                thread.join(10_000);
            }
        }
    }

    @Override
    public void close() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
