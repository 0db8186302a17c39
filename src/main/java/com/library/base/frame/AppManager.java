/*
 * Tracks live activities in a stack fed by the Application's lifecycle callbacks: created
 * activities are pushed and destroyed ones removed, so the last element is the newest activity
 * still alive. Lookups walk the stack from the top while holding a lock on the stack, and the
 * callbacks take the same lock to change it. Activities created before init registers the
 * callbacks are never tracked.
 */
package com.library.base.frame;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Activity 栈管理。
 * The application registers it once with init(Application); from then on every created activity
 * is pushed and every destroyed one removed, so the top of the stack is the newest activity.
 */
public class AppManager implements Application.ActivityLifecycleCallbacks {

    private static volatile AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private Application application;

    private AppManager() {
    }

    /**
     * A lazy singleton with double-checked locking; the volatile field lets other threads see the
     * fully built instance.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public void init(Application application) {
        this.application = application;
        // Registering the callbacks is what fills the stack; getApplication returns null until
        // this runs.
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 当前 Activity（栈顶），栈为空时返回 null
     */
    public Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.lastElement();
        }
    }

    /**
     * 获取指定类的 Activity（最新的一个），没有时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T getActivity(Class<T> cls) {
        synchronized (activityStack) {
            // Searches from the top, so the newest match wins; isInstance also matches subclasses
            // of cls.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity activity = activityStack.get(i);
                if (cls.isInstance(activity)) {
                    return (T) activity;
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (activityStack) {
            activityStack.add(activity);
        }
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

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (activityStack) {
            // Removes the activity wherever it sits in the stack, not only from the top.
            activityStack.remove(activity);
        }
    }
}
