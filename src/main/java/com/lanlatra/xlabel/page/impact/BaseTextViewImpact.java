/*
 * Renders one label text element on a canvas, either the user's content or a default placeholder
 * string when the content is empty. Every styling setter stores its value and, where the text
 * metrics change, calls updateTextPaint, which rebuilds the shared TextPaint and then requests
 * layout and a redraw. onMeasure and onDraw both lay out the text with a StaticLayout built from
 * that paint. onMeasure stores the vertical offset and layout width that onDraw then reuses.
 * onDraw shifts and scales the canvas to apply the horizontal and vertical alignment codes before
 * drawing.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FontDataManager;

import java.io.File;

public class BaseTextViewImpact extends View {

    private TextPaint textPaint = null;//文本画笔
    private FontDataManager fontDataManager = null;//字体管理器

    private String content = "";//显示的内容
    private String defaultContent = "";//默认显示的内容
    private float wordSpace = 0;//文字间距
    private float linesSpace = 1.0f;//行间距
    private boolean lineWrap = true;//是否换行
    private int fontType = -2;//字体类型
    private boolean bold = false;//是否加粗
    private boolean italic = false;//是否倾斜
    private boolean underline = false;//是否加下划线
    private boolean strikethrough = false;//是否删除线
    private float textSize = 8.2f;//文本大小pt
    /**
     * Besides alignment, code 4 stretches the text: onDraw scales the canvas so a narrower layout
     * fills the view width.
     */
    private int hAlignment = 1;//水平对齐方式，1：左对齐 2：居中  3： 右对齐  4：伸缩对齐
    private int vAlignment = 1;//垂直对齐方式，1：顶部对齐 2：居中  3： 底部对齐  4：伸缩对齐

    /**
     * Rebuilt on every measure and draw pass, so getStaticLayout returns whichever layout was
     * built last.
     */
    private StaticLayout staticLayout = null;//静态布局对象


    /**
     * Set in onMeasure to 13% of the paint's pixel text size and applied as a downward shift at
     * the start of onDraw.
     */
    private int staticLayoutOffset = 0;//静态布局y轴偏移值用于对齐
    /**
     * The measured text width, capped to the view width when lineWrap is on so the StaticLayout
     * breaks lines instead of overflowing.
     */
    private int staticLayoutWidth = 0;//静态布局的宽度
    private Layout.Alignment layoutAlignment = null;//静态布局alignment

    public static final float SINGLE_TEXT_SIZE = 8.2f;//单行基础字体大小
    public static final float DOULE_TEXT_SIZE = 16f;//双行基础字体大小

    public BaseTextViewImpact(Context context) {
        this(context, null);
    }

    public BaseTextViewImpact(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTextViewImpact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new TextPaint();
        // 类型1直接设置黑色，其他类型先置为0，延迟2ms后再设置为黑色
        if (ConvertUtil.geType() != 1){
            textPaint.setColor(0);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    textPaint.setColor(Color.BLACK);
                    // setColor alone does not redraw, so updateTextPaint is called for its
                    // invalidate and layout request, which make the black text appear.
                    updateTextPaint();
                }
            },2);
        }else {
            textPaint.setColor(Color.BLACK);
        }

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fontDataManager = new FontDataManager();
        defaultContent = getResources().getString(R.string.doubleClickEditContent);

        updateTextPaint();
    }

    public int getTextWidh(){
        return (int)textPaint.measureText(this.getContext().getString(R.string.doubleClickEditContent));
    }
    public int getContentWidh(String content){
        return (int)textPaint.measureText(content);
    }

    /**
     * Width needed to show the current text on one line: the measured content (or the placeholder
     * when the content is empty) plus a margin of 10 px, or 25 px when selectDef is 1; an 80 px
     * text with selectDef 1 gives 105.
     */
    public int getOneWordWidh(int selectDef){
        int limit = 10;
        if (this.content.length() == 0){
            if (selectDef==1) limit = 25;
            return (int)textPaint.measureText(defaultContent)+limit;
        }else {
            if (selectDef==1) limit = 25;
            return (int)textPaint.measureText(content)+limit;
        }
    }

    public int getTextTimeWidh(){
        // Measures a fixed date-time pattern string with the current paint, which sizes a field
        // that shows a timestamp.
        return (int)textPaint.measureText("yyyy年MM月dd日 hh:mm:ss");
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    /**
     * 未添加文本,设默认
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String drawContent;
        if (StringUtil.isEmpty(this.content)) {
            drawContent = defaultContent;
        } else {
            drawContent = this.content;
        }

        // Starts from the full one-line text width; without wrapping, a long text keeps this width
        // and is squeezed horizontally further down.
        staticLayoutWidth = (int) textPaint.measureText(drawContent);
        int viewW = getWidth();
        if (lineWrap) {//自动换行
            if (staticLayoutWidth > viewW) {
                staticLayoutWidth = viewW;
            }
        }
        // This first layout only supplies the width that decides scaling and horizontal offset; it
        // uses the alignment left by the previous pass, which onMeasure sets to ALIGN_NORMAL.
        staticLayout = new StaticLayout(drawContent, textPaint, staticLayoutWidth, layoutAlignment, linesSpace, 10.0f, false);

        // Compresses text that is wider than the view: a 200 px layout in a 100 px view gives an x
        // scale of 0.5.
        if (getWidth() < staticLayout.getWidth())
            canvas.scale((float) getWidth() / staticLayout.getWidth(), 1);
        canvas.translate(0, staticLayoutOffset);

        switch (hAlignment) {
            case 1:
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                canvas.translate(0, 0);
                break;
            case 2:
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                if (getWidth() > staticLayout.getWidth())
                    canvas.translate((getWidth() - staticLayout.getWidth()) / 2, 0);
                break;
            case 3:
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                if (getWidth() > staticLayout.getWidth())
                    canvas.translate(getWidth() - staticLayout.getWidth(), 0);
                break;
            // Case 4 keeps the previous layoutAlignment and only stretches the x axis to the view
            // width.
            case 4:
                if (getWidth() > staticLayout.getWidth())
                    canvas.scale((float) getWidth() / staticLayout.getWidth(), 1);
                break;
        }

        // Same 13% figure as staticLayoutOffset, recomputed from the current size; a 40 px text
        // gives round(5.2) = 5.
        int staticLayoutOffsetVF = Math.round(textPaint.getTextSize() * 0.13f);
        int staticLayoutOffsetV = 0;//文本布局对齐

        // Rebuilt so that the layoutAlignment chosen in the switch above applies to the layout
        // that is drawn.
        staticLayout = new StaticLayout(drawContent, textPaint, staticLayoutWidth, layoutAlignment, linesSpace, 10.0f, false);
        switch (vAlignment) {
            case 1:
                // Top alignment moves the text up by the 13% figure, which cancels the downward
                // staticLayoutOffset applied earlier.
                staticLayoutOffsetV = -staticLayoutOffsetVF;
                canvas.translate(0, staticLayoutOffsetV);
                break;
            case 2:
                if (getHeight() > staticLayout.getHeight()) {
                    staticLayoutOffsetV = (getHeight() - staticLayout.getHeight()) / 2;
                    // Centers vertically with 5 px less: view height 60 and layout height 40 give
                    // an offset of 10 and a translation of 5.
                    canvas.translate(0, staticLayoutOffsetV-5);
                }
                break;
            case 3:
                if (getHeight() > staticLayout.getHeight())
                    staticLayoutOffsetV = getHeight() - staticLayout.getHeight();
                canvas.translate(0, staticLayoutOffsetV);
                break;
            case 4:
                if (getHeight() > staticLayout.getHeight())
                    canvas.scale(1, (float) getHeight() / staticLayout.getHeight());
                break;
        }
        staticLayout.draw(canvas);
    }

    /**
     * 设置wrap_content的情况
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same content-or-placeholder choice as onDraw, so the measured and drawn text match.
        String drawContent = StringUtil.isEmpty(this.content) ? defaultContent : this.content;

        float textWidth = textPaint.measureText(drawContent); // 获取文字的宽度
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int viewWidth = 0;
        // 宽度
        if (widthMode == MeasureSpec.EXACTLY) {// match_parent、fill_parent(即填充父布局)和准确数值50dp
            // EXACTLY uses the given size as is. AT_MOST is handled like wrap_content and is not
            // clamped to widthSize.
            viewWidth = widthSize;
        } else {// wrap_content
            viewWidth = (int) (textWidth + getPaddingLeft() + getPaddingRight());
        }

        layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
        // Resets the alignment to normal and the width to the unwrapped text width before the wrap
        // cap below.
        staticLayoutWidth = (int) textWidth;

        if (lineWrap) {//自动换行
            if (staticLayoutWidth > viewWidth) {
                staticLayoutWidth = viewWidth;
            }
        }

        staticLayout = new StaticLayout(drawContent, textPaint, staticLayoutWidth, layoutAlignment, linesSpace, 10.0f, false);
        // Stored for onDraw, which shifts the canvas down by this amount before the alignment
        // steps.
        staticLayoutOffset = Math.round(textPaint.getTextSize() * 0.13f);//取13%,画不规范字体的上偏移量
        int viewHeight = 0;
        // 高度
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY && heightSize != 0) {
            viewHeight = heightSize + staticLayoutOffset + getPaddingTop() + getPaddingBottom();
            viewHeight = viewHeight - 4;
        } else {
            int h = staticLayout.getHeight();
            viewHeight = h + staticLayoutOffset + getPaddingTop() + getPaddingBottom();
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The reported height is always one line of the font: |leading + ascent| + descent. It
        // does not depend on the height spec, so line wrap and line spacing never change the
        // measured size.
        int bottom = (int) (Math.abs(fontMetrics.leading + fontMetrics.ascent) + fontMetrics.descent);
        setMeasuredDimension(viewWidth, bottom);
    }

    /**
     * 更新画笔属性
     */
    private void updateTextPaint() {
        int currFontStyle;
        // Bold and italic map onto the four Typeface style constants; the font file itself is
        // resolved separately below.
        if (bold && italic) {//Typeface.BOLD_ITALIC：既加粗又倾斜
            currFontStyle = Typeface.BOLD_ITALIC;
        } else {
            if (bold) {//Typeface.BOLD：加粗
                currFontStyle = Typeface.BOLD;
            } else {
                if (italic) {//Typeface.ITALIC：倾斜
                    currFontStyle = Typeface.ITALIC;
                } else {//Typeface.NORMAL：正常
                    currFontStyle =  Typeface.NORMAL;
                }
            }
        }
        // textSize is held in points and converted to pixels here, so every size change has to
        // pass through this method.
        textPaint.setTextSize(ConvertUtil.pt2pxWithScale(textSize));

        File f = new File(fontDataManager.getFontLocalFilePath(fontType));
        Typeface typeface = null;
        // A font file found on local storage is preferred. Otherwise, -1 gives a null typeface,
        // which Typeface.create turns into the system default with the chosen style, and every
        // other code uses the shared typeface from DrawingBoardActivity.
        if (f.exists()) {//当前字体在本地文件夹存在,转字体的类型
            typeface = Typeface.createFromFile(f);
        } else {//当前字体在assets，使用默认设置
            if (fontType == -2) {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            } else if (fontType == -1) {
                typeface = null;
            } else {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            }
        }
        textPaint.setTypeface(Typeface.create(typeface, currFontStyle));
        int currUnderline = (underline ? Paint.UNDERLINE_TEXT_FLAG : 0);
        int currStrikethrough = (strikethrough ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
        // Flags are rebuilt from scratch each time, so anti-aliasing is re-added and clearing
        // underline or strikethrough takes effect.
        textPaint.setFlags( currUnderline | currStrikethrough | Paint.ANTI_ALIAS_FLAG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(wordSpace);
        }
        // Text size, typeface and letter spacing change the measured width, so a layout pass is
        // requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * 设置初始化数据
     */
    public void setInit(String content, float wordSpace, float linesSpace, boolean lineWrap,
                        int fontType, float textSize, int hAlignment,
                        boolean bold, boolean italic, boolean underline, boolean strikethrough, String font_scale) {
        this.content = content;
        this.wordSpace = wordSpace;
        this.linesSpace = linesSpace;
        this.lineWrap = lineWrap;
        this.fontType = fontType;
        // font_scale must not be null because equals is called on it; the value "3" replaces the
        // given size with the two-line base size of 16 pt.
        if (font_scale.equals("3")) this.textSize = DOULE_TEXT_SIZE;
        else this.textSize = textSize;
        this.hAlignment = hAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        updateTextPaint();
    }

    /**
     * 设置初始化数据
     */
    public void setInitTime(int fontType,int hAlignment,float textSize,boolean bold,
                            boolean italic, boolean underline, boolean strikethrough) {
        this.fontType = fontType;
        this.textSize = textSize;
        this.hAlignment = hAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        updateTextPaint();
    }

    public void setContent(String content) {
        this.content = content;
        requestLayout();
        invalidate();
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
        updateTextPaint();
    }

    public void setLinesSpace(float linesSpace) {
        // Only a redraw is needed: the measured size comes from the text width and font metrics,
        // which line spacing does not change.
        this.linesSpace = linesSpace;
        invalidate();
    }

    public void setLineWrap(boolean lineWrap) {
        // A redraw is enough here too, because onDraw recomputes the wrap width and the measured
        // height is always one line.
        this.lineWrap = lineWrap;
        invalidate();
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
        updateTextPaint();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        updateTextPaint();
    }

    public void sethAlignment(int hAlignment) {
        this.hAlignment = hAlignment;
        requestLayout();
        invalidate();
    }

    public void setvAlignment(int vAlignment) {
        this.vAlignment = vAlignment;
        requestLayout();
        invalidate();
    }

    public void setBold(boolean bold) {
        this.bold = bold;
        updateTextPaint();
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
        updateTextPaint();
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
        updateTextPaint();
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
        updateTextPaint();
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the text that is actually displayed, so an untouched element is saved with its
     * placeholder rather than an empty string.
     */
    public String getSaveContent() {
        if (StringUtil.isEmpty(this.content)) {
            return defaultContent;
        } else {
            return this.content;
        }
    }

    public float getWordSpace() {
        return wordSpace;
    }

    public float getLinesSpace() {
        return linesSpace;
    }

    public boolean isLineWrap() {
        return lineWrap;
    }

    public int getFontType() {
        return fontType;
    }

    public int gethAlignment() {
        return hAlignment;
    }

    public int getvAlignment() {
        return vAlignment;
    }


    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public StaticLayout getStaticLayout() {
        return staticLayout;
    }

    public float getTextSize() {
        return textSize;
    }

}
