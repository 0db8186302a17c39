/*
 * Gives ReactApplicationContext an instance without a JS engine. Every getJSModule request for
 * RCTDeviceEventEmitter returns a lambda, and each emit adds a name-and-data Event to the public
 * events list that tests read through JsBridge.events(). getReactQueueConfiguration hands out one
 * shared queue for UI, native-modules and JS work, and it runs each task inside the posting call.
 * The only state beyond the list is a destroyed flag set by destroy(). The remaining members
 * answer with false, null or an empty list, or do nothing.
 */
package com.lanlatra.xlabel.support;

import android.content.res.AssetManager;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSIModule;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeArrayInterface;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleRegistry;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.RuntimeExecutor;
import com.facebook.react.bridge.RuntimeScheduler;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.MessageQueueThreadPerfStats;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.turbomodule.core.interfaces.CallInvokerHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

/**
 * Stands in for the React instance (no JS engine loads on a JVM): its only job is to let
 * ReactContext.getJSModule(RCTDeviceEventEmitter.class).emit(name, data) reach a list.
 * Hand-written on purpose: a java.lang.reflect.Proxy of CatalystInstance fails on NativeArray's
 * native class initialisation. The UI, native-modules and JS queues run their work at once on
 * the caller's thread (the main thread under Robolectric).
 */
public class FakeCatalystInstance implements CatalystInstance {

    /** One emitted event: what the JS side's DeviceEventEmitter listener would receive. */
    public record Event(String name, Object data) {
        /**
         * The record's generated equals compares name and data. That lets a test compare the whole
         * list with List.of(new Event(...)).
         */
        @Override
        public String toString() {
            // The output reads as code_scan_result=XL-SHARE-7QK2M9PA, which keeps failure messages
            // short.
            return name + "=" + data;
        }
    }

    /**
     * Modules may emit from a thread other than the test's. The synchronized list keeps each add
     * and each read whole, and it is never cleared, so it holds every emit since the instance was
     * made.
     */
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    /**
     * RCTDeviceEventEmitter's single method is emit(name, data), so a lambda can serve as it. Each
     * call becomes one Event in emit order.
     */
    private final RCTDeviceEventEmitter emitter = (name, data) -> events.add(new Event(name, data));

    /**
     * The queue is stateless, so one static value serves every instance.
     */
    private static final MessageQueueThread INLINE = new MessageQueueThread() {
        // Running the task before returning true means anything a module posts to a queue has
        // finished when the post returns. An exception it throws reaches the poster.
        public boolean runOnQueue(Runnable runnable) { runnable.run(); return true; }
        public <T> Future<T> callOnQueue(Callable<T> callable) {
            // The result is already there when the future is returned. A thrown exception becomes
            // a failed future, so get() throws an ExecutionException around it.
            try {
                return CompletableFuture.completedFuture(callable.call());
            } catch (Exception e) {
                return CompletableFuture.failedFuture(e);
            }
        }
        // React's checks that work runs on the right queue pass wherever they are called from,
        // because every thread counts as the queue's own.
        public boolean isOnThread() { return true; }
        public void assertIsOnThread() { }
        public void assertIsOnThread(String message) { }
        public void quitSynchronous() { }
        // The queue keeps no timing, so no stats object exists to return.
        public MessageQueueThreadPerfStats getPerfStats() { return null; }
        public void resetPerfStats() { }
    };

    /**
     * All three queues are the same inline queue, so UI, module and JS work all run on whichever
     * thread asks.
     */
    private final ReactQueueConfiguration queues = new ReactQueueConfiguration() {
        public MessageQueueThread getUIQueueThread() { return INLINE; }
        public MessageQueueThread getNativeModulesQueueThread() { return INLINE; }
        public MessageQueueThread getJSQueueThread() { return INLINE; }
        public void destroy() { }
    };

    /**
     * Starts out false and turns true only through destroy().
     */
    private boolean destroyed;

    @SuppressWarnings("unchecked")
    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // The identity check matches only this exact interface. The cast in the return is sound
        // because the lambda implements it.
        if (jsInterface == RCTDeviceEventEmitter.class) {
            return (T) emitter;
        }
        // Any other JS module fails at once with its name, rather than coming back as null and
        // failing later somewhere else.
        throw new UnsupportedOperationException("no JS module " + jsInterface.getName() + " on a JVM");
    }

    @Override public ReactQueueConfiguration getReactQueueConfiguration() { return queues; }
    /**
     * Only the flag changes: the events recorded so far stay readable after destroy.
     */
    @Override public void destroy() { destroyed = true; }
    @Override public boolean isDestroyed() { return destroyed; }

    // Everything below belongs to a real JS instance; nothing in the app reaches it.
    @Override public void runJSBundle() { }
    /**
     * Reports that no bundle ran, because no script is ever loaded.
     */
    @Override public boolean hasRunJSBundle() { return false; }
    @Override public String getSourceURL() { return null; }
    @Override public void invokeCallback(int callbackID, NativeArrayInterface arguments) { }
    @Override public void callFunction(String module, String method, NativeArray arguments) { }
    @Override public void initialize() { }
    @Override public <T extends NativeModule> boolean hasNativeModule(Class<T> nativeModuleInterface) { return false; }
    /**
     * Module lookups through the instance find nothing. JsBridge keeps the modules in its own map
     * and hands them out itself.
     */
    @Override public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) { return null; }
    @Override public NativeModule getNativeModule(String moduleName) { return null; }
    @Override public JSIModule getJSIModule(JSIModuleType moduleType) { return null; }
    /**
     * An empty list, not null, so a caller that iterates the modules just gets no items.
     */
    @Override public Collection<NativeModule> getNativeModules() { return Collections.emptyList(); }
    @Override public void extendNativeModules(NativeModuleRegistry modules) { }
    @Override public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
    @Override public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) { }
    @Override public void registerSegment(int segmentId, String path) { }
    @Override public void setGlobalVariable(String propName, String jsonValue) { }
    @Override public JavaScriptContextHolder getJavaScriptContextHolder() { return null; }
    @Override public RuntimeExecutor getRuntimeExecutor() { return null; }
    @Override public RuntimeScheduler getRuntimeScheduler() { return null; }
    @Override public void addJSIModules(List<JSIModuleSpec> jsiModules) { }
    @Override public CallInvokerHolder getJSCallInvokerHolder() { return null; }
    @Override public CallInvokerHolder getNativeCallInvokerHolder() { return null; }
    @Override public void setTurboModuleManager(JSIModule getter) { }
    @Override public void handleMemoryPressure(int level) { }
    @Override public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) { }
    @Override public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) { }
    @Override public void loadSplitBundleFromFile(String fileName, String sourceURL) { }
    @Override public void setSourceURLs(String deviceURL, String remoteURL) { }
}
