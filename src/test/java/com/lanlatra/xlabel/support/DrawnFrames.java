package com.lanlatra.xlabel.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Robolectric lays an activity's views out but draws no frames. A view that sets itself up in its
 * draw (the PDF view places its crop box there) needs the frames a device draws: this draws the
 * window before each traversal's draw, as a device does. Call it after create(), before the window
 * is shown.
 */
public final class DrawnFrames {

    private DrawnFrames() {
    }

    public static void drawEachFrame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (decor.getWidth() > 0 && decor.getHeight() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            return true;
        });
    }
}
