/*
 * Draws one straight line across the full width at the vertical centre, either solid or with a
 * dash pattern. setParameter stores the stroke width, the line and dash types and the template
 * width ratio, rebuilds the paint's stroke settings and path effect, and redraws. onDraw only
 * traces the path with that paint. Dash lengths are given in millimetres and scaled by the width
 * ratio, so the patterns keep their proportions on the scaled canvas.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.xlabel.util.ConvertUtil;

/**
 * 线
 */
public class LineView extends View {

    private float strokeWidth = 10;
    private float canvasTemplateWidthRatio =1f;

    private Paint mPaint;
    private Path mPath;

    /**
     * lineType 1 means a solid line; any other value uses the dash pattern chosen by dashType.
     */
    private int lineType = 1;  //默认实线
    private int dashType = 8;      //默认虚线

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);//设置画笔颜色
        mPath = new Path();
    }

    public void setParameter(float strokeWidth, float intervals, int lineType, int dashType, float canvasTemplateWidthRatio) {
        // A zero stroke width is ignored and leaves every earlier setting in place.
        if(strokeWidth==0){
            return;
        }
        this.strokeWidth = strokeWidth;

        this.lineType = lineType;
        this.dashType = dashType;
        this.canvasTemplateWidthRatio=canvasTemplateWidthRatio;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(this.strokeWidth);
        mPaint.setPathEffect(getPathEffect());
        invalidate();
    }

    /**
     * 设置虚线类型
     */
    private PathEffect getPathEffect() {
        // Returning null clears any earlier path effect, so the stroke is drawn solid.
        if (lineType == 1) return null;

        PathEffect pathEffect=null;

        // Each case lists alternating on and off lengths in millimetres (the trailing comments
        // give them in tenths of a millimetre), converted to pixels and scaled by the width ratio;
        // for example, type 2 at ratio 0.5 becomes 2.4 mm on and 1 mm off. A dash type with no
        // matching case returns null, which gives a solid line.
        switch (dashType) {
            case 2:  //48 20
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(4.8f)*canvasTemplateWidthRatio, ConvertUtil.mm2px(2f) * canvasTemplateWidthRatio}, 0);
                break;
            case 3:  //27.5 14.2
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(2.75f) * canvasTemplateWidthRatio, ConvertUtil.mm2px(1.42f) * canvasTemplateWidthRatio}, 0);
                break;
            case 4:  //1 0.5
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(1f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.5f)* canvasTemplateWidthRatio}, 0);
                break;
            case 5:  //25 8.5 5 8.5
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(2.5f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.5f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio}, 0);
                break;
            case 6:  //25 8.5 5 8.5 5 8.5
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(2.5f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.5f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.5f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio}, 0);
                break;
            case 7:  //48 8.5 16.7 8.5
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(4.8f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(1.67f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.85f)* canvasTemplateWidthRatio}, 0);
                break;
            case 8:  //0.5 0.5
                pathEffect = new DashPathEffect(new float[]{ConvertUtil.mm2px(0.5f)* canvasTemplateWidthRatio, ConvertUtil.mm2px(0.5f)* canvasTemplateWidthRatio}, 0);
                break;
        }
        return pathEffect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division rounds down, so a height of 5 puts the line at y 2.
        float centerHeight = getHeight() / 2;
        // The path is rebuilt on every draw, so it always spans the current width.
        mPath.reset();
        mPath.moveTo(0, centerHeight);
        mPath.lineTo(getWidth(), centerHeight);
        canvas.drawPath(mPath, mPaint);
    }
}
