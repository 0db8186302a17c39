package com.lanlatra.xlabel.support;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The JVM has none of the app's native libraries (React Native's JNI, Hermes/JSC), and Robolectric
 * installs the app without an ApplicationInfo.nativeLibraryDir, on which SoLoader.init fails. Before
 * Robolectric creates the app (MainApplication, which calls SoLoader.init itself), SoLoader is put
 * into its own test mode: init is then a no-op and library loads load nothing. Native code is not
 * reached until React creates its context (on its own thread), which therefore never exists here.
 * Registered in META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public class NoNativeLibraries implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
