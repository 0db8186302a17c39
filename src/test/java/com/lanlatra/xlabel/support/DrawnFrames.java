package com.lanlatra.xlabel.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

/**
 * Robolectric lays an activity's views out but draws no frames. A view that sets itself up in its
 * draw (the PDF view places its crop box there) needs the frames a device draws: this draws the
 * window before each traversal's draw, as a device does. Call it after create(), before the window
 * is shown. {@link #screenshot} draws the window once, as a test looks at the screen.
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

    /** The activity's window drawn as the screen shows it now (with native graphics). */
    public static Bitmap screenshot(Activity activity) {
        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        return shot;
    }

    /** The nearly black pixels (luminance under 0.3) of the picture inside the area. */
    public static int darkPixels(Bitmap picture, Rect area) {
        int dark = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                dark += Color.luminance(picture.getPixel(x, y)) < 0.3f ? 1 : 0;
            }
        }
        return dark;
    }
}
