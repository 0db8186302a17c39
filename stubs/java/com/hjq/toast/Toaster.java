// Stand-in for Toaster (com.hjq.toast), which no registry here serves: a real android.widget.Toast,
// posted to the main thread so that background callbacks can call it too.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int stringId) {
        show(appContext.getText(stringId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    private static void show(CharSequence text, int duration) {
        // like the library, an empty text shows nothing
        if (text == null || text.length() == 0) {
            return;
        }
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(appContext, text, duration);
            current.show();
        });
    }
}
