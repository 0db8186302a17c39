/*
 * A seek bar that, when showSeek is true, draws its progress number just below the thumb after the
 * normal drawing. The text size defaults to 14sp unless the styleable's index 4 sets it, and the
 * gap under the thumb is 5dp. Both are converted through the application context held by Ktx.
 */
package com.lanlatra.xlabel.widget.drawingboard.input.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ali.onepass.AppUtils;
import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.R;

/**
 * 带进度条文字
 */
public class TextThumbSeekBar extends AppCompatSeekBar {
    private Paint mPaint;
    public boolean showSeek = false;
    /**
     * Field initializers run before init, which may replace this size from the attributes.
     */
    private float textSize = AppUtils.sp2px(Ktx.app, 14.0F);
    private Rect mProgressTextRect = new Rect();
    private float textMarginTop = AppUtils.dp2px(Ktx.app, 5.0F);


    public void setShowSeek(boolean showSeek) {
        this.showSeek = showSeek;
        invalidate();
    }

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        if (typedArray != null) {
            showSeek = typedArray.getBoolean(1, false);
            textSize = typedArray.getDimension(4, textSize);
        }
        typedArray.recycle();

        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getColor(R.color.black_color));
        mPaint.setTextSize(textSize);

    }

    /**
     * Returns the progress as a decimal string; onDraw draws whatever this returns.
     */
    public String getSeekText() {
        return String.valueOf(getProgress());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showSeek) {
            String progressText = getSeekText();
            if (TextUtils.isEmpty(progressText)) {
                return;
            }

            // Example: thumb bounds from 100 to 140 give centerX 120 and half width 20. A
            // 30px-wide text then starts at 120 - 15 + 20 = 125 and is centered on 140. The
            // baseline sits one text height plus half the thumb height plus the margin below the
            // thumb center.
            int thumbX = getThumb().getBounds().centerX();
            int thumbY = getThumb().getBounds().centerY();
            int thumbHalfWidth = getThumb().getBounds().width() / 2;
            int thumbHalfHeight = getThumb().getBounds().height() / 2;

            mPaint.getTextBounds(progressText, 0, progressText.length(), mProgressTextRect);
            // 根据 thumb 位置绘制进度文字, 位于 thumb 下方
            canvas.drawText(progressText, thumbX - (mProgressTextRect.width() / 2f) + thumbHalfWidth, thumbY + mProgressTextRect.height() + thumbHalfHeight + textMarginTop, mPaint);
        }
    }
}
