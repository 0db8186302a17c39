/*
 * Holds the settings of a text label on the drawing board. These cover the content and hint, font
 * and style flags, alignment and spacing, a data-input mode with serial start, step, prefix and
 * suffix, wrapping, auto-height, mirroring, the transmutation values, and the spreadsheet binding
 * passed to ExcelBindAttributeBean. Only the nested Builder can create a bean: it starts from
 * defaults, takes chained overrides, and build() passes the binding fields to the superclass
 * constructor and copies the rest. After that, callers change the bean through plain setters. The
 * exceptions are setText and setInputDataType, which also clear webInputDataType, so that flag
 * stays true only until one of those two values is changed through the bean.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import android.view.Gravity;

import com.library.base.frame.AppManager;
import com.lanlatra.xlabel.R;

import java.io.Serializable;

/**
 * 该JavaBean类实现文本的默认参数
 */
public class TextLabelAttributeBean extends ExcelBindAttributeBean implements Serializable {


    /**
     * 暂无内容时,需要显示的hintText
     */
    private String hintText;

    /**
     * 文本内容
     * text默认为空
     */
    private String text;


    /**
     * 文本字体加粗
     */
    private boolean isBold;

    /**
     * 文本下划线
     */
    private boolean isUnderline;

    /**
     * 文字大小
     */
    private float textSize;

    /**
     * 文字对齐方式
     */
    private int gravity;

    /**
     * 字体类型
     */
    private int fontType;

    /**
     * 文字字间隔
     */
    private float letterSpacing;

    /**
     * 文字行间隔
     */
    private float lineSpacing;
    /**
     * 字体斜体 默认false
     */
    private boolean isItalic;

    /**
     * 文字颜色反显, 默认为false
     */
    private boolean isColorReverse;

    /**
     * 输入数据模式
     */
    private int inputDataType;

    /**
     * 序列号  起始值 默认为0
     */
    private String startingValueText;

    /**
     * 序列号  步长 默认为1
     */
    private String incrementalValue;

    /**
     * 前缀
     */
    private String prefix;

    /**
     * 后缀
     */
    private String suffix;


    /**
     * 自适动高度计算
     */
    private boolean automaticHeightCalculation;

    /**
     * 自动换行
     */
    private boolean lineWrap;

    /**
     * 删除线
     */
    private boolean strikethrough;

    /**
     * 用来存储 WEB 打开的时候的对比属性
     */
    private boolean webInputDataType;

    /**
     * 左右方向转换
     */
    private boolean flipX;

    /**
     * 数字转公式的值
     */
    private String transmutationCount;
    /**
     * transmutationType and transmutationNegativeNumbers are kept as a String and a flag; nothing
     * here converts or checks them, and the Builder defaults are "1" and false.
     */
    private String transmutationType;
    private boolean transmutationNegativeNumbers;

    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    /**
     * True only if the Builder or setWebInputDataType set it, and only until the next call to
     * setText or setInputDataType; setWebInputDataType can raise it again afterwards.
     */
    public boolean isWebInputDataType() {
        return webInputDataType;
    }

    public void setWebInputDataType(boolean webInputDataType) {
        this.webInputDataType = webInputDataType;
    }

