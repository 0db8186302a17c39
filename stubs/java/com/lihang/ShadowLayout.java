// Stand-in for ShadowLayout (com.lihang), which no registry here serves: a FrameLayout that draws a
// soft shadow around its content, keeping room for it with padding; the shadow can be turned off as a
// whole or on the top edge only.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int shadowLimit;
    private final float cornerRadius;
    private boolean shadowHidden;
    private boolean shadowHiddenTop;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowLimit = (int) (5 * density);
        cornerRadius = 4 * density;
        paint.setColor(0xFFFFFFFF);
        paint.setShadowLayer(shadowLimit, 0, 0, 0x2A000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        updatePadding();
    }

    public void setShadowHidden(boolean hidden) {
        shadowHidden = hidden;
        updatePadding();
    }

    public void setShadowHiddenTop(boolean hidden) {
        shadowHiddenTop = hidden;
        updatePadding();
    }

    private void updatePadding() {
        int limit = shadowHidden ? 0 : shadowLimit;
        setPadding(limit, shadowHiddenTop ? 0 : limit, limit, limit);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!shadowHidden) {
            rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        super.onDraw(canvas);
    }
}
