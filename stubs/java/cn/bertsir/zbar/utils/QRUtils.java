// Stand-in for zbar's QRUtils (cn.bertsir.zbar.utils), which no registry here serves: QR codes and
// CODE_128 barcodes drawn from ZXing core's BitMatrix; the barcode can carry its text underneath.
package cn.bertsir.zbar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRUtils {

    private static final QRUtils INSTANCE = new QRUtils();

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    /** How the text under a barcode is drawn: size in sp, horizontal gravity. */
    public static class TextViewConfig {
        private float size = 14;
        private int gravity = Gravity.CENTER_HORIZONTAL;

        public void setSize(float size) {
            this.size = size;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }

    /** A QR code of the content; null when it cannot be encoded. */
    public Bitmap createQRCode(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    /** A CODE_128 barcode of the content with the content written under it; null when it cannot be encoded. */
    public Bitmap createBarCodeWithText(Context context, String content, int width, int height, TextViewConfig config) {
        if (config == null) {
            config = new TextViewConfig();
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.size,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int barHeight = Math.max(1, height - textHeight);

        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap bars = encode(content, BarcodeFormat.CODE_128, width, barHeight, hints);
        if (bars == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(width, barHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        float textWidth = paint.measureText(content);
        int horizontal = config.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            x = 0;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            x = width - textWidth;
        } else {
            x = (width - textWidth) / 2f;
        }
        canvas.drawText(content, x, barHeight - fm.ascent, paint);
        return result;
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height, Map<EncodeHintType, Object> hints) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
