package com.lanlatra.xlabel.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.MainApplication;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The React Native shell as the JS side sees it: MainActivity started by the launcher intent and
 * resumed, and a {@link JsBridge} whose context knows it as the current activity (what
 * ReactInstanceManager.onHostResume tells the React context once one exists).
 * Before that it does what a device does with the manifest: creates the Ktx provider (the activity
 * tracker) and serves the declared services to bindService. FileProvider keeps the roots it found in
 * a static cache, which on a JVM outlives the app's folders of an earlier test: it is emptied.
 * React's own context creation fails on its thread (no native libraries on a JVM); that is waited
 * for, so that it happens before doInit installs Bugly, whose crash handler ends the process on any
 * uncaught exception. {@link #close()} destroys the activity (which unregisters it from EventBus)
 * and puts back the JVM's crash handler.
 */
public final class MainScreen implements AutoCloseable {

    public final MainApplication app;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final JsBridge js;

    private final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

    private MainScreen() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Ktx.class);
        BoundServices.serve(app);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("create_react_context")) {
                thread.join(10_000);
            }
        }
        js = new JsBridge(app);
        js.context.onHostResume(activity);
        idle();
    }

    public static MainScreen start() throws Exception {
        return new MainScreen();
    }

    @Override
    public void close() {
        js.context.onHostDestroy();
        controller.pause().stop().destroy();
        idle();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back to it). */
    public static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            idle();
        }
    }
}
