/*
 * Describes one font entry: its name, value, id, kind, creation time, url, names in other
 * languages, a cover and a locale string, plus three fields that track a download in progress.
 * Accessors read and write fields directly with no validation. The download fields use
 * boolean-style names, so isDownload() and setDownload map to field isDownload, and isDowning()
 * and setDowning map to isDowning.
 */
package com.lanlatra.xlabel.dto.online_data;

public class FontData  {
    private String fontName;
    /**
     * fontValue is kept separate from fontName; both are plain strings, and no link between them
     * is enforced here.
     */
    private String fontValue;
    private int fontId;
    private String fontKind;
    private String createTime;
    private String fontUrl;

    /**
     * 英文名
     */
    private String fontEnglishName;
    /**
     * 繁体名
     */
    private String fontTraditionalName;

    /**
     * 韩文名
     */
    private String fontKoreanName;

    /**
     * 字体封面
     */
    private String fontCover;

    /**
     * 限定语言地区
     */
    private String locale;

    private int sysUserId;

    /**
     * Starts false on every new instance and changes only through setDownload.
     */
    private boolean isDownload = false;
    /**
     * Starts false and is set through setDowning independently of isDownload, so both flags may be
     * true at once.
     */
    private boolean isDowning = false;
    /**
     * Starts at 0; setPercent stores any int without clamping, so values outside 0 to 100 are kept
     * as given.
     */
    private int percent = 0;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public String getFontKind() {
        return fontKind;
    }

    public void setFontKind(String fontKind) {
        this.fontKind = fontKind;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public int getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(int sysUserId) {
        this.sysUserId = sysUserId;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public void setDowning(boolean downing) {
        isDowning = downing;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getFontEnglishName() {
        return fontEnglishName;
    }

    public void setFontEnglishName(String fontEnglishName) {
        this.fontEnglishName = fontEnglishName;
    }

    public String getFontTraditionalName() {
        return fontTraditionalName;
    }

    public void setFontTraditionalName(String fontTraditionalName) {
        this.fontTraditionalName = fontTraditionalName;
    }

    public String getFontKoreanName() {
        return fontKoreanName;
    }

    public void setFontKoreanName(String fontKoreanName) {
        this.fontKoreanName = fontKoreanName;
    }

    public String getFontValue() {
        return fontValue;
    }

    public void setFontValue(String fontValue) {
        this.fontValue = fontValue;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getFontCover() {
        return fontCover;
    }

    public void setFontCover(String fontCover) {
        this.fontCover = fontCover;
    }
}
