/*
 * Draws a label's text on the drawing board, sized in millimetres and scaled to the canvas
 * template. Each refreshParameter overload copies a text or time label bean into the shared
 * textPaint, alignment, spacing and flip fields, stores the DrawingBoardManager, and then requests
 * a new layout and a redraw. onMeasure turns the paint, content and spacing into a StaticLayout
 * and works out the view size from it. onDraw positions and paints that same StaticLayout, so a
 * measure pass must come before any draw. For a time label, refreshParameter sets only the styling
 * and the string comes from setContent.
 */
package com.lanlatra.xlabel.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;

import java.io.File;

/**
 * 绘制文本的 View
 */
public class CustomTextView extends View {
    /**
     * Single paint used for both measuring and drawing; refreshParameter rewrites its size,
     * colour, typeface, flags and letter spacing.
     */
    protected TextPaint textPaint = null;
    protected String content = "";
    protected boolean isItalic;
    /**
     * Extra line gap as a fraction of one line's height (bottom minus top); onMeasure derives it
     * from additionalLineSpacingPx and multiplies it back when it builds the StaticLayout, so the
     * layout receives the pixel gap itself.
     */
    protected float additionalLinesSpacingMulti = 0f;
    protected float additionalLineSpacingPx = 0f;
    protected float additionalLetterSpacingPx = 0f;
    private boolean flipX;
    /**
     * Font size in points as the bean gives it; onMeasure reuses it for the bottom margin.
     */
    private float textSize;
    private boolean lineWrap = true; //是否自动换行
    //水平对齐：1 居左，2 居中，3 居右，4 拉伸铺满
    protected int hAlignment = 1;
    private int textColor = Color.BLACK;
    /**
     * Built in onMeasure and read in onDraw, so it stays null until the first measure pass.
     */
    private StaticLayout staticLayout = null;
    private int staticLayoutWidth = 0;
    protected Layout.Alignment layoutAlignment = null;
    /**
     * Read again at the end of each refreshParameter; onMeasure and onDraw fill it from textPaint
     * if it is still null.
     */
    private Paint.FontMetrics fontMetrics;
    protected float oneMmToPxWidth, oneMmToPxHeight;
    /**
     * Shared by every instance; turns a font type id into a local font file path.
     */
    protected static FontDataManager fontDataManager=new FontDataManager();

    public void setTableChildView(boolean tableChildView) {
        isTableChildView = tableChildView;
    }

    /**
     * When true, onDraw centres the text vertically and keeps the right padding for right
     * alignment.
     */
    private boolean isTableChildView=false;
    private DrawingBoardManager drawingBoardManager;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Until refreshParameter replaces them, the paint draws black, filled and anti-aliased text.
     */
    private void init() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * Requests a layout as well as a redraw because the measured width and height depend on the
     * string.
     */
    public void setContent(String content) {
        this.content = content;
        requestLayout();
        invalidate();
    }

    public String getContent() {
        return content;
    }

