/*
 * Drives RecognizeService.recGeneralBasic with a picture it draws itself, so the expected text is
 * known exactly, and checks what reaches the listener. The listener writes a result into slot 0
 * and an error into slot 1 of a shared array. Each test polls with Wait.until until either slot is
 * filled, then asserts that the other stayed null.
 */
package com.lanlatra.xlabel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import com.lanlatra.xlabel.support.Wait;

/** The photo the camera took is read by RecognizeService.recGeneralBasic (Baidu OCR stand-in, tesseract). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeServiceTest {

    /**
     * Slot 0 holds the result and slot 1 the error. JUnit 4 builds a new instance for each test
     * method, so every test starts with both slots null.
     */
    private final String[] answer = new String[2];
    private final RecognizeService.ServiceListener listener = new RecognizeService.ServiceListener() {
        @Override
        public void onResult(String result) {
            answer[0] = result;
        }

        @Override
        public void onError(String error) {
            answer[1] = error;
        }
    };

    @Test
    public void theLinesOfThePhotoComeBackJoinedByNewlines() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = photo(context, "PRICE 42", "BATCH 7");

        RecognizeService.recGeneralBasic(context, photo.getAbsolutePath(), listener);
        // The answer arrives only through the listener, so the test polls for up to 60 s for
        // either slot before asserting.
        assertTrue(Wait.until(() -> answer[0] != null || answer[1] != null, 60_000));

        assertNull(answer[1]);
        assertEquals("PRICE 42\nBATCH 7", answer[0]);
    }

    @Test
    public void aMissingPhotoReachesTheListenerAsAnError() {
        RecognizeService.recGeneralBasic(RuntimeEnvironment.getApplication(), "/nonexistent/photo.jpg", listener);
        assertTrue(Wait.until(() -> answer[0] != null || answer[1] != null, 10_000));

        assertNull(answer[0]);
        assertTrue(answer[1], answer[1].contains("/nonexistent/photo.jpg"));
    }

    static File photo(Context context, String... lines) throws Exception {
        // The height grows by 130 px per line on top of a 120 px margin, so two lines give a 900 ×
        // 380 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(900, 120 + 130 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(90);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        for (int i = 0; i < lines.length; i++) {
            // Baselines sit 130 px apart, starting at 150. With two lines they fall at 150 and
            // 280, which keeps each 90 px row of text inside the 380 px bitmap.
            canvas.drawText(lines[i], 60, 150 + 130 * i, paint);
        }
        File file = new File(context.getCacheDir(), "ocr-photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
