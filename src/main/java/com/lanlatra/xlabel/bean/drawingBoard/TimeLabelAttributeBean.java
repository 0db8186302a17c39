/*
 * Holds the settings of a date/time label: date and time format strings, four migration counts
 * (time, hour, year, month), font and style flags, alignment, spacing, colour reversal, mirroring,
 * a font_scale string, an autoUpdate flag and a lockTimeStamp. The nested Builder supplies
 * defaults and takes chained overrides, and build() copies every value into a new bean through the
 * private constructor. After that each field changes only through its own setter. No setter
 * touches another field or validates its input, so autoUpdate and lockTimeStamp, for example, are
 * set independently of each other.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import android.view.Gravity;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;

import java.io.Serializable;

/**
 * 时间类型 配置JavaBean
 */
public class TimeLabelAttributeBean implements Serializable {

    /**
     * 日期显示格式 (默认格式)
     */
    private String dateFormat;

    /**
     * 时间显示格式 (默认格式)
     */
    private String timeFormat;

    /**
     * 年月日 时间迁移
     */
    private int timeMigration;

    /**
     * 时 迁移
     */
    private int hourMigration;

    /**
     * 年 迁移
     */
    private int yearMigration;

    /**
     * 月 日 迁移
     */
    private int monthMigration;

    /**
     * 字体类型
     */
    private int fontType;

    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 字体加粗
     */
    private boolean isBold;

    /**
     * 字体斜体
     */
    private boolean isItalic;

    /**
     * 文本下划线
     */
    private boolean isUnderline;

    /**
     * 对齐方式
     */
    private int gravity;

    /**
     * 文字字间隔
     */
    private float letterSpacing;

    /**
     * 文字行间隔
     */
    private float lineSpacing;

    /**
     * 文字颜色反显, 默认为false
     */
    private boolean isColorReverse;

    /**
     * 自动更新
     */
    private boolean autoUpdate;
    /**
     * 没由自动更新的时候 锁定时间戳
     */
    private long lockTimeStamp;

    /**
     * 删除线
     */
    private boolean strikethrough;

    /**
     * 是否左右翻转
     */
    private boolean flipX;

