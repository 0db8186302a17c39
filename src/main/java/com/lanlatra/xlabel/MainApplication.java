/*
 * Sets up the app process and the React Native host. onCreate stores the instance in a static
 * field, initialises storage, the database, toasts and native library loading, and starts the port
 * byte sender. It then records every activity as it is created and drops it when destroyed, so the
 * list stays in creation order. The host supplies the native module packages and the "index" entry
 * module, with developer support off. reactContext stays null until a listener fills it once the
 * React instance has built its context.
 */
package com.lanlatra.xlabel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.hjq.toast.Toaster;
import com.library.base.frame.AppManager;
import com.lanlatra.xlabel.font.FontManagerPackage;
import com.lanlatra.xlabel.route.AESPackage;
import com.lanlatra.xlabel.route.BluetoothPackage;
import com.lanlatra.xlabel.route.DeviceInfoPackage;
import com.lanlatra.xlabel.route.MultiMediaPackage;
import com.lanlatra.xlabel.route.OSSPackage;
import com.lanlatra.xlabel.route.RoutePackage;
import com.lanlatra.xlabel.util.port.PortByteSendCoroutine;
import com.orhanobut.hawk.Hawk;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    /**
     * Set in onCreate; getInstance and closeActivity read it, so both depend on onCreate having
     * run.
     */
    public static MainApplication application;

    /** Set once the React instance has created its context; null until then. */
    public static ReactContext reactContext;

    /**
     * Filled and emptied only by the lifecycle callbacks registered in onCreate, so index 0 is the
     * oldest live activity.
     */
    private final List<Activity> activities = new ArrayList<>();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is off, so no developer menu or packager connection is used.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // A new list is built on each call; MainReactPackage supplies the core React Native
            // modules and the others add this app's own modules.
            return Arrays.asList(
                    new MainReactPackage(),
                    new RNGestureHandlerPackage(),
                    new SplashScreenReactPackage(),
                    new AESPackage(),
                    new BluetoothPackage(),
                    new DeviceInfoPackage(),
                    new MultiMediaPackage(),
                    new OSSPackage(),
                    new RoutePackage(),
                    new FontManagerPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    public static MainApplication getInstance() {
        return application;
    }

    public static ReactContext getReactContext() {
        return reactContext;
    }

    /** Closes the screens opened over the first one (the React Native shell). */
    public static void closeActivity() {
        List<Activity> opened = application.activities;
        // Walks from the newest activity down to index 1 and leaves index 0 open. Example: with
        // [A, B, C] it finishes C, then B, and A stays. finish() only schedules destruction, so
        // the remove in onActivityDestroyed runs later and the list does not shrink during this
        // loop.
        for (int i = opened.size() - 1; i > 0; i--) {
            opened.get(i).finish();
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of setup so that code run later in this method can already
        // reach the instance.
        application = this;
        AppManager.getInstance().init(this);
        Hawk.init(this).build();
        LitePal.initialize(this);
        Toaster.init(this);
        // React Native loads its native libraries through SoLoader, so this must run before the
        // React instance is created.
        SoLoader.init(this, false);
        PortByteSendCoroutine.INSTANCE.start();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // getReactInstanceManager creates the manager if needed. The listener runs each time a
        // React context is created and replaces the stored one.
        mReactNativeHost.getReactInstanceManager().addReactInstanceEventListener(context -> reactContext = context);
    }
}
