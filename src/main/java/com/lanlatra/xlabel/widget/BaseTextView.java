/*
 * Draws one text block through a StaticLayout, using the caller's content or, when that is empty,
 * a placeholder string from resources. Setters store style fields, and most of them call
 * updateTextPaint. That method rebuilds colour, size, typeface, decoration flags and letter
 * spacing on the shared TextPaint, then invalidates. onMeasure works out the layout width and a
 * vertical offset and sizes the view from the laid-out text. onDraw rebuilds the layout and moves
 * or scales the canvas by the alignment codes before drawing. The width helpers read textPaint
 * directly, so initPaint or updateTextPaint must have created it first.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.FontDataManager;

import java.io.File;

/**
 * 模型文字视图
 */
public class BaseTextView extends View {

    //绘制模型文字的textPaint
    private TextPaint textPaint = null;
    //管理字体数据的管理器
    private FontDataManager fontDataManager = null;
    //文本内容
    private String content = "";
    //默认需要显示的提示文本
    private String defaultContent = "";
    //字间距
    private float wordSpace = 0;
    //行间距 因子 默认1.0f
    private float linesSpace = 1.0f;
    //是否自动换行
    private boolean lineWrap = true;
    //字体类型
    private int fontType = -2;
    //字体大小 pt
    private float textSize = 9;
    //水平对齐方式：1 左对齐，2 居中，3 右对齐，4 拉伸
    private int hAlignment = 2;
    //垂直对齐方式：1 顶部，2 居中，3 底部，4 拉伸
    private int vAlignment = 1;
    //文本颜色
    private int textColor = Color.BLACK;
    //黑白反色
    private boolean blackWhiteReflection = false;
    /**
     * Bold and italic together pick the Typeface style in updateTextPaint, while underline and
     * strikethrough become paint flags there.
     */
    private boolean bold = false, italic = false, underline = false, strikethrough = false;
    //Static Layout
    private StaticLayout staticLayout = null;
    //StaticLayout的起始偏移值
    private int staticLayoutOffset = 0;
    //StaticLayout 的 宽度值，两行文本换行需要用到
    private int staticLayoutWidth = 0;
    // StaticLayout.Alignment 对象
    private Layout.Alignment layoutAlignment = null;

    //是否已经初始化 textPaint
    private boolean paintInit = false;

    public BaseTextView(Context context) {
        this(context, null);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. The placeholder is loaded from resources so an empty view
     * still measures and draws something, and paintInit stays false until updateTextPaint runs.
     */
    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultContent =
                getResources().getString(R.string.doubleClickEditContent);
        paintInit = false;
    }

    /**
     * Pixel width of the resource placeholder string under the current paint, truncated to int; it
     * ignores content.
     */
    public int getTextWidh() {
        TextPaint paint = textPaint;
        int tsizeWidth = (int) paint.measureText(getContext().getString(R.string.doubleClickEditContent));
        return tsizeWidth;
    }

    /**
     * Width of the first character of content, or of defaultContent when content is empty;
     * substring(0, 1) throws if the chosen string is empty.
     */
    public int getOneWordWidh() {
        TextPaint paint = textPaint;
        String tsizeContent;
        if (content.length() == 0) {
            tsizeContent = defaultContent;
        } else {
            tsizeContent = content;
        }
        int tsizeWidth = (int) paint.measureText(tsizeContent.substring(0, 1));
        return tsizeWidth;
    }

    public int getContentWidh(String content) {
        TextPaint paint = textPaint;
        int tsizeWidth = (int) paint.measureText(content);
        return tsizeWidth;
    }

