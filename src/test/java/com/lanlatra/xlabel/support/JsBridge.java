package com.lanlatra.xlabel.support;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lanlatra.xlabel.MainApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the JS side of React Native on a JVM: a ReactApplicationContext initialised with a
 * {@link FakeCatalystInstance} (which records the events modules emit), the packages that
 * MainApplication's ReactNativeHost registers, and calls of their @ReactMethods by module and
 * method name with JS-like arguments (String, Number, Boolean, Map, List), a Promise last.
 */
public class JsBridge {

    public final MainApplication app;
    public final ReactApplicationContext context;
    public final FakeCatalystInstance instance = new FakeCatalystInstance();
    public final List<ReactPackage> packages;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    /** The promise given to the last call of a method that takes one. */
    public RecordingPromise promise;

    public JsBridge(MainApplication app) {
        this.app = app;
        context = new ReactApplicationContext(app);
        context.initializeWithInstance(instance);
        // What MainApplication's ReactInstanceEventListener does once React has created its context.
        MainApplication.reactContext = context;
        packages = packagesOf(app);
        // As React Native's module registry does: the classic packages' modules are made at once,
        // the lazy (TurboReactPackage) ones on first use.
        for (ReactPackage reactPackage : packages) {
            if (!(reactPackage instanceof TurboReactPackage)) {
                for (NativeModule module : reactPackage.createNativeModules(context)) {
                    modules.put(module.getName(), module);
                }
            }
        }
    }

    /** The packages MainApplication's ReactNativeHost lists (getPackages is protected). */
    @SuppressWarnings("unchecked")
    public static List<ReactPackage> packagesOf(MainApplication app) {
        try {
            Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
            getPackages.setAccessible(true);
            return (List<ReactPackage>) getPackages.invoke(app.getReactNativeHost());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<FakeCatalystInstance.Event> events() {
        return instance.events;
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T module(String name) {
        NativeModule module = modules.get(name);
        for (int i = 0; module == null && i < packages.size(); i++) {
            if (packages.get(i) instanceof TurboReactPackage lazy) {
                module = lazy.getModule(name, context);
            }
        }
        if (module == null) {
            throw new IllegalArgumentException("no native module " + name + "; there are " + modules.keySet());
        }
        modules.put(name, module);
        return (T) module;
    }

    /**
     * Calls module.method(args) as the JS side would; a Promise parameter left out at the end is
     * filled with a new {@link #promise}. Returns what a synchronous method returns (null for void).
     */
    public Object call(String moduleName, String methodName, Object... args) throws Throwable {
        NativeModule module = module(moduleName);
        Method method = null;
        for (Method m : module.getClass().getDeclaredMethods()) {
            if (m.getName().equals(methodName) && m.isAnnotationPresent(ReactMethod.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException(moduleName + " has no @ReactMethod " + methodName);
        }
        method.setAccessible(true); // as React Native's JavaMethodWrapper does: private methods are called too
        Class<?>[] types = method.getParameterTypes();
        boolean withPromise = types.length > 0 && types[types.length - 1] == Promise.class && args.length == types.length - 1;
        if (args.length != types.length - (withPromise ? 1 : 0)) {
            throw new IllegalArgumentException(moduleName + "." + methodName + " takes " + types.length + " arguments, got " + args.length);
        }
        Object[] values = new Object[types.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = argument(args[i], types[i]);
        }
        promise = null;
        if (withPromise) {
            values[types.length - 1] = promise = new RecordingPromise();
        }
        try {
            return method.invoke(module, values);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** A JS value (as JSON parsing gives it) in the form React Native hands the given parameter type. */
    static Object argument(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == boolean.class) return value;
        if (type == ReadableMap.class || type == ReadableArray.class) return js(value);
        throw new IllegalArgumentException("cannot pass " + value + " as " + type.getSimpleName());
    }

    /** Maps and lists as React Native's Java-only containers, numbers as JS numbers (double). */
    static Object js(Object value) {
        if (value instanceof Map<?, ?> map) {
            JavaOnlyMap result = new JavaOnlyMap();
            map.forEach((k, v) -> putInto(result, String.valueOf(k), js(v)));
            return result;
        }
        if (value instanceof List<?> list) {
            JavaOnlyArray result = new JavaOnlyArray();
            list.forEach(v -> addTo(result, js(v)));
            return result;
        }
        return value instanceof Number n ? (Object) n.doubleValue() : value;
    }

    private static void putInto(JavaOnlyMap map, String key, Object v) {
        if (v == null) map.putNull(key);
        else if (v instanceof Double d) map.putDouble(key, d);
        else if (v instanceof Boolean b) map.putBoolean(key, b);
        else if (v instanceof JavaOnlyMap m) map.putMap(key, m);
        else if (v instanceof JavaOnlyArray a) map.putArray(key, a);
        else map.putString(key, String.valueOf(v));
    }

    private static void addTo(JavaOnlyArray array, Object v) {
        if (v == null) array.pushNull();
        else if (v instanceof Double d) array.pushDouble(d);
        else if (v instanceof Boolean b) array.pushBoolean(b);
        else if (v instanceof JavaOnlyMap m) array.pushMap(m);
        else if (v instanceof JavaOnlyArray a) array.pushArray(a);
        else array.pushString(String.valueOf(v));
    }
}
