package com.lanlatra.xlabel.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as Android does: the manifest's application (MainApplication), then the
 * activity that answers the launcher intent (MainActivity), through onCreate/onStart/onResume, with
 * the manifest's providers and services a device gives it ({@link AppProcess}); then, once React's
 * context creation has failed on its thread (no native libraries on a JVM), plays the JS side's consent (RouteModule.startInit, which posts InitEvent to doInit),
 * starts in turn each activity of the app that the started ones start (as a device does), and
 * prints the text of every window's view tree and writes a PNG of the screen (the last activity
 * started, with its dialogs). With consent (the default) the user agreed on an earlier start, so
 * the init flag that RouteModule.startInit stores is there before MainActivity is created.
 * Run on demand (the name keeps it out of the normal test run):
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.activity=.PIPActivity] [-Dstart.intent="VIEW file:///tmp/a.pdf application/pdf"]
 *     [-Dstart.consent=false] [-Dstart.png=target/start.png] [-Dstart.wait=5 (seconds to wait for the next start)]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = intent(System.getProperty("start.intent", ""), app.getPackageName());
        String activity = System.getProperty("start.activity", "");
        if (activity.isEmpty()) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalArgumentException("no activity of the app answers " + intent);
            }
            activity = found.get(0).activityInfo.name;
        } else if (activity.startsWith(".")) {
            activity = app.getPackageName() + activity;
        }
        intent.setClassName(app, activity);
        // doInit installs Bugly, whose crash handler ends the JVM on any uncaught exception: put back the JVM's at the end
        boolean consent = Boolean.parseBoolean(System.getProperty("start.consent", "true"));
        try (AppProcess process = AppProcess.start(app)) {
            if (consent) {
                // what RouteModule.startInit stored when the user agreed on an earlier start
                app.getSharedPreferences("init", 0).edit().putBoolean("init", true).commit();
                System.out.println("init flag stored (the user agreed on an earlier start)");
            }
            System.out.println("start: " + intent.toUri(0));
            Activity started = Robolectric.buildActivity((Class<Activity>) Class.forName(activity), intent).setup().get();
            process.awaitReactContextThread();
            Wait.idle();
            if (consent) {
                System.out.println("JS side: RouteModule.startInit() (the user agreed)");
                JsBridge js = new JsBridge((MainApplication) app);
                js.call("RouteModule", "startInit");
                Wait.idle();
                System.out.println("JS side received: " + js.events() + "; doInit: init flag "
                        + app.getSharedPreferences("init", 0).getBoolean("init", false)
                        + ", printer service bound " + (XlabelPrintUtil.getInstance().getOperator() != null));
            }
            show(followStarts(app, started));
        }
    }

    /**
     * Starts each activity of the app that the shown one starts, as a device does, until none
     * starts within start.wait seconds; returns the one on top.
     */
    @SuppressWarnings("unchecked")
    private static Activity followStarts(Application app, Activity started) throws Exception {
        long wait = Long.getLong("start.wait", 5) * 1000;
        Activity top = started;
        while (true) {
            System.out.println("resumed: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
            Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null, wait);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                return top;
            }
            System.out.println("started next: " + next.toUri(0));
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                top = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            }
        }
    }

    private static void show(Activity started) throws Throwable {
        // every window on the screen (the splash dialog stands over the activity), bottom one first;
        // the windows of the activities under the top one are printed, not drawn
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        int width = started.getResources().getDisplayMetrics().widthPixels;
        int height = started.getResources().getDisplayMetrics().heightPixels;
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            boolean onTop = window == started.getWindow().getDecorView()
                    || params.token != null && params.token == started.getWindow().getAttributes().token;
            System.out.println("window " + params.getTitle()
                    + (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "" : " (dialog, over it)")
                    + (onTop ? "" : " (under the top activity)") + ":");
            if (window.getWidth() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                window.layout(0, 0, width, height);
            }
            print(window, "  ");
            if (onTop) {
                window.draw(canvas);
            }
        }
        File png = new File(System.getProperty("start.png",
                System.getProperty("build.dir", "target") + "/start-" + started.getClass().getSimpleName() + ".png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen (" + width + "x" + height + "): " + png.getAbsolutePath());
    }

    /** "VIEW file:///x.pdf application/pdf" (action, then optional data and type); empty: the launcher intent. */
    static Intent intent(String spec, String packageName) {
        if (spec.isBlank()) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        }
        String[] parts = spec.trim().split("\\s+");
        Intent intent = new Intent(parts[0].contains(".") ? parts[0] : "android.intent.action." + parts[0]).setPackage(packageName);
        Uri data = parts.length > 1 ? (parts[1].startsWith("/") ? Uri.fromFile(new File(parts[1])) : Uri.parse(parts[1])) : null;
        intent.setDataAndType(data, parts.length > 2 ? parts[2] : null);
        if (data != null || Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        return intent;
    }

    static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        if (view instanceof TextView text && text.getText().length() > 0) {
            line.append(" \"").append(text.getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            line.append(" [").append(view.getContentDescription()).append(']');
        }
        System.out.println(line);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