    /**
     * Measures a fixed date-time pattern string rather than the current content, so the result
     * does not change with the time shown.
     */
    public int getTextTimeWidh() {
        TextPaint paint = textPaint;
        int tsizeWidth = (int) paint.measureText("yyyy年MM月dd日 hh:mm:ss");
        return tsizeWidth;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String tempContent;
        if (StringUtil.isEmpty(content)) {
            tempContent = defaultContent;
        } else {
            tempContent = content;
        }

        // initPaint only creates a plain default paint when none exists; the styled paint comes
        // from updateTextPaint.
        initPaint();

        // Layout width starts as the single-line width of the text and, with wrapping on, is
        // clamped to the view width: 300 px of text in a 200 px view gives a 200 px layout that
        // breaks into lines.
        staticLayoutWidth = (int) textPaint.measureText(tempContent);
        int width = getWidth();
        if (lineWrap && staticLayoutWidth > width) {
            staticLayoutWidth = width;
        }

        // This first layout is built to read its width for the scaling and alignment below, using
        // whatever layoutAlignment the last measure or draw left. linesSpace is the line-spacing
        // multiplier and 10.0f is extra pixels added to each line.
        staticLayout = new StaticLayout(tempContent, textPaint, staticLayoutWidth
                , layoutAlignment, linesSpace, 10.0f, false);
        // With wrapping off the layout can be wider than the view, so the canvas is squeezed
        // horizontally: 400 px of text in a 200 px view scales x by 0.5.
        if (getWidth() < staticLayout.getWidth()) {
            canvas.scale((float) getWidth() / staticLayout.getWidth(), 1.0f);
        }

        //起始偏移
        canvas.translate(0, staticLayoutOffset);

        //处理水平对齐方式
        switch (hAlignment) {
            // Centre: shift right by half the spare width, and the integer division drops an odd
            // pixel, e.g. (201 - 100) / 2 = 50.
            case 2:
                layoutAlignment = Layout.Alignment.ALIGN_CENTER;
                if (getWidth() > staticLayout.getWidth()) {
                    canvas.translate((getWidth() - staticLayout.getWidth()) / 2, 0);
                }
                break;
            // Right: shift by the whole spare width so the layout's right edge meets the view's
            // right edge.
            case 3:
                layoutAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                if (getWidth() > staticLayout.getWidth()) {
                    canvas.translate((getWidth() - staticLayout.getWidth()), 0);
                }
                break;
            // Stretch: scale x so a narrower layout fills the view width; layoutAlignment keeps
            // its previous value in this case.
            case 4:
                if (getWidth() > staticLayout.getWidth()) {
                    canvas.scale((float) getWidth() / staticLayout.getWidth(), 1.0f);
                }
                break;
            case 1:
                layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
                canvas.translate(0, 0);
                break;
        }

        //重新生成 StaticLayout
        staticLayout = new StaticLayout(tempContent, textPaint, staticLayoutWidth
                , layoutAlignment, linesSpace, 10.0f, false);
        //处理垂直对齐方式
        switch (vAlignment) {
            // Vertical centre: shift down by half the spare height minus a fixed 5 px, e.g. a 100
            // px view with a 40 px layout gives 60 / 2 - 5 = 25. This adds to the offset
            // translation made above.
            case 2:
                if (getHeight() > staticLayout.getHeight()) {
                    canvas.translate(0, (getHeight() - staticLayout.getHeight()) / 2 - 5);
                }
                break;
            // Bottom: shift by the whole spare height so the last line reaches the bottom edge.
            case 3:
                if (getHeight() > staticLayout.getHeight()) {
                    canvas.translate(0, getHeight() - staticLayout.getHeight());
                }
                break;
            // Stretch: scale y so the layout fills the view height; this only happens when there
            // is spare height.
            case 4:
                if (getHeight() > staticLayout.getHeight()) {
                    canvas.scale(1.0f, (float) getHeight() / staticLayout.getHeight());
                }
                break;
            case 1:
                canvas.translate(0, 0);
                break;
        }

        //绘制文本
        staticLayout.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureText below needs a paint, and onMeasure can run before any setter has called
        // updateTextPaint.
        initPaint();

        String tempContent;
        if (StringUtil.isEmpty(content)) {
            tempContent = defaultContent;
        } else {
            tempContent = content;
        }

        //计算宽度
        int width;
        // Unwrapped single-line width, used both for the non-exact width and as the starting
        // layout width.
        float contentWidth = textPaint.measureText(tempContent);
        //获得控件的 Mode
        int widthObjectMode = MeasureSpec.getMode(widthMeasureSpec);
        //获得控件的 Size
        int widthObjectSize = MeasureSpec.getSize(widthMeasureSpec);
        // In EXACTLY mode the measured width is the spec size, which already includes padding.
        if (widthObjectMode == View.MeasureSpec.EXACTLY) {
            //精确值或者 match_parent
            width = widthObjectSize;
        } else {
            // AT_MOST and UNSPECIFIED both take the text width plus horizontal padding, without
            // applying the parent's size limit; the float sum is truncated.
            width = (int) (getPaddingLeft() + getPaddingRight() + contentWidth);
        }

        //计算高度
        int height;
        //文本的水平对齐方式 默认为 ALIGN_NORMAL
        layoutAlignment = Layout.Alignment.ALIGN_NORMAL;
        //开启换行时 StaticLayout 的宽度不超过控件宽度
        staticLayoutWidth = (int) contentWidth;
        // Same clamp as in onDraw, so the measured height counts the wrapped lines.
        if (lineWrap && staticLayoutWidth > width) {
            staticLayoutWidth = width;
        }
        //创建 StaticLayout 对象, 为了获得它的高度 height
        staticLayout = new StaticLayout(tempContent, textPaint, staticLayoutWidth
                , layoutAlignment, linesSpace, 10.0f, false);
        //计算出偏移量
        staticLayoutOffset = Math.round(textPaint.getTextSize() * 0.13f);
        //获得控件的模式
        int heightObjectMode = MeasureSpec.getMode(heightMeasureSpec);
        //获得控件的大小
        int heightObjectSize = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height is used only when it is non-zero; an exact 0 falls through to the height
        // computed from the text.
        if (heightObjectMode == MeasureSpec.EXACTLY && heightObjectSize != 0) {
            //精确值或者 match_parent
            height = getPaddingTop() + getPaddingBottom() + heightObjectSize;
        } else {
            // Text height is the layout height plus the offset above and below. The offset is 0.13
            // times the pixel text size, rounded, so 40 px text gives Math.round(5.2) = 5 and adds
            // 10 px.
            float textHeight = staticLayout.getHeight() + staticLayoutOffset * 2;
            height = (int) (getPaddingTop() + getPaddingBottom() + textHeight);
        }

        setMeasuredDimension(width, height);
    }

