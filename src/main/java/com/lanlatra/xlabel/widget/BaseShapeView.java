package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.xlabel.util.ConvertUtil;

/**
 * Draws a rectangle, rounded rectangle, oval or circle that fills the view, outlined or filled.
 * Border width is kept in millimetres and turned into a pixel stroke in updatePaint. Each setter
 * either re-runs updatePaint or just redraws, and onDraw insets each shape by half the stroke so
 * the border stays inside the view. A shapeType outside 1 to 4 draws nothing.
 */
public class BaseShapeView extends View {

    public BaseShapeView(Context context) {
        this(context, null);
    }

    public BaseShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private boolean isFill      = false;
    private float 	borderWidth = 1.0f;
    private int 	shapeType   = 1;


    private float   defautRadus   = 0f; // 圆角


    private Paint paint;
    public BaseShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // paint has no initializer, so it is always null here and always created.
        if(paint==null){
            paint = new Paint();
        }
        // When geType() is 1, updatePaint runs here directly; otherwise it runs after a short
        // delay.
        if(ConvertUtil.geType() != 1){
            // Until the delayed task runs, the paint keeps its default stroke width and FILL
            // style.
            paint.setColor(Color.TRANSPARENT);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    paint.setColor(Color.BLACK);
                    updatePaint();
                }
            },2);
        }else{
            paint.setColor(Color.BLACK);
            updatePaint();
        }
    }

    public void updatePaint() {

        paint.setStrokeWidth(ConvertUtil.mm2pxWithScale(borderWidth));

        if (isFill) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a 4 px stroke gives an inset of 2, so a rectangle runs from (2, 2) to (width -
        // 2, height - 2).
        float borderWidthHalf = paint.getStrokeWidth() / 2;

        switch (shapeType) {
            case 1:
                canvas.drawRect(borderWidthHalf, borderWidthHalf, getWidth() - borderWidthHalf, getHeight() - borderWidthHalf, paint);
                break;
            case 2:
                // These rounded-rectangle and oval overloads need API 21; on older devices types 2
                // and 3 draw nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawRoundRect(borderWidthHalf, borderWidthHalf, getWidth() - borderWidthHalf, getHeight() - borderWidthHalf, defautRadus, defautRadus, paint);
                }
                break;
            case 3:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    canvas.drawOval(borderWidthHalf, borderWidthHalf, getWidth() - borderWidthHalf, getHeight() - borderWidthHalf, paint);
                }
                break;
            case 4:
                int halfVW = getWidth() / 2;// viwe的一半宽度
                int halfVH = getHeight() / 2;
                // Example: width 100, height 60 and a 4 px stroke give a centre of (50, 30) and a
                // radius of 30 - 2 = 28.
                int radus = halfVW > halfVH ? halfVH : halfVW;
                radus -= (int)borderWidthHalf;
                canvas.drawCircle(halfVW, halfVH, radus, paint);
                break;
        }
    }

    public void setFill(boolean fill) {
        this.isFill = fill;
        updatePaint();
    }
    /**
     * Stores the radius exactly as given, while setInit converts millimetres to pixels. Stroke
     * width and style do not depend on it, so the updatePaint call here only redraws.
     */
    public void setRauds(float radius){
        this.defautRadus = radius;
        updatePaint();
    }
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        updatePaint();
    }

    /**
     * Shape type does not affect the paint, so a redraw is enough.
     */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setInit(int shapeType, boolean isFill, float borderWidth, float defautRadus) {
        this.shapeType 		= shapeType;
        this.borderWidth 	= borderWidth;
        this.isFill 		= isFill;
        this.defautRadus 	= ConvertUtil.mm2pxWithScaleForInt(defautRadus);
        updatePaint();
    }

    public boolean isFill() {
        return isFill;
    }


    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * After setInit this returns the converted pixel radius, not the millimetre value that was
     * passed in.
     */
    public float getCornerWidth() {
        return defautRadus;
    }

    public int getShapeType() {
        return shapeType;
    }
}
