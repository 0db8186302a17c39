/*
 * Checks three kinds of RouteModule calls made through JsBridge on a started main screen.
 * startActivityFromJS starts a screen by a class name relative to the app's package and passes the
 * JSON text along. closeSecond and finishReactScreen finish the activity opened over the paused
 * main screen and leave the main screen itself alone. showToast shows a non-empty message. Each
 * test reads what was started or shown from Robolectric's shadows: started intents from the main
 * activity, toasts from ShadowToast.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.PIPActivity;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The JS side opens native screens, closes them, and shows toasts. exitApp ends the process (System.exit): left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RouteModuleNavigationTest {

    @Test
    public void startActivityFromJsOpensTheScreenByClassNameWithItsParams() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            // The name is relative. "page.setting.FontManagementActivity" resolves to
            // FontManagementActivity, as the component check shows, and the JSON text arrives
            // unchanged as the "params" extra.
            main.js.call("RouteModule", "startActivityFromJS", "page.setting.FontManagementActivity", "{\"from\":\"settings\"}");

            Intent started = shadowOf(main.activity).getNextStartedActivity();
            assertEquals(FontManagementActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("{\"from\":\"settings\"}", started.getStringExtra("params"));

            // a class name JS got wrong reaches JS as an error, and nothing starts
            JSApplicationIllegalArgumentException e = assertThrows(JSApplicationIllegalArgumentException.class,
                    () -> main.js.call("RouteModule", "startActivityFromJS", "page.NoSuchActivity", null));
            // The message carries the full name the module tried, with the package prefix added to
            // "page.NoSuchActivity", so the JS side can tell which class was missing.
            assertTrue(e.getMessage(), e.getMessage().contains("com.lanlatra.xlabel.page.NoSuchActivity"));
            // The successful start was already taken off the queue, so null means the failing call
            // started nothing.
            assertEquals(null, shadowOf(main.activity).getNextStartedActivity());
        }
    }

    @Test
    public void closeSecondAndFinishReactScreenCloseTheScreensOverTheShell() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            // Pausing the main activity makes the player built next the top screen, as it would be
            // on a device.
            main.controller.pause(); // goes behind the screens opened over it
            ActivityController<PIPActivity> video = Robolectric.buildActivity(PIPActivity.class,
                    new Intent().putExtra("url", "http://127.0.0.1/help.mp4")).setup();
            main.js.call("RouteModule", "closeSecond");
            // closeSecond must finish the screen over the shell and not the shell: both checks
            // together pin that down.
            assertTrue(video.get().isFinishing());
            assertFalse(main.activity.isFinishing());
            // Takes the finished player through the rest of its lifecycle before the React screen
            // is built, so only one screen lies over the main one at a time.
            video.pause().stop().destroy();

            ActivityController<RNActivity> react = Robolectric.buildActivity(RNActivity.class,
                    new Intent().putExtra(RNActivity.INIT_ROUTE_NAME, RNActivity.DEVICE_CONNECT_SCREEN)).setup();
            Taps.assertReachable(react.get());
            // The same check as for closeSecond, this time for the React screen started with the
            // device-connect route.
            main.js.call("RouteModule", "finishReactScreen");
            assertTrue(react.get().isFinishing());
            assertFalse(main.activity.isFinishing());
            react.pause().stop().destroy();
            // Puts the main activity back into the resumed state it had before the pause above.
            main.controller.resume();
        }
    }

    @Test
    public void showToastShowsTheMessageButNotAnEmptyOne() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            main.js.call("RouteModule", "showToast", "Template saved");
            // The toast is read only after MainScreen.idle, so a toast shown from posted work is
            // counted as well as one shown during the call.
            MainScreen.idle();
            assertEquals("Template saved", ShadowToast.getTextOfLatestToast());

            main.js.call("RouteModule", "showToast", "");
            MainScreen.idle();
            // The count stays at 1, the toast from "Template saved", so the empty message added no
            // toast.
            assertEquals(1, ShadowToast.shownToastCount());
        }
    }
}
