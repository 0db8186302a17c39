/*
 * Draws a ruler of ruleSize divisions along the view's width (landscape) or height (longitudinal),
 * with a tick for each unit, longer ticks at multiples of 5 and 10, and numbers at multiples of
 * 10. Placement inside a RelativeLayout is done purely through left and top margins set by the
 * constructor, move and resetScale.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

public class XlabelRuleView extends View {

    private Paint paint = null;

    private int ruleSize = 0;   // 显示尺子的大小,cm 或者in
    private int ruleType = RULE_LANDSCAPE; // 尺子的类型，横向或者纵向

    public final  static  int RULE_LANDSCAPE = 1;     // 横向
    public final  static  int RULE_LONGITUDINAL = 2;  // 纵向

    public XlabelRuleView(Context context, int x, int y, int width, int height,int size,int rule) {
        super(context);
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        // The negative right margin is set only here; move replaces the params without it.
        layoutParams.rightMargin = -500;
        setLayoutParams(layoutParams);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3);
        paint.setAntiAlias(true);

        ruleSize = size;
        ruleType = rule;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(12);
        textPaint.setTextSize(24);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);

        // 先画横向的坐标尺
        if (ruleType == RULE_LANDSCAPE) {
            float x;
            float y;
            // Every landscape tick ends at height minus 25. Ticks at multiples of 10 start at the
            // top, multiples of 5 start a third down, and the rest start two-thirds down.
            int length = getHeight() - 25;
            for (int i = 0; i <= ruleSize; i++) {
                // Spacing is width divided by ruleSize, e.g. ruleSize 50 on a 500 px view puts a
                // tick every 10 px.
                x = ((float) i / ruleSize) * getWidth();
                if (i % 10 == 0 ) {
                    y = 0;
                } else if (i % 5 == 0) {
                    y = length * (float) (1.f / 3);
                } else {
                    y = length * (float) (2.f / 3);
                }
                if ( i % 10 == 0 ) {
                    // Labels sit on a fixed 45 px baseline, shifted 12 px left to roughly center
                    // them on the tick.
                    canvas.drawText(""+i, x-12, 45, textPaint);
                }
                if (i == ruleSize) {
                    // 防止最后一个刻度读出，画线溜边
                    x = x - 3;
                    canvas.drawLine(x, y, x, (float)length, paint);
                    return;
                }
                canvas.drawLine(x, y, x, (float)length, paint);
            }
        }

        // 再画纵向的坐标尺
        if (ruleType == RULE_LONGITUDINAL) {
            float x;
            float y;
            // Vertical ticks run from x to a fixed right end at 17 px; the full/third/two-thirds
            // rule matches the landscape case.
            float length = 17;
            for (int i = 0; i <= ruleSize; i++) {
                y = ((float) i / ruleSize) * getHeight() ;
                if (i % 10 == 0 ) {
                    x = 0;
                } else if (i % 5 == 0) {
                    x = length * (float) (1.f / 3);
                } else {
                    x = length * (float) (2.f / 3);
                }
                // The 0 label is skipped here; labels are drawn at x 24 with the baseline 9 px
                // below the tick.
                if ( i % 10 == 0 && i!= 0) {
                    canvas.drawText(""+i, 24, 9+y, textPaint);
                }
                if (i == ruleSize) {
                    // 防止最后一个刻度读出，画线溜边
                    y = y - 3;
                    canvas.drawLine(x, y, length, y, paint);
                    return;
                }
                canvas.drawLine(x, y, length, y, paint);
            }
        }
    }

    public void move(int x,int y,int width,int height){
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        setLayoutParams(layoutParams);
    }

    /**
     * Unlike move, this edits the existing params, keeping width, height and right margin.
     */
    public void resetScale(int startX, int startY) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = startX;
        layoutParams.topMargin = startY;
        setLayoutParams(layoutParams);
    }

    /**
     * Returns the view's own params object rather than a copy.
     */
    public RelativeLayout.LayoutParams getBgLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        return layoutParams;
    }
}
