/*
 * Holds the settings of a code element and extends ExcelBindAttributeBean. Its three Excel binding
 * values (key, show-key-name flag and selected key position) go to the superclass constructor and
 * are not stored here. The constructor is private, so the nested Builder's build() is the only way
 * to create an instance. The builder starts from defaults, takes overrides through chained
 * setters, and build() copies every value into the new bean. After that, the code-specific fields
 * can still be changed through this class's setters.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class QRCodeLabelAttributeBean extends ExcelBindAttributeBean implements Serializable {
    private String content;
    private int whiteMargin;
    private int errorCorrectionLevel;
    private int codeType;//生成码类型
    private int inputDataType;
    private String prefix;
    private String suffix;

    /**
     * Kept as text, like the variable-count and variable-type fields below. Nothing in this class
     * parses or checks it, so any string, including one that is not a number, is stored as given.
     */
    private String incrementalValue;

    private String transmutationCount;//变数数目上限
    private String transmutationType;//变数类型
    private boolean transmutationNegativeNumbers; //是否生成负数

    /**
     * Java requires the super call to come first, so the Excel binding values are handed up before
     * any own field is set. With no setter calls, the superclass receives a null key, false and
     * -1.
     */
    private QRCodeLabelAttributeBean(Builder builder) {
        // 初始化对象，这里根据 Builder 的属性进行赋值
        super(builder.excelKey, builder.isShowKeyName ,builder.selectKeyPosition);
        // The String fields are copied by reference; with no setter calls, prefix and suffix are
        // empty strings rather than null.
        this.content = builder.content;
        this.whiteMargin = builder.whiteMargin;
        this.errorCorrectionLevel = builder.errorCorrectionLevel;
        this.codeType = builder.codeType;
        this.inputDataType = builder.inputDataType;
        this.prefix = builder.prefix;
        this.suffix = builder.suffix;
        this.incrementalValue = builder.incrementalValue;
        this.transmutationCount = builder.transmutationCount;
        this.transmutationType = builder.transmutationType;
        this.transmutationNegativeNumbers =  builder.transmutationNegativeNumbers;


    }
    // Getter 方法

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWhiteMargin() {
        return whiteMargin;
    }

    public void setWhiteMargin(int whiteMargin) {
        this.whiteMargin = whiteMargin;
    }

    public int getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public void setErrorCorrectionLevel(int errorCorrectionLevel) {
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public void setInputDataType(int inputDataType) {
        this.inputDataType = inputDataType;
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

    public String getIncrementalValue() {
        return incrementalValue;
    }

    public void setIncrementalValue(String incrementalValue) {
        this.incrementalValue = incrementalValue;
    }




    /**
     * The upper limit is kept as text; the Builder default is "0".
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


    // Builder 类用于构建 QRCodeLabelAttributeBean 对象
    public static class Builder {
        /**
         * Defaults used when a setter is skipped: content "123456", white margin 0, empty prefix
         * and suffix, and increment "1". The numeric codes for error correction, code type and
         * input type are passed through unchanged.
         */
        private String content = "123456";
        private int whiteMargin = 0;
        private int errorCorrectionLevel = 0x2;
        private int codeType = 0x2;
        private int inputDataType = 0x1;
        private String prefix = "";
        private String suffix = "";
        private String incrementalValue = "1";
        /**
         * isShowKeyName and selectKeyPosition, together with excelKey below, are not fields of the
         * built class; the constructor forwards all three to the superclass.
         */
        private boolean isShowKeyName = false;
        private int selectKeyPosition = -1;
        private String transmutationCount = "0"; //变数数目上限
        /**
         * The type is kept as the text "1" by default, not as a number.
         */
        private String transmutationType = "1";//变数类型
        private boolean transmutationNegativeNumbers = false; //是否生成负数

        /**
         * No initializer, so excelKey is null unless setExcelKey is called.
         */
        private String excelKey;


        /**
         * This is the only way to obtain an instance, because the constructor is private. The
         * builder's private fields are readable there since the Builder is nested in the same
         * class.
         */
        public QRCodeLabelAttributeBean build() {
            return new QRCodeLabelAttributeBean(this);
        }

        // Builder 的 setter 方法
        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setWhiteMargin(int whiteMargin) {
            this.whiteMargin = whiteMargin;
            return this;
        }

        public Builder setErrorCorrectionLevel(int errorCorrectionLevel) {
            this.errorCorrectionLevel = errorCorrectionLevel;
            return this;
        }

        public Builder setCodeType(int codeType) {
            this.codeType = codeType;
            return this;
        }

        public Builder setInputDataType(int inputDataType) {
            this.inputDataType = inputDataType;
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

        public Builder setIncrementalValue(String incrementalValue) {
            this.incrementalValue = incrementalValue;
            return this;
        }

        public Builder setExcelKey(String excelKey) {
            this.excelKey = excelKey;
            return this;
        }

        /**
         * The setter name drops the is prefix, but it assigns the isShowKeyName flag that is later
         * forwarded to the superclass.
         */
        public Builder setShowKeyName(boolean showKeyName) {
            isShowKeyName = showKeyName;
            return this;
        }

        /**
         * Any int is accepted; the default of -1 is kept when this setter is not called.
         */
        public Builder setSelectKeyPosition(int selectKeyPosition) {
            this.selectKeyPosition = selectKeyPosition;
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
