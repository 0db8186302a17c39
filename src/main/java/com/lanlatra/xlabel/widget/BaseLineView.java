package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.xlabel.util.ConvertUtil;

/**
 * Draws one horizontal line across the full width at half the height. The stroke is as thick as
 * the view is tall, so the line fills the view. lineType 2 makes it dashed, with dash and gap each
 * intervalValue millimetres, converted by ConvertUtil.
 */
public class BaseLineView extends View {

    public BaseLineView(Context context) {
        this(context, null);
    }


    public BaseLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int 	lineType 	  = 1;

    private float 	intervalValue = 1.0f;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When geType() is not 1, the paint stays transparent until a task posted 2 ms later sets
        // it to black and rebuilds the path effect.
        if(ConvertUtil.geType() != 1){
            mPaint.setColor(Color.TRANSPARENT);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPaint.setColor(Color.BLACK);
                    updatePaint();
                }
            },2);
        }else{
            mPaint.setColor(Color.BLACK);
        }

        path = new Path();
        updatePaint();
    }

    /**
     * This field has no initializer, so declaring it below the constructor does not overwrite the
     * Path created there.
     */
    private Path 	path;

    @Override
    protected void onDraw(Canvas canvas) {

        // Example: height 10 gives y 5 and a stroke width of 10, which covers rows 0 through 10.
        int yPoint = getHeight() / 2;

        mPaint.setStrokeWidth(getHeight());

        path.reset();
        path.moveTo(0, yPoint);
        path.lineTo(getWidth(), yPoint);
        canvas.drawPath(path, mPaint);
    }

    private void updatePaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        // line type 2 draws a dashed line
        if (lineType == 2) {
            // Example: intervalValue 1 gives dashes and gaps that are each the pixel length of 1
            // mm.
            mPaint.setPathEffect(new DashPathEffect(new float[]{ConvertUtil.mm2pxWithScale(intervalValue),
                    ConvertUtil.mm2pxWithScale(intervalValue)}, 0));
        } else {
            mPaint.setPathEffect(null);
        }
        invalidate();
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
        updatePaint();
    }

    public void setIntervalValue(float intervalValue) {
        this.intervalValue = intervalValue;
        updatePaint();
    }

    public void setInit(int lineType, float intervalValue) {
        this.lineType = lineType;
        this.intervalValue = intervalValue;
        updatePaint();
    }

    public int getLineType() {
        return lineType;
    }

    public float getIntervalValue() {
        return intervalValue;
    }
}
