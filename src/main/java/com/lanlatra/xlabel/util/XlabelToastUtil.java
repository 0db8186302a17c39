package com.lanlatra.xlabel.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lanlatra.xlabel.MainApplication;

/**
 * Short toasts from anywhere (posted to the main thread), plus an error log line.
 */
public class XlabelToastUtil {

    /**
     * The text of show(): the selected element cannot be made any larger.
     */
    private static final String SIZE_LIMIT_TIP = "The element cannot be enlarged any further";

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        show(MainApplication.getInstance().getString(resId));
    }

    public static void show(String msg) {
        handler.post(() -> Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void show() {
        show(SIZE_LIMIT_TIP);
    }

    /**
     * The loading / loaded tip of a pull-to-refresh list.
     */
    public static void refreshLayoutToast(String msg) {
        show(msg);
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg);
    }
}
