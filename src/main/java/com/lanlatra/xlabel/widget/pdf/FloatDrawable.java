package com.lanlatra.xlabel.widget.pdf;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The crop box drawn over a PDF page: a thin frame on its bounds and a thick L-shaped handle in
 * each corner. borderWidth x borderHeight is the size of a corner's touch zone; lineOffset is how
 * far the handles reach outside the frame.
 */
public class FloatDrawable extends Drawable {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;
    private final int borderHeight;
    private final float lineOffset;

    public FloatDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        borderWidth = (int) (30 * density);
        borderHeight = (int) (30 * density);
        lineOffset = 2 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(Color.WHITE);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(lineOffset * 2);
        cornerPaint.setColor(Color.WHITE);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderHeight() {
        return borderHeight;
    }

    public float getLineOffset() {
        return lineOffset;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawRect(r, linePaint);
        float o = lineOffset;
        float l = r.left - o, t = r.top - o, rt = r.right + o, b = r.bottom + o;
        float w = borderWidth, h = borderHeight;
        // top left
        canvas.drawLine(l, t, l + w, t, cornerPaint);
        canvas.drawLine(l, t, l, t + h, cornerPaint);
        // top right
        canvas.drawLine(rt - w, t, rt, t, cornerPaint);
        canvas.drawLine(rt, t, rt, t + h, cornerPaint);
        // bottom left
        canvas.drawLine(l, b, l + w, b, cornerPaint);
        canvas.drawLine(l, b - h, l, b, cornerPaint);
        // bottom right
        canvas.drawLine(rt - w, b, rt, b, cornerPaint);
        canvas.drawLine(rt, b - h, rt, b, cornerPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        linePaint.setAlpha(alpha);
        cornerPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        linePaint.setColorFilter(colorFilter);
        cornerPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
