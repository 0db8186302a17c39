/*
 * Draws a pill-shaped progress bar: a full rounded track in the background colour, then a rounded
 * fill from the left whose width is progress times the view width. Each setter stores its value
 * and invalidates, and onDraw clips to the rounded outline so the fill follows the bar's shape.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.xlabel.MainApplication;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 字体下载进度view
 */
public class FontDownloadProgressView extends View {

    private Paint paint;

    private int backgroundColor = 0x00000000;

    private int progressColor = Color.parseColor("#E5E5E5");

    private float progress = 0f;

    private Path clipPath;
    private int cornerRadius;

    public FontDownloadProgressView(Context context) {
        this(context,null);
    }

    public FontDownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FontDownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        clipPath = new Path();
        // Corner radius is 25 dp, converted to pixels through AutoSizeUtils with the application
        // instance.
        cornerRadius = AutoSizeUtils.dp2px(
                MainApplication.getInstance(), 25);
    }

    /**
     * Overrides View.setBackgroundColor so the colour is painted as the rounded track inside the
     * clip rather than as the view background; the default is fully transparent.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;

        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;

        invalidate();
    }

    /**
     * Taken as a fraction of the width, where 0.5 fills half the bar; the value is not clamped.
     */
    public void setProgress(float progress) {
        this.progress = progress;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        clipPath.reset();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip trims the fill to the rounded outline, so even a fill narrower than the corner
        // radius keeps the left curve.
        canvas.clipPath(clipPath);

        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        paint.setColor(progressColor);
        // For example, a width of 400 px and progress 0.25 give a 100 px fill.
        float width = getWidth() * progress;
        rectF = new RectF(0, 0, width, getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }
}