    /**
     * Private, so build() is the only way to create a bean. The superclass receives excelKey,
     * isShowKeyName and selectKeyPosition first, as Java requires. The other fields are copied
     * directly rather than through the setters, so webInputDataType keeps the Builder's value
     * instead of being cleared by setText or setInputDataType.
     */
    private TextLabelAttributeBean(Builder builder) {
        super(builder.excelKey, builder.isShowKeyName, builder.selectKeyPosition);
        hintText = builder.hintText;
        text = builder.text;
        isBold = builder.isBold;
        isUnderline = builder.isUnderline;
        textSize = builder.textSize;
        gravity = builder.gravity;
        fontType = builder.fontType;
        letterSpacing = builder.letterSpacing;
        lineSpacing = builder.lineSpacing;
        isColorReverse = builder.isColorReverse;
        inputDataType = builder.inputDataType;
        isItalic = builder.isItalic;
        startingValueText = builder.startingValueText;
        incrementalValue = builder.incrementalValue;
        prefix = builder.prefix;
        suffix = builder.suffix;
        automaticHeightCalculation = builder.automaticHeightCalculation;
        lineWrap = builder.lineWrap;
        strikethrough = builder.strikethrough;
        webInputDataType = builder.webInputDataType;
        flipX = builder.flipX;
        transmutationCount = builder.transmutationCount;
        transmutationType = builder.transmutationType;
        transmutationNegativeNumbers = builder.transmutationNegativeNumbers;
    }

    public String getText() {
        return text;
    }

