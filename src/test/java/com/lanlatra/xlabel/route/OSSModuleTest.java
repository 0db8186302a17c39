/*
 * Runs OSSModule.uploadFile against TestServer, through the JsBridge of a started MainScreen. Each
 * test first saves user 7 with RouteModule.saveUserId, because the upload path is built from that
 * id. The success case uploads a file written to the cache, then fetches the resolved address and
 * checks that it serves the same bytes. The failure case names a file that does not exist and
 * waits for the "network error" toast and a rejected promise.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.RecordingPromise;
import com.lanlatra.xlabel.support.TestServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** OSSModule.uploadFile puts a file into the file store and gives JS its address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OSSModuleTest {

    @Test
    public void uploadFileResolvesTheAddressTheFileIsServedFrom() throws Throwable {
        String server = TestServer.get().getBaseUrl();
        try (MainScreen main = MainScreen.start()) {
            main.js.call("RouteModule", "saveUserId", 7, "token-7");
            File picture = new File(main.activity.getCacheDir(), "label-cover.png");
            byte[] bytes = "a label cover picture".getBytes(StandardCharsets.UTF_8);
            Files.write(picture.toPath(), bytes);

            main.js.call("OSSModule", "uploadFile", "[\"" + picture.getAbsolutePath() + "\"]");
            RecordingPromise promise = main.js.promise;
            // The upload finishes off the test thread, so the test waits up to 10 s for the
            // promise to settle.
            MainScreen.waitFor("the upload", 10_000, () -> promise.settled);

            String url = (String) promise.value;
            // The dots in the base URL are escaped for the regex; the path holds user id 7 and a
            // number, as in "/img/user-templet/prod/7/123.png".
            assertTrue(url, url.matches(server.replace(".", "\\.") + "/img/user-templet/prod/7/\\d+\\.png"));
            try (InputStream in = new URL(url).openStream()) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
        }
    }

    @Test
    public void aMissingFileIsToldAndThePromiseIsRejected() throws Throwable {
        // The server is started just as in the first test, so the only difference here is the
        // missing file.
        TestServer.get();
        try (MainScreen main = MainScreen.start()) {
            main.js.call("RouteModule", "saveUserId", 7, "token-7");
            main.js.call("OSSModule", "uploadFile", "[\"" + new File(main.activity.getCacheDir(), "gone.png").getAbsolutePath() + "\"]");
            RecordingPromise promise = main.js.promise;
            // The toast is the sign that the failure was handled; the promise is only checked
            // after it.
            MainScreen.waitFor("the failure toast", 10_000, () -> "network error".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(promise.settled);
            assertFalse(promise.resolved);
        }
    }
}
