/*
 * Checks the update path against the test server. The test calls startUpdate with a URL on that
 * server and waits for the install intent. It then compares the downloaded file byte for byte with
 * the copy under stubs/server-data at the same path. Last, it checks how the installer is
 * addressed: ACTION_VIEW, the APK MIME type, and a content URI of the app's provider.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.TestServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** RouteModule.startUpdate makes MainActivity download the new version into its update folder and offer it for install. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RouteModuleUpdateTest {

    @Test
    public void startUpdateDownloadsTheApkFromTheServer() throws Throwable {
        String url = TestServer.get().getBaseUrl() + "/update/xlabel-2.0.apk";
        // These are the bytes the server is expected to send, read from the matching file of its
        // data folder.
        byte[] published = Files.readAllBytes(new File("stubs/server-data/update/xlabel-2.0.apk").toPath());
        try (MainScreen main = MainScreen.start()) {
            main.js.call("RouteModule", "startUpdate", url);
            MainScreen.idle();
            // This toast is shown right away, before the download ends.
            assertEquals("Downloading in background", ShadowToast.getTextOfLatestToast());

            File apk = new File(main.activity.getExternalFilesDir("xlabel") + "/label/AppUpdate/xlabel.apk");
            // A one-element array lets the polling lambda keep the intent it finds.
            Intent[] install = new Intent[1];
            // The installer starts only once the download has finished, so the test polls for up
            // to 10 000 ms instead of reading the intent at once.
            MainScreen.waitFor("the installer", 10_000, () -> (install[0] = shadowOf(main.app).getNextStartedActivity()) != null);
            assertArrayEquals(published, Files.readAllBytes(apk.toPath()));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The installer is given a content URI under the provider's "external_files" root, not
            // a plain file path, for the same file the test just read.
            assertEquals("content://com.lanlatra.xlabel.XlabelProvider/external_files/xlabel/label/AppUpdate/xlabel.apk",
                    install[0].getData().toString());
        }
    }
}
