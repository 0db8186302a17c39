/*
 * Draws one light-grey rounded band behind the middle row of a wheel, inset from the left and
 * right edges. updateMask sets the band's vertical span from the row count and row height and
 * triggers a redraw, and onDraw paints it only when that span has height.
 */
package com.lanlatra.xlabel.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ali.onepass.AppUtils;
import com.jalvemex.base.Ktx;

public class WheelMaskView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * left and right are edge insets in pixels, converted from dp once when the field is
     * initialised.
     */
    private int left = AppUtils.dp2px(Ktx.app, 15);
    private int top = 0;
    private int right = AppUtils.dp2px(Ktx.app, 15);
    private int bottom = 0;
    /**
     * Corner radius of the band, 4.5 dp converted to pixels.
     */
    private int roundedCorners = AppUtils.dp2px(Ktx.app, (float) (9D / 2D));

    public WheelMaskView(Context context) {
        super(context);
        this.initAttr(context, null, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttr(context, attrs, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttr(context, attrs, defStyleAttr);
    }

    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#F3F3F3"));
    }

    /**
     * Example: showCount 5 and itemVerticalSpace 40 give center 2, so top is 80 and bottom 120,
     * the third row; for an even count such as 4 it picks the lower of the two middle rows; a
     * count of 0 or less clears the band.
     */
    public void updateMask(int showCount, int itemVerticalSpace) {

        if (showCount > 0) {
            // highlight the middle row
            int center = showCount / 2;
            top = center * itemVerticalSpace;
            bottom = top + itemVerticalSpace;
        } else {
            top = 0;
            bottom = 0;
        }
        this.invalidate();
    }

    public void setLineColor(int lineColor) {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A band starting at 0 (showCount 1) is still drawn; only a zero-height band is skipped.
        if (top >= 0 && bottom > 0) {
            RectF rect = new RectF(left, top,
                    getWidth() - right, bottom);
            canvas.drawRoundRect(rect, roundedCorners, roundedCorners, paint);
        }
    }
}