    /**
     * Clears webInputDataType before storing the text, even when the new text equals the old text
     * or is null. Example: a bean built with setWebInputDataType(true) reports true until
     * setText("A") is called, and false afterwards.
     */
    public void setText(String text) {
        setWebInputDataType(false);
        this.text = text;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Holds an android Gravity value; the Builder starts it at Gravity.LEFT, and setGravity stores
     * any int without a check.
     */
    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    /**
     * hintText has no setter on the bean, so the hint fixed at build time stays for the life of
     * the bean.
     */
    public String getHintText() {
        return hintText;
    }

    public boolean isColorReverse() {
        return isColorReverse;
    }

    public void setColorReverse(boolean colorReverse) {
        isColorReverse = colorReverse;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    /**
     * Follows the same rule as setText: any new mode, even the current one, clears
     * webInputDataType before it is stored.
     */
    public void setInputDataType(int inputDataType) {
        setWebInputDataType(false);
        this.inputDataType = inputDataType;
    }

    /**
     * The serial start and step are kept as text ("0" and "1" by default) and no number check
     * happens here, so any string, including an empty string or null, is stored.
     */
    public String getStartingValueText() {
        return startingValueText;
    }

    public String getIncrementalValue() {
        return incrementalValue;
    }

    public void setStartingValueText(String startingValueText) {
        this.startingValueText = startingValueText;
    }

    public void setIncrementalValue(String incrementalValue) {
        this.incrementalValue = incrementalValue;
    }

    /**
     * A bean built without setPrefix has the empty string, not null, as its prefix, and the same
     * holds for the suffix.
     */
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The Builder starts both auto-height and line wrap at true, so they stay on unless turned
     * off.
     */
    public boolean isAutomaticHeightCalculation() {
        return automaticHeightCalculation;
    }

    public void setAutomaticHeightCalculation(boolean automaticHeightCalculation) {
        this.automaticHeightCalculation = automaticHeightCalculation;
    }

    public boolean isLineWrap() {
        return lineWrap;
    }

    public void setLineWrap(boolean lineWrap) {
        this.lineWrap = lineWrap;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    /**
     * transmutationCount is a String that defaults to "0"; it is stored and returned without being
     * parsed.
     */
    public String getTransmutationCount() {
        return transmutationCount;
    }

    public void setTransmutationCount(String transmutationCount) {
        this.transmutationCount = transmutationCount;
    }

    public String getTransmutationType() {
        return transmutationType;
    }

    public void setTransmutationType(String transmutationType) {
        this.transmutationType = transmutationType;
    }

    public boolean isTransmutationNegativeNumbers() {
        return transmutationNegativeNumbers;
    }

    public void setTransmutationNegativeNumbers(boolean transmutationNegativeNumbers) {
        this.transmutationNegativeNumbers = transmutationNegativeNumbers;
    }

    /**
     * Field initializers run when the Builder is created, so the default hint is looked up at that
     * moment, not at build().
     */
    public static class Builder {
        private boolean strikethrough;
        /**
         * The result of currentActivity() is dereferenced at once, so creating a Builder needs
         * that call to return an activity; the hint text then comes from that activity's string
         * resources.
         */
        private String hintText = AppManager.getInstance().currentActivity().getString(R.string.singleClickEditContent);
        private String text = "";
        private String startingValueText = "0";
        private String incrementalValue = "1";
        private boolean isBold;
        private boolean isItalic;
        private boolean isUnderline;
        private float textSize = 9;
        private int gravity = Gravity.LEFT;
        private int fontType = -2;
        private float letterSpacing = 0;
        private float lineSpacing = 0;
        private boolean isColorReverse;
        /**
         * The input mode starts at 1 and selectKeyPosition starts at -1; both literals reach the
         * bean and its superclass unchanged unless they are overridden.
         */
        private int inputDataType = 1;
        private String prefix = "";
        private String suffix = "";
        private boolean automaticHeightCalculation = true;
        private boolean lineWrap = true;

        /**
         * The binding values are not stored in this bean's own fields; build() passes them to the
         * ExcelBindAttributeBean constructor. excelKey defaults to null and isShowKeyName to
         * false.
         */
        private String excelKey;
        private boolean isShowKeyName = false;
        private int selectKeyPosition = -1;

        private boolean webInputDataType = false;

        private boolean flipX;

        private String transmutationCount = "0";

        private String transmutationType = "1";

        private boolean transmutationNegativeNumbers = false;

        /**
         * Creates a new bean from the current values on each call; all beans from one Builder
         * share the hint that was resolved when the Builder was created.
         */
        public TextLabelAttributeBean build() {
            return new TextLabelAttributeBean(this);
        }

        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBold(boolean bold) {
            isBold = bold;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            isUnderline = underline;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFontType(int fontType) {
            this.fontType = fontType;
            return this;
        }

        public Builder setLetterSpacing(float letterSpacing) {
            this.letterSpacing = letterSpacing;
            return this;
        }

        public Builder setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder setItalic(boolean italic) {
            isItalic = italic;
            return this;
        }

        public Builder setColorReverse(boolean colorReverse) {
            isColorReverse = colorReverse;
            return this;
        }

        public Builder setInputDataType(int inputDataType) {
            this.inputDataType = inputDataType;
            return this;
        }

        public Builder setStartingValueText(String startingValueText) {
            this.startingValueText = startingValueText;
            return this;
        }

        public Builder setIncrementalValue(String incrementalValue) {
            this.incrementalValue = incrementalValue;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setExcelKey(String excelKey) {
            this.excelKey = excelKey;
            return this;
        }

        public Builder setShowKeyName(boolean showKeyName) {
            isShowKeyName = showKeyName;
            return this;
        }

        public Builder setSelectKeyPosition(int selectKeyPosition) {
            this.selectKeyPosition = selectKeyPosition;
            return this;
        }

        public Builder setAutomaticHeightCalculation(boolean automaticHeightCalculation) {
            this.automaticHeightCalculation = automaticHeightCalculation;
            return this;
        }

        public Builder setLineWrap(boolean lineWrap) {
            this.lineWrap = lineWrap;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }

        /**
         * The constructor copies this value directly, so a bean can start with the flag true; it
         * then stays true until setText or setInputDataType runs.
         */
        public Builder setWebInputDataType(boolean webInputDataType) {
            this.webInputDataType = webInputDataType;
            return this;
        }

        public Builder setFlipX(boolean flipX) {
            this.flipX = flipX;
            return this;
        }

        public Builder setTransmutationCount(String transmutationCount) {
            this.transmutationCount = transmutationCount;
            return this;
        }

        public Builder setTransmutationType(String transmutationType) {
            this.transmutationType = transmutationType;
            return this;
        }

        public Builder setTransmutationNegativeNumbers(boolean transmutationNegativeNumbers) {
            this.transmutationNegativeNumbers = transmutationNegativeNumbers;
            return this;
        }

    }

}