    /**
     * 更新文本相关属性
     */
    public void refreshParameter(TextLabelAttributeBean textLabelAttributeBean, DrawingBoardManager drawingBoardManager) {
        // A null bean leaves every setting and the stored manager unchanged.
        if (textLabelAttributeBean == null) return;
        this.drawingBoardManager=drawingBoardManager;

        // Bold and italic are merged into one Typeface style, which is applied after the typeface
        // is chosen.
        int style = Typeface.NORMAL;
        if (textLabelAttributeBean.isBold() && textLabelAttributeBean.isItalic())  //加粗、斜体
            style = Typeface.BOLD_ITALIC;
        else if (textLabelAttributeBean.isBold())  //加粗
            style = Typeface.BOLD;
        else if (textLabelAttributeBean.isItalic())  //斜体
            style = Typeface.ITALIC;

        textSize = textLabelAttributeBean.getTextSize();
        //字号(pt)换算为毫米，保留三位小数
        float px = (float) (Math.round(textSize * 25.4 / 72.0 * 1000.0) / 1000.0);
        float sizeRadio = drawingBoardManager.getCanvasTemplateHeightRatio();        //比例
        textPaint.setTextSize(ConvertUtil.mm2px(px * sizeRadio));
        // Colour reversal gives white text on a black background; otherwise the text is black on a
        // transparent background.
        textPaint.setColor(MainApplication.getInstance().getColor(textLabelAttributeBean.isColorReverse() ? R.color.white_color : R.color.black_color));
        setBackgroundColor(getResources().getColor(textLabelAttributeBean.isColorReverse() ? R.color.black_color : R.color.transparent));

        Typeface typeface = null;

        // A local font file takes priority. Without one, type -1 leaves the typeface null, so
        // Typeface.create falls back to the system default, while -2 or any other id uses the
        // typeface held by DrawingBoardActivity.
        File fontFile=new File(fontDataManager.getFontLocalFilePath(textLabelAttributeBean.getFontType()));
        if (fontFile.exists()){
            typeface=Typeface.createFromFile(fontFile);
        }else if(textLabelAttributeBean.getFontType()==-2){
            typeface= DrawingBoardActivity.harmonyOSTypeface;
        }else if(textLabelAttributeBean.getFontType()== -1){
            //使用系统默认字体
        }else{
            typeface= DrawingBoardActivity.harmonyOSTypeface;
        }
        textPaint.setTypeface(Typeface.create(typeface, style));

        // setFlags replaces all flags, so anti-aliasing is set again here along with the optional
        // underline and strike-through.
        int flags = Paint.ANTI_ALIAS_FLAG;
        if (textLabelAttributeBean.isUnderline()) flags |= Paint.UNDERLINE_TEXT_FLAG;   //下划线
        if (textLabelAttributeBean.isStrikethrough()) flags |= Paint.STRIKE_THRU_TEXT_FLAG;  //中划线
        textPaint.setFlags(flags);

        // Only input types 1, 2 and 3 replace the content; any other type keeps the current
        // string.
        switch (textLabelAttributeBean.getInputDataType()){
            case 1: //固定文本
                // Fixed text falls back to the hint text when the text is empty or null.
                if (!TextUtils.isEmpty(textLabelAttributeBean.getText())) {
                    content = textLabelAttributeBean.getText();
                } else {
                    content = textLabelAttributeBean.getHintText();
                }
                break;
            case 3: //excel文本
                if(!textLabelAttributeBean.isShowExcelKeyName()){
                    content = textLabelAttributeBean.getText();
                }else{
                    // The key name and the value are joined by a full-width colon.
                    content = textLabelAttributeBean.getExcelKeyName()+"："+textLabelAttributeBean.getText();
                }
                  break;
            case 2: //流水号
                content=textLabelAttributeBean.getStartingValueText();
                break;
            default:
                break;
        }
        // Gravity values other than LEFT, CENTER and RIGHT keep the previous hAlignment and
        // layoutAlignment.
        switch (textLabelAttributeBean.getGravity()) {
            case Gravity.LEFT:
                hAlignment = 1;
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case Gravity.CENTER:
                hAlignment = 2;
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case Gravity.RIGHT:
                hAlignment = 3;
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        // These millimetre-to-pixel factors turn the bean's line and letter spacing into pixels.
        oneMmToPxHeight=drawingBoardManager.getOneMMToPxHeight();
        oneMmToPxWidth=drawingBoardManager.getOneMMToPxWidth();

//行间距
        additionalLineSpacingPx = textLabelAttributeBean.getLineSpacing() * oneMmToPxHeight;
        // Read after size and typeface are final. setLetterSpacing takes ems, so pixels are
        // divided by the text size. Example: 8 px over 40 px gives 0.2.
        final float textSizePx = textPaint.getTextSize();
        additionalLetterSpacingPx = textLabelAttributeBean.getLetterSpacing()*oneMmToPxWidth;
//设置字符间距
        textPaint.setLetterSpacing(additionalLetterSpacingPx / textSizePx);

        isItalic = textLabelAttributeBean.isItalic();
        flipX = textLabelAttributeBean.isFlipX();

        // Metrics are read after the size and typeface are final, so measuring and drawing use the
        // current font's extents.
        fontMetrics = textPaint.getFontMetrics(); //测量
        requestLayout();
        invalidate();
    }

    /**
     * Follows the same styling steps as the text overload but leaves the content untouched.
     */
    public void refreshParameter(TimeLabelAttributeBean timeLabelAttributeBean, DrawingBoardManager drawingBoardManager) {
        if (timeLabelAttributeBean == null) return;
        this.drawingBoardManager=drawingBoardManager;

        int style = Typeface.NORMAL;
        if (timeLabelAttributeBean.isBold() && timeLabelAttributeBean.isItalic())  //加粗、斜体
            style = Typeface.BOLD_ITALIC;
        else if (timeLabelAttributeBean.isBold())  //加粗
            style = Typeface.BOLD;
        else if (timeLabelAttributeBean.isItalic())  //斜体
            style = Typeface.ITALIC;

        textSize = timeLabelAttributeBean.getTextSize();

        //字号(pt)换算为毫米，保留三位小数
        float px = (float) (Math.round(textSize * 25.4 / 72.0 * 1000.0) / 1000.0);
        float sizeRadio = drawingBoardManager.getCanvasTemplateHeightRatio();        //比例
        textPaint.setTextSize(ConvertUtil.mm2px(px * sizeRadio));
        textPaint.setColor(MainApplication.getInstance().getColor(timeLabelAttributeBean.isColorReverse() ? R.color.white_color : R.color.black_color));
        setBackgroundColor(getResources().getColor(timeLabelAttributeBean.isColorReverse() ? R.color.black_color : R.color.transparent));

        Typeface typeface = null;

        File fontFile=new File(fontDataManager.getFontLocalFilePath(timeLabelAttributeBean.getFontType()));
        if (fontFile.exists()){
            typeface=Typeface.createFromFile(fontFile);
        }else if(timeLabelAttributeBean.getFontType()==-2){
            typeface= DrawingBoardActivity.harmonyOSTypeface;
        }else if(timeLabelAttributeBean.getFontType()== -1){
            //使用系统默认字体
        }else{
            typeface= DrawingBoardActivity.harmonyOSTypeface;
        }
        textPaint.setTypeface(Typeface.create(typeface, style));

        int flags = Paint.ANTI_ALIAS_FLAG;
        if (timeLabelAttributeBean.isUnderline()) flags |= Paint.UNDERLINE_TEXT_FLAG;   //下划线
        if (timeLabelAttributeBean.isStrikethrough()) flags |= Paint.STRIKE_THRU_TEXT_FLAG;  //中划线
        textPaint.setFlags(flags);

        switch (timeLabelAttributeBean.getGravity()) {
            case Gravity.LEFT:
                hAlignment = 1;
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case Gravity.CENTER:
                hAlignment = 2;
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case Gravity.RIGHT:
                hAlignment = 3;
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }

        oneMmToPxHeight=drawingBoardManager.getOneMMToPxHeight();
        oneMmToPxWidth=drawingBoardManager.getOneMMToPxWidth();

//行间距
        additionalLineSpacingPx = timeLabelAttributeBean.getLineSpacing() * oneMmToPxHeight;

        final float textSizePx = textPaint.getTextSize();
        // The same em conversion as the text overload: for example, 0.5 mm at 16 px per mm is 8
        // px, which over a 40 px text size gives 0.2.
        additionalLetterSpacingPx = timeLabelAttributeBean.getLetterSpacing() * oneMmToPxWidth;
//设置字符间距
        textPaint.setLetterSpacing(additionalLetterSpacingPx / textSizePx);

        isItalic = timeLabelAttributeBean.isItalic();
        flipX = timeLabelAttributeBean.isFlipX();

        fontMetrics = textPaint.getFontMetrics(); //测量
        requestLayout();
        invalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textPaint == null) return;
        super.onDraw(canvas);
        // Empty content draws only the background; returning here also keeps the substring(0, 1)
        // below from running on an empty string.
        if (TextUtils.isEmpty(content)) return;
        staticLayoutWidth = (int) textPaint.measureText(content);
        int maxWidth = getWidth();
        if (lineWrap && staticLayoutWidth > maxWidth) {
            staticLayoutWidth = maxWidth;
        }

        if (fontMetrics == null) fontMetrics = textPaint.getFontMetrics();
        // ascent and top are negative, with top at or above ascent, so this moves the layout up by
        // the gap between them and the first line's ascent meets the view's top edge. Example: top
        // -44 and ascent -37 give an offset of -7 px.
        float top = -(fontMetrics.ascent - fontMetrics.top);

        // In a table cell the layout is centred vertically instead, never above the top edge; for
        // example, height 100 and layout 60 give 20.
        if (isTableChildView)
            top = Math.max((getHeight()-staticLayout.getHeight())/2f,0);

            // Mirrors around the view centre; this save is matched by the restore after drawing.
            if (flipX) {
            canvas.save();
            canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
        }

        //绘制居中和居右
        switch (hAlignment) {
            // Left alignment offsets only by the left padding.
            case 1:
                canvas.translate(getPaddingLeft(), top);
                break;
            case 2:
                // Example: width 300 and layout width 200 start the layout at 50.
                canvas.translate((getWidth() - staticLayout.getWidth()) / 2f, top);
                break;
            case 3:
                // Right alignment places the layout so its right edge meets the view's right edge.
                float left = getWidth() - staticLayout.getWidth();
                //当有边框时，采用单位换算（居右与边距的差值）
                if (isTableChildView){
                    left = left - getPaddingRight();
                    canvas.translate(left, top);
                }else{
                    //为避免斜体右对齐轻微偏移，右侧留足1/4单字宽度
                    if(isItalic){
                        // Example: a first character 20 px wide moves the text 5 px further left.
                        left = left - textPaint.measureText(content.substring(0, 1)) / 4;
                    }
                    canvas.translate(left, top);
                }
                break;
            case 4:
                // Stretches the layout horizontally to fill the view without any translation, so
                // the vertical offset is not applied; for example, width 200 over layout 160
                // scales by 1.25.
                float scaleX = getWidth() / (float) staticLayout.getWidth();
                canvas.scale(scaleX, 1);
                break;
        }

        staticLayout.draw(canvas);
        if (flipX) {
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textPaint == null) return;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int realWidth, realHeight;
        float textWidth = textPaint.measureText(content);  //获取文本宽度
        if (fontMetrics == null) fontMetrics = textPaint.getFontMetrics(); //测量
        // Zero spacing avoids dividing by zero. Otherwise the multiplier is the pixel gap over the
        // line height: 12 px over a 48 px line gives 0.25, and the StaticLayout below receives
        // 0.25 × 48 = 12 px as spacingAdd.
        if (additionalLineSpacingPx == 0) {
            additionalLinesSpacingMulti = 0;
        } else {
            additionalLinesSpacingMulti = 1 / ((fontMetrics.bottom - fontMetrics.top) / additionalLineSpacingPx);
        }

        // An exact width uses the spec size minus padding; otherwise the width is the single-line
        // text width plus padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            realWidth = widthSize - (getPaddingLeft() + getPaddingRight());
        } else {
            realWidth = (int) (textWidth + (getPaddingLeft() + getPaddingRight()));
        }
        staticLayoutWidth = (int) textWidth;
        // With wrapping on, the layout is narrowed to the available width so long text breaks into
        // more lines; a negative width caused by large padding is clamped to zero.
        if (lineWrap && staticLayoutWidth > realWidth) {
            staticLayoutWidth = realWidth;
        }
        staticLayoutWidth = Math.max(staticLayoutWidth, 0);

