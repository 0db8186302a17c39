/*
 * Checks the session and language values the JS side stores through RouteModule. It goes through a
 * JsBridge on the test's application, with no main screen started. Each call whose method takes a
 * Promise gets a new RecordingPromise, and its value is what the method resolved. Stored values
 * are read back both through the module and straight from Hawk's keys.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.api.AuthApi;
import com.lanlatra.xlabel.dto.auth.OssTokenResult;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.TestServer;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The login session, the language and the printer language kept for the JS side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RouteModuleSettingsTest {

    private final JsBridge js = new JsBridge((MainApplication) RuntimeEnvironment.getApplication());

    @Test
    public void theSessionAndLanguageSurviveInHawkAndTheTokenReachesTheServer() throws Throwable {
        js.call("RouteModule", "getUserId");
        // getUserId resolves 0 while no saveUserId has been made in this test.
        assertEquals(0, js.promise.value); // nobody logged in yet

        js.call("RouteModule", "saveUserId", 42, "token-42");
        js.call("RouteModule", "setLanguage", 3);

        js.call("RouteModule", "getUserId");
        assertEquals(42, js.promise.value);
        // The token is stored under "access_token" and the language under "language_type". An
        // Integer is compared because Hawk gives back the stored boxed value.
        assertEquals("token-42", Hawk.get("access_token"));
        assertEquals(Integer.valueOf(3), Hawk.get("language_type"));
        // every later request carries the session: the server hands this user file-store credentials
        TestServer.get();
        // The API is created only after saveUserId, so the request is made with the session saved
        // above.
        OssTokenResult reply = Http.createApi(AuthApi.class).getOssToken().execute().body();
        // getMsg is the failure message, so a refused request shows the server's reason.
        assertNotNull(reply.getMsg(), reply.getData());
        assertEquals("200", reply.getData().getStatusCode());
    }

    @Test
    public void printModeReadsTwoUntilOneIsSaved() throws Throwable {
        js.call("RouteModule", "getPrintMode");
        // With nothing saved yet, getPrintMode resolves 2.
        assertEquals(2, js.promise.value);

        js.call("RouteModule", "savePrintMode", 3);
        js.call("RouteModule", "getPrintMode");
        assertEquals(3, js.promise.value);
    }
}