    /**
     * paintInit is set first, so setContent stops calling this method on later content changes.
     */
    public void updateTextPaint() {
        paintInit = true;
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        // When ConvertUtil.geType() is not 1, the paint is made fully transparent and the real
        // colour is restored 2 ms later with a redraw. Any frame drawn in that gap shows no text.
        if (ConvertUtil.geType() != 1) {
            textPaint.setColor(Color.argb(0, 0, 0, 0));
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    textPaint.setColor(textColor);
                    invalidate();
                }
            }, 2);
        } else {
            textPaint.setColor(textColor);
        }
        //填充
        textPaint.setStyle(Paint.Style.FILL);
        // These flags are overwritten further down once the decorations are known.
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int style = Typeface.NORMAL;
        if (bold && italic) {
            style = Typeface.BOLD_ITALIC;
        } else if (bold) {
            style = Typeface.BOLD;
        } else if (italic) {
            style = Typeface.ITALIC;
        }
        // textSize is kept in pt and is converted to pixels here.
        textPaint.setTextSize(ConvertUtil.pt2pxWithScale(textSize));

        if (fontDataManager == null) {
            fontDataManager = new FontDataManager();
        }
        // A local font file for fontType takes priority. Without one, -1 gives a null typeface,
        // and every other value, including the default -2, falls back to the static typeface held
        // by DrawingBoardActivity.
        File typeFace = new File(fontDataManager.getFontLocalFilePath(fontType));
        Typeface typeface = null;
        if (typeFace.exists()) {
            typeface = Typeface.createFromFile(typeFace);
        } else {
            if (fontType == -2) {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            } else if (fontType == -1) {
                typeface = null;
            } else {
                typeface = DrawingBoardActivity.harmonyOSTypeface;
            }
        }
        // Typeface.create applies the bold/italic style to the chosen family, or to the default
        // family when that family is null.
        textPaint.setTypeface(Typeface.create(typeface, style));

        // Flags are rebuilt from scratch, so switching underline or strikethrough off clears them.
        int flags = Paint.ANTI_ALIAS_FLAG;
        if (underline) {
            flags = flags | Paint.UNDERLINE_TEXT_FLAG;
        }
        if (strikethrough) {
            flags = flags | Paint.STRIKE_THRU_TEXT_FLAG;
        }
        textPaint.setFlags(flags);

        // Letter spacing is measured in ems and exists only from API 21, so on older versions
        // wordSpace has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //字间距
            textPaint.setLetterSpacing(wordSpace);
        }

        // Only invalidates; no requestLayout is made here, so the measured size stays until the
        // next layout pass.
        invalidate();
    }

    /**
     * Creates a plain black anti-aliased paint only when none exists, so it never overwrites the
     * paint built by updateTextPaint.
     */
    private void initPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setColor(Color.BLACK);

            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * Copies the style values and rebuilds the paint once, and a non-positive linesSpace keeps the
     * earlier multiplier. Reflection gives white text on a black background; otherwise the text is
     * black on the resource translucent colour. vAlignment is left unchanged.
     */
    public void setInit(String content, float wordSpace, float linesSpace, boolean lineWrap, int fontType
            , float fontSize, int hAlignment, boolean bold, boolean italic, boolean underline
            , boolean strikethrough, boolean blackWhiteReflection) {
        this.content = content;
        this.wordSpace = wordSpace;
        if (linesSpace > 0) {
            this.linesSpace = linesSpace;
        }
        this.lineWrap = lineWrap;
        this.fontType = fontType;
        this.textSize = fontSize;
        this.hAlignment = hAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        if (blackWhiteReflection) {
            textColor = Color.WHITE;
            setBackgroundColor(Color.BLACK);
        } else {
            textColor = Color.BLACK;
            setBackgroundColor(getContext().getResources().getColor(R.color.translucent_tabel_color));
        }
        this.blackWhiteReflection = blackWhiteReflection;
        updateTextPaint();
    }

    /**
     * Unlike setInit, this takes linesSpace as given and does not touch the colours. The paint is
     * rebuilt only for non-empty content, so with empty content the new style waits for a later
     * updateTextPaint.
     */
    public void setTableInit(String content, float wordSpace, float linesSpace, boolean lineWrap, int fontType
            , float fontSize, int hAlignment, boolean bold, boolean italic, boolean underline
            , boolean strikethrough) {
        this.content = content;
        this.wordSpace = wordSpace;
        this.linesSpace = linesSpace;
        this.lineWrap = lineWrap;
        this.fontType = fontType;
        this.textSize = fontSize;
        this.hAlignment = hAlignment;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        if (!TextUtils.isEmpty(content)) {
            updateTextPaint();
        }
    }

    /**
     * format is stored as the horizontal alignment code and type as the font type; content and
     * line wrap keep their earlier values.
     */
    public void setInitTime(int type, int format, float fontSize, boolean bold, boolean italic,
                            boolean underline, boolean strikethrough, boolean blackWhiteReflection, float wordSpace, float linesSpace) {
        this.fontType = type;
        this.textSize = fontSize;
        this.hAlignment = format;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikethrough = strikethrough;
        if (blackWhiteReflection) {
            textColor = Color.WHITE;
            setBackgroundColor(Color.BLACK);
        } else {
            textColor = Color.BLACK;
            setBackgroundColor(getContext().getResources().getColor(R.color.translucent_tabel_color));
        }
        this.blackWhiteReflection = blackWhiteReflection;
        this.wordSpace = wordSpace;
        this.linesSpace = linesSpace;
        updateTextPaint();
    }

    /**
     * Re-measures and redraws for the new text. The paint is built here only while no
     * updateTextPaint call has happened yet.
     */
    public void setContent(String content) {
        this.content = content;

        requestLayout();
        invalidate();

        if (!paintInit) {
            updateTextPaint();
        }
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
        updateTextPaint();
    }

    /**
     * Only redraws, and onDraw rebuilds the layout with the new multiplier.
     */
    public void setLinesSpace(float linesSpace) {
        this.linesSpace = linesSpace;
        invalidate();
    }

    public void setLineWrap(boolean lineWrap) {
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

    /**
     * true selects white text and false black; unlike setInit, the background is left unchanged.
     */
    public void setTextColor(boolean isOpen) {
        if (isOpen) {
            textColor = Color.WHITE;
        } else {
            textColor = Color.BLACK;
        }
        updateTextPaint();
    }

    /**
     * Values outside 1 to 4 match no case in onDraw, so the text is drawn without any horizontal
     * shift.
     */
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

    public int getTextColor() {
        return textColor;
    }

    public String getContent() {
        return content;
    }

    /**
     * An empty view saves the placeholder text rather than an empty string.
     */
    public String getSaveContent() {
        if (StringUtil.isEmpty(content)) {
            return defaultContent;
        }
        return content;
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

    /**
     * Layout from the latest measure or draw; null before the first one.
     */
    public StaticLayout getStaticLayout() {
        return staticLayout;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBlackWhiteReflection() {
        return blackWhiteReflection;
    }

    /**
     * Stores the flag only, changing neither the text colour nor the background, unlike setInit.
     */
    public void setBlackWhiteReflection(boolean blackWhiteReflection) {
        this.blackWhiteReflection = blackWhiteReflection;
    }
}
