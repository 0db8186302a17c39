/*
 * Draws dashed guide lines in the primary colour: two horizontal lines at startY and endY across
 * the full width, and two vertical lines at startX and endX across the full height. The view
 * starts invisible and appears only once setPosition supplies coordinates. The line lengths come
 * from the size cached in onSizeChanged.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.xlabel.R;

public class DotLineView extends View {
    private int lineWidth = 2;
    private Paint paint;
    private float startX, endX, startY, endY;
    private int            measuredWidth;
    private int            measuredHeight;
    public DotLineView(Context context) {
        this(context, null);
    }

    public DotLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Hidden until setPosition is called, so no lines are shown at zero coordinates.
        setVisibility(INVISIBLE);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getColor(R.color.colorPrimary));
        paint.setStyle(Paint.Style.STROKE);
        // The dashes drawn with this paint are 10 px on and 5 px off.
        paint.setStrokeWidth(lineWidth);
        //虚线，使用 DashPathEffect
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0f));
    }


    /**
     * Coordinates are in this view's own pixels; each call makes the view visible and redraws it.
     */
    public void setPosition(float startX, float endX, float startY, float endY) {
        setVisibility(VISIBLE);

        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;

        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached so onDraw can run each line across the full width or height.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawLine(0, startY, measuredWidth, startY, paint);
        canvas.drawLine(0, endY, measuredWidth, endY, paint);

        canvas.drawLine(startX, 0, startX, measuredHeight, paint);
        canvas.drawLine(endX, 0, endX, measuredHeight, paint);
    }
}
