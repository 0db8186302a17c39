/*
 * Holds the settings of one barcode element on the drawing board and builds them through a nested
 * Builder that starts from fixed defaults. Builder.build passes the builder to the public
 * constructor. That constructor hands the Excel binding values to the ExcelBindAttributeBean
 * constructor and copies every other builder field into the bean. After that, bean and builder are
 * separate: later builder calls do not reach a built bean, and the bean's setters change fields
 * without any check. Several number-like settings, such as transmutationValue, transmutationCount
 * and transmutationType, are kept as strings.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class BarCodeLabelAttributeBean extends ExcelBindAttributeBean implements Serializable {

    /**
     * inputDataType takes the codes listed on Builder.inputDataType, but the bean itself accepts
     * any int, and none of these fields is range-checked.
     */
    private int inputDataType;
    private String content;
    private String transmutationValue;
    private int barcodeType;
    private int fontType;
    private float textSize;
    private int showText;
    private int align;

    /**
     * barcodeName and barcodeType are set independently, so nothing keeps the name in step with
     * the type code; the builder defaults pair CODE-128 with type 1.
     */
    private String barcodeName;
    private String prefix;
    private String suffix;
    private String transmutationCount;
    private boolean toastIntercept;
    private String transmutationType;
    private boolean transmutationNegativeNumbers;


    /**
     * Excel key, show-key flag and key position are not stored in this class. They go to the
     * superclass fields excelKeyName, isShowExcelKeyName and selectExcelKeyPosition and are read
     * back through its getters. A null builder throws NullPointerException on the super call.
     */
    public BarCodeLabelAttributeBean(Builder builder) {
        super(builder.excelKey, builder.isShowKeyName, builder.selectKeyPosition);
        textSize = builder.textSize;
        fontType = builder.fontType;
        inputDataType = builder.inputDataType;
        align = builder.align;
        showText = builder.showText;
        barcodeType = builder.barcodeType;
        transmutationValue = builder.transmutationValue;
        content = builder.content;

        barcodeName = builder.barcodeName;
        prefix = builder.prefix;
        suffix = builder.suffix;
        transmutationCount = builder.transmutationCount;
        toastIntercept = builder.toastIntercept;
        transmutationType = builder.transmutationType;
        transmutationNegativeNumbers = builder.transmutationNegativeNumbers;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public void setInputDataType(int inputDataType) {
        this.inputDataType = inputDataType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTransmutationValue() {
        return transmutationValue;
    }

    public void setTransmutationValue(String transmutationValue) {
        this.transmutationValue = transmutationValue;
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getShowText() {
        return showText;
    }

    public void setShowText(int showText) {
        this.showText = showText;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }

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

    public String getTransmutationCount() {
        return transmutationCount;
    }

    public void setTransmutationCount(String transmutationCount) {
        this.transmutationCount = transmutationCount;
    }

    public boolean isToastIntercept() {
        return toastIntercept;
    }

    public void setToastIntercept(boolean toastIntercept) {
        this.toastIntercept = toastIntercept;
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
     * Mutable builder whose setters return this for chaining. build may be called more than once,
     * and each call makes a new bean from the values held at that moment, so later builder changes
     * never reach beans already built.
     */
    public static class Builder {
        private int inputDataType = 1;//0：手动输入1：固定值2：递增3：日期4：自定义5：遍历6：导入Excel7：选择Excel
        /**
         * Starts null, so without setExcelKey the bean has no Excel key name, and
         * selectKeyPosition stays at -1 unless set.
         */
        private String excelKey;
        /**
         * Defaults give a usable barcode with no input: content 123456 as CODE-128 at text size
         * 11, with an empty prefix and suffix rather than null.
         */
        private String content = "123456";
        private String transmutationValue = "1";
        private int barcodeType = 1;
        private int fontType = -2;
        private float textSize = 11.0f;
        private int showText = 3;
        private int align = 1;
        private boolean isShowKeyName = false;//是否显示excel key
        private int selectKeyPosition = -1;//选择excel的key的位置

        private String barcodeName = "CODE-128";
        private String prefix = "";
        private String suffix = "";
        /**
         * Stored as strings, with count "0" and type "1" next to transmutationValue "1" above; the
         * builder accepts any text, numeric or not.
         */
        private String transmutationCount = "0";
        private boolean toastIntercept = false;
        private String transmutationType = "1";
        private boolean transmutationNegativeNumbers = false;


        public Builder() {
        }

        /**
         * Each call creates a fresh bean and leaves the builder's state in place, so one builder
         * can be reused for several similar barcodes.
         */
        public BarCodeLabelAttributeBean build(){
            return new BarCodeLabelAttributeBean(this);
        }




        public Builder setInputDataType(int inputDataType) {
            this.inputDataType = inputDataType;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTransmutationValue(String transmutationValue) {
            this.transmutationValue = transmutationValue;
            return this;
        }

        public Builder setBarcodeType(int barcodeType) {
            this.barcodeType = barcodeType;
            return this;
        }

        public Builder setFontType(int fontType) {
            this.fontType = fontType;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setShowText(int showText) {
            this.showText = showText;
            return this;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setExcelKey(String excelKey) {
            this.excelKey = excelKey;
            return this;
        }

        /**
         * Sets the builder's isShowKeyName, which the bean exposes through the superclass as
         * isShowExcelKeyName.
         */
        public Builder setShowKeyName(boolean showKeyName) {
            isShowKeyName = showKeyName;
            return this;
        }

        public Builder setSelectKeyPosition(int selectKeyPosition) {
            this.selectKeyPosition = selectKeyPosition;
            return this;
        }

        public Builder setBarcodeName(String barcodeName) {
            this.barcodeName = barcodeName;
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

        public Builder setTransmutationCount(String transmutationCount) {
            this.transmutationCount = transmutationCount;
            return this;
        }

        public Builder setToastIntercept(boolean toastIntercept) {
            this.toastIntercept = toastIntercept;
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