        //通过 staticLayout 获取文本占用高度
        staticLayout = new StaticLayout(content, textPaint, staticLayoutWidth, layoutAlignment, 1, additionalLinesSpacingMulti * (fontMetrics.bottom - fontMetrics.top), true);
        // A fixed non-zero height is used as given, plus the vertical padding.
        if (heightMode == MeasureSpec.EXACTLY && heightSize != 0) {
            realHeight = heightSize + getPaddingTop() + getPaddingBottom();   //xml布局中指定高度
        } else {
            // Otherwise the layout height loses the font's unused gaps above the ascent and below
            // the descent and gains textSize × 0.05 mm scaled by the template height ratio; for
            // example, 10 pt adds 0.5 mm before scaling. This branch reads drawingBoardManager, so
            // refreshParameter must run first.
            float size = staticLayout.getHeight() - (fontMetrics.ascent - fontMetrics.top) - (fontMetrics.bottom - fontMetrics.descent) + ConvertUtil.mm2px(textSize * 0.05f *drawingBoardManager.getCanvasTemplateHeightRatio());
            realHeight = (int) (size + getPaddingTop() + getPaddingBottom());   //按文本内容计算高度
        }
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * Returns the width of the first character plus 13% of the text size, rounded; for example, a
     * 20 px glyph at a 40 px size gives 20 + 5 = 25. For empty content, substring throws, the
     * exception is caught and 0 is returned.
     */
    public float getOneWordWidth() {
        float width = 0;
        if (null == textPaint) {
            return width;
        } else {
            try {
                width = textPaint.measureText(content.substring(0, 1));
                width += Math.round(textPaint.getTextSize() * 0.13f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return width;
    }
}
