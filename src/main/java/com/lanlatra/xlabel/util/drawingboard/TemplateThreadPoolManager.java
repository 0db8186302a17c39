/*
 * Holds one shared cached thread pool for template loading and ties it to an observed lifecycle.
 * ON_CREATE creates the pool, and ON_DESTROY shuts it down and clears it. executeRunnable only
 * submits work between those two events.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * description:  模版加载线程池管理
 */
public enum TemplateThreadPoolManager implements LifecycleObserver {
    INSTANCE;

    private static final String TAG = "TemplateThreadPoolManager";

    /**
     * Null before initThreadPool and again after shutdownExecutor; all three methods read it.
     */
    private ExecutorService mExecutorService;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void initThreadPool() {
        Log.d(TAG, "initThreadPool");
        if (mExecutorService == null) {
            // A cached pool creates threads on demand and reuses idle ones, so tasks do not wait
            // in a queue.
            mExecutorService = Executors.newCachedThreadPool();
        }
    }

    public void executeRunnable(Runnable runnable) {
        // Reads the field once, so the check and the execute call use the same reference even if
        // shutdownExecutor clears the field meanwhile.
        ExecutorService executorService = mExecutorService;
        try {
            // When there is no pool or it is shut down, the runnable is dropped without running.
            if (executorService != null && !executorService.isShutdown()) {
                executorService.execute(runnable);
            }
        } catch (RejectedExecutionException e) {
            Log.d(TAG, "[executeRunnable]: current alive thread count = " + ((ThreadPoolExecutor) executorService).getActiveCount());
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void shutdownExecutor() {
        Log.d(TAG, "shutdownExecutor");
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            // Already submitted tasks still finish; clearing the field lets a later ON_CREATE
            // build a fresh pool.
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

}
