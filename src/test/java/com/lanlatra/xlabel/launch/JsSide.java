package com.lanlatra.xlabel.launch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.JsBridge;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the JS side once: with the real MainApplication, makes the packages it registers, calls
 * one @ReactMethod by module and method name with JSON arguments (a Promise is added last when the
 * method takes one) and prints the return value, what the promise is given and the events emitted.
 *   mvn -q test -Dtest=JsSide -Dsurefire.failIfNoSpecifiedTests=false \
 *     -Djs.module=AESModule -Djs.method=doEncrypt -Djs.args='["text"]' [-Djs.wait=10]
 */
@RunWith(RobolectricTestRunner.class)
public class JsSide {

    @Test
    public void call() throws Throwable {
        String module = System.getProperty("js.module", "AESModule");
        String method = System.getProperty("js.method", "doEncrypt");
        List<Object> args = JSON.parseArray(System.getProperty("js.args", "[\"text\"]"));
        JsBridge js = new JsBridge((MainApplication) RuntimeEnvironment.getApplication());

        System.out.println(module + "." + method + JSON.toJSONString(args));
        Object returned = js.call(module, method, args.toArray());
        // the promise may be settled later, from the main looper or another thread
        long end = System.currentTimeMillis() + 1000L * Long.getLong("js.wait", 10);
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (js.promise != null && !js.promise.settled && System.currentTimeMillis() < end && pause());
        System.out.println("returned: " + returned);
        System.out.println("promise: " + (js.promise == null ? "(none)" : js.promise));
        System.out.println("events: " + js.events());
    }

    private static boolean pause() throws InterruptedException {
        Thread.sleep(50);
        return true;
    }
}
