/*
 * Starts the main screen, has the JS side call RouteModule.playHelpVideo, and reads the started
 * intent to check the activity class and the "url" and "videoCoverLink" extras. It then builds
 * that player activity from the very same intent and calls playHelpVideo again. The test expects
 * no further start while that player is alive.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.PIPActivity;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** RouteModule.playHelpVideo opens the picture-in-picture player, one at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RouteModuleHelpVideoTest {

    @Test
    public void playHelpVideoOpensOnePlayerWithTheUrlAndCover() throws Throwable {
        try (MainScreen main = MainScreen.start()) {
            main.js.call("RouteModule", "playHelpVideo", "http://127.0.0.1/help/connect.mp4", "http://127.0.0.1/help/connect.png");

            // getNextStartedActivity removes the intent it returns. The null check further down
            // therefore sees only starts made after this first call.
            Intent started = shadowOf(main.activity).getNextStartedActivity();
            assertEquals(PIPActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("http://127.0.0.1/help/connect.mp4", started.getStringExtra("url"));
            assertEquals("http://127.0.0.1/help/connect.png", started.getStringExtra("videoCoverLink"));

            // while that player is open, a second tap opens no other one
            ActivityController<PIPActivity> player = Robolectric.buildActivity(PIPActivity.class, started).setup();
            // The player is set up from the intent the module itself started, so it is the live
            // player when the second call arrives.
            Taps.assertReachable(player.get());
            main.js.call("RouteModule", "playHelpVideo", "http://127.0.0.1/help/print.mp4", "");
            // Null here means the second call started nothing, since the first intent was already
            // taken off the queue.
            assertNull(shadowOf(main.activity).getNextStartedActivity());
            // Ends the player so no activity of it outlives the test.
            player.destroy();
        }
    }
}
