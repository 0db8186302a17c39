package com.lanlatra.xlabel.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.MainApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The React Native shell as the JS side sees it: MainActivity started by the launcher intent and
 * resumed, and a {@link JsBridge} whose context knows it as the current activity (what
 * ReactInstanceManager.onHostResume tells the React context once one exists).
 * Before that it does what a device does with the manifest ({@link AppProcess}), and it waits for
 * React's context creation to fail on its thread before the JS side can consent (doInit installs
 * Bugly). {@link #close()} destroys the activity (which unregisters it from EventBus) and puts back
 * the JVM's crash handler.
 */
public final class MainScreen implements AutoCloseable {

    public final MainApplication app;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final JsBridge js;

    private final AppProcess process;

    private MainScreen() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        process = AppProcess.start(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        process.awaitReactContextThread();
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
        process.close();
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
