/*
 * Draws a black rectangle, rounded rectangle or oval that fills the view, either filled or
 * outlined. initParameter sets the fill, stroke width, corner radius and shape type, then triggers
 * a redraw. onDraw sends types 1 and 2 to drawRoundRect and every other type to drawOval.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义形状绘制控件
 *
 */
public class ShapeView extends View {

    /**
     * Anti-aliased; its style and stroke width are replaced on each initParameter call.
     */
    private Paint paint;
    //是否填充
    private boolean fill;
    //边框宽度
    private float strokeWidth = 1;
    //圆角角度
    private float filletAngle = 0;
    //是否是方形或者圆形
    private int shapeType = 1;

    public ShapeView(Context context) {
        super(context);
        init();
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE); // 默认为空心
        paint.setColor(Color.BLACK); // 默认黑色边框
    }

    /**
     * The corner radius is kept only for type 2, so type 1 draws sharp corners even if a radius is
     * passed.
     */
    public void initParameter(boolean fill, float strokeWidth, float filletAngle, int shapeType) {
        this.shapeType = shapeType;
        this.fill = fill;
        this.strokeWidth = strokeWidth;
        this.filletAngle = filletAngle;
        if (shapeType != 2) {
            this.filletAngle = 0;
        }
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(this.strokeWidth);
        invalidate(); // 触发重绘
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        RectF rect;
        if (shapeType == 1 || shapeType == 2) {
            // A stroke is centred on the shape's edge, so an outline is inset by half the stroke
            // to keep it inside the view. For example, stroke 4 on a 100×50 view gives the rect
            // (2, 2, 98, 48). A fill uses the full bounds.
            rect = fill ?
                    new RectF(0, 0, width, height) :
                    new RectF(
                            strokeWidth / 2,
                            strokeWidth / 2,
                            width - strokeWidth / 2,
                            height - strokeWidth / 2);
            canvas.drawRoundRect(rect, filletAngle, filletAngle, paint); // 绘制
        } else {
            // Any type other than 1 or 2 draws an oval inscribed in the view.
            rect = new RectF(0, 0, width, height);
            if (fill) {
                canvas.drawOval(rect, paint);
            } else {
                // 调整矩形以考虑描边宽度
                rect = new RectF(
                        rect.left + strokeWidth / 2,
                        rect.top + strokeWidth / 2,
                        rect.right - strokeWidth / 2,
                        rect.bottom - strokeWidth / 2);
                canvas.drawOval(rect, paint);
            }
        }


    }
}
