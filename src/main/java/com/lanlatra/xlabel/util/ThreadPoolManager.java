/*
 * An enum singleton that owns one cached thread pool, created with INSTANCE. Tasks passed to
 * executeRunnable run on reused or new threads. After shutdown, the isShutdown check makes later
 * tasks get dropped without running.
 */
package com.lanlatra.xlabel.util;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public enum ThreadPoolManager {
    INSTANCE;

    private ExecutorService threadPool;

    // 饿汉单例
    ThreadPoolManager() {
        threadPool = Executors.newCachedThreadPool();
    }

    public void executeRunnable(Runnable runnable) {
        try {
            if (threadPool != null && !threadPool.isShutdown()) {
                threadPool.execute(runnable);
            }

        } catch (RejectedExecutionException e) {
            // The cast holds because newCachedThreadPool returns a ThreadPoolExecutor.
            Log.d("ThreadPoolManager", "[executeRunnable]: current alive thread count = " + ((ThreadPoolExecutor) threadPool).getActiveCount());
            e.printStackTrace();
        }
    }

    public void shutdown() {
        threadPool.shutdown();
    }
}
