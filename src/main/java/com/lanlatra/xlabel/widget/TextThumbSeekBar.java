/*
 * Draws a caller-supplied string below the thumb of a `SeekBar`, moving it horizontally with
 * progress. Display is switched on by a styleable attribute when inflated, or by `setShowSeek`,
 * and the text comes from `setSeekText`. Neither setter invalidates the view, so a change appears
 * on the next redraw.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.lanlatra.xlabel.R;

public class TextThumbSeekBar extends SeekBar {

    private int mSeekBarMin;
    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    /**
     * Nominal thumb width of 10dp in pixels. It sets the side padding and the text offset in
     * `onDraw`.
     */
    private int mThumbWidth = dp2px(10);
    public boolean showSeek = false;
    private String mSeekText = "";

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    /**
     * This chains to the three-argument constructor, which already runs `initData`, so the paint
     * and the attribute are set up twice on this path.
     */
    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        initData(context, attrs);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(getResources().getColor(R.color.black_color));
        mPaint.setTextSize(sp2px(14));
        // Half the thumb width on each side keeps the thumb from being clipped at progress 0 and
        // at max.
        setPadding(mThumbWidth / 2, 0, mThumbWidth / 2, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        if(typedArray!=null) {
            // Reads entry 1 of the `TextThumbSeekBar` styleable array, defaulting to false when
            // the attribute is absent.
            showSeek = typedArray.getBoolean(1, false);
        }
        // The `TypedArray` must be recycled after reading.
        typedArray.recycle();
    }

    /**
     * 设置是否显示文字
     * @param showSeek
     */
    public void setShowSeek(boolean showSeek) {
        this.showSeek = showSeek;
    }

    public String getSeekText() {
        if(mSeekText.isEmpty()){
            return "";
        }
        return mSeekText;
    }

    /**
     * 设置SeekBar的文字内容
     * @param text
     */
    public void setSeekText(String text) {
        mSeekText = text;
    }


    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showSeek) {
            //拿到文字内容,绘制到Thumb上
            String progressText = getSeekText();

            //得到文本背景矩形的宽度
            mPaint.getTextBounds(progressText, 0, progressText.length(), mProgressTextRect);
            // Fraction of the track covered, e.g. progress 50 with max 100 gives 0.5. With max 0
            // this float division yields NaN or infinity.
            float scale = (float) getProgress() / getMax();
            // `- +` is plain subtraction: with thumb 10px, text 30px and scale 0.5, (10 - 30) / 2
            // = -10 in integer math, minus 5 gives -15.
            float lPtext = (mThumbWidth  - + mProgressTextRect.width()) / 2 - mThumbWidth * scale;
            // Continuing the example with a 400px-wide view: -15 + 0.5 * 400 = 185, the x of the
            // text's left edge.
            float tx = lPtext + scale * getWidth();
            // The baseline sits below the vertical centre by the text height plus 10dp, placing
            // the text under the track.
            float ty = getHeight() / 2f + mProgressTextRect.height() + dp2px(10);
            canvas.drawText(progressText, tx, ty, mPaint);
        }
    }

    public void setMix(int value) {
        mSeekBarMin = value;
    }

    /**
     * The int cast truncates, e.g. 10dp at density 2.625 gives 26.25 and then 26.
     */
    public int dp2px(float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value,getResources().getDisplayMetrics());
    }

    public int sp2px(float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,value,getResources().getDisplayMetrics());
    }
}