    /**
     * font_scale has no Builder default, so it is null unless setFont_scale is called on the
     * Builder or on the bean.
     */
    private String font_scale;

    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    /**
     * Private, so only build() creates beans. Every Builder field is copied and the Builder itself
     * is not kept, so later changes to the Builder do not reach a bean that is already built.
     */
    private TimeLabelAttributeBean(Builder builder) {
        dateFormat = builder.dateFormat;
        timeFormat = builder.timeFormat;
        timeMigration = builder.timeMigration;
        isBold = builder.isBold;
        isUnderline = builder.isUnderline;
        textSize = builder.textSize;
        gravity = builder.gravity;
        fontType = builder.fontType;
        letterSpacing = builder.letterSpacing;
        lineSpacing = builder.lineSpacing;
        isColorReverse = builder.isColorReverse;
        isItalic = builder.isItalic;
        font_scale = builder.font_scale;
        autoUpdate = builder.autoUpdate;
        lockTimeStamp = builder.lockTimeStamp;
        hourMigration = builder.hourMigration;
        yearMigration = builder.yearMigration;
        monthMigration = builder.monthMigration;
        strikethrough = builder.strikethrough;
        flipX = builder.flipX;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * The migration values are plain ints with no range limits; the Builder starts all four at 0,
     * and nothing here applies them to a date.
     */
    public int getTimeMigration() {
        return timeMigration;
    }

    public void setTimeMigration(int timeMigration) {
        this.timeMigration = timeMigration;
    }

    public int getHourMigration() {
        return hourMigration;
    }

    public void setHourMigration(int hourMigration) {
        this.hourMigration = hourMigration;
    }

    public int getYearMigration() {
        return yearMigration;
    }

    public void setYearMigration(int yearMigration) {
        this.yearMigration = yearMigration;
    }

    public int getMonthMigration() {
        return monthMigration;
    }

    public void setMonthMigration(int monthMigration) {
        this.monthMigration = monthMigration;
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

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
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

    public boolean isColorReverse() {
        return isColorReverse;
    }

    public void setColorReverse(boolean colorReverse) {
        isColorReverse = colorReverse;
    }

    public String getFont_scale() {
        return font_scale;
    }

    public void setFont_scale(String font_scale) {
        this.font_scale = font_scale;
    }

    /**
     * autoUpdate and lockTimeStamp are independent: setting autoUpdate to true keeps the stored
     * timestamp, and setting a timestamp leaves autoUpdate unchanged. A bean built with all
     * defaults has autoUpdate false and lockTimeStamp 0.
     */
    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public long getLockTimeStamp() {
        return lockTimeStamp;
    }

    /**
     * Stored as given; nothing in the bean reads the clock, and 0 is the Builder default.
     */
    public void setLockTimeStamp(long lockTimeStamp) {
        this.lockTimeStamp = lockTimeStamp;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    /**
     * Field initializers run when the Builder is created, so the default time format is read from
     * the application's resources at that moment rather than at build().
     */
    public static class Builder {

        /**
         * The date pattern is only stored; nothing here formats with it or validates it. The
         * default for timeFormat comes from MainApplication.getInstance(), which is dereferenced
         * immediately, so that instance must exist when a Builder is created.
         */
        private String dateFormat = "yyyy年MM月dd日";
        private String timeFormat = MainApplication.getInstance().getString(R.string.timeEmpty);
        /**
         * In these comma declarations all four migration counts start at 0, as do both spacings,
         * and isBold, isItalic, isUnderline, isColorReverse and flipX start false.
         */
        private int timeMigration = 0, hourMigration = 0, yearMigration = 0, monthMigration = 0;
        private int fontType = -2;
        private float textSize = 9;
        private boolean isBold, isItalic, isUnderline;
        /**
         * Gravity.LEFT, fontType -2 and textSize 9 match the defaults of the text-label Builder.
         */
        private int gravity = Gravity.LEFT;
        private float letterSpacing = 0, lineSpacing = 0;
        private boolean isColorReverse, flipX;
        private String font_scale;
        private boolean autoUpdate = false;
        private long lockTimeStamp = 0;
        private boolean strikethrough;

        /**
         * Creates a new bean from the current values on each call, so one Builder can make several
         * beans that share the same default strings.
         */
        public TimeLabelAttributeBean build() {
            return new TimeLabelAttributeBean(this);
        }

        public Builder setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public Builder setTimeFormat(String timeFormat) {
            this.timeFormat = timeFormat;
            return this;
        }

        public Builder setTimeMigration(int timeMigration) {
            this.timeMigration = timeMigration;
            return this;
        }

        public Builder setHourMigration(int hourMigration) {
            this.hourMigration = hourMigration;
            return this;
        }

        public Builder setYearMigration(int yearMigration) {
            this.yearMigration = yearMigration;
            return this;
        }

        public Builder setMonthMigration(int monthMigration) {
            this.monthMigration = monthMigration;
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

        public Builder setBold(boolean bold) {
            isBold = bold;
            return this;
        }

        public Builder setItalic(boolean italic) {
            isItalic = italic;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            isUnderline = underline;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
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

        public Builder setColorReverse(boolean colorReverse) {
            isColorReverse = colorReverse;
            return this;
        }

        /**
         * Accepts null or any text and stores it unchanged.
         */
        public Builder setFont_scale(String font_scale) {
            this.font_scale = font_scale;
            return this;
        }

        public Builder setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
            return this;
        }

        public Builder setLockTimeStamp(long lockTimeStamp) {
            this.lockTimeStamp = lockTimeStamp;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }

        public Builder setFlipX(boolean flipX) {
            this.flipX = flipX;
            return this;
        }

    }

}
