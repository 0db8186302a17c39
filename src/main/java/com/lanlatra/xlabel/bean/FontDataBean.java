/*
 * Describes one font as a row LitePal can persist: its names in several languages, its local file
 * path and remote address, and its download state and progress. Extending LitePalSupport maps the
 * fields to table columns and gives the object inherited save and update methods. Implementing
 * Serializable lets the whole object be written to a stream.
 */
package com.lanlatra.xlabel.bean;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class FontDataBean extends LitePalSupport implements Serializable {
    private int id;

    /**
     * 字体展示名称
     */
    private String fontName;
    /**
     * 字体英文名称
     */
    private String enFontName;
    /**
     * 字体中文名称
     */
    private String cFontName;

    /**
     * Korean-language name, kept beside the English and Chinese names; toString leaves it out.
     */
    private String fontKoreanName;
    /**
     * 本地字体文件路径
     */
    private String localFilePath;
    /**
     * 字体文件地址
     */
    private String fontUrl;

    private String fontCover;
    /**
     * 是否下载完成
     */
    private boolean isDownload = false;
    /**
     * 是否正在下载
     */
    private boolean isDowning = false;
    /**
     * 下载百分比
     */
    private int downPercent = 0;
    /**
     * 字体大小
     */
    private long allSize = 0;

    /**
     * 字体ID
     */
    @Column(unique = true)
    private int fontId;

    private String locale;

    private String fontValue;

    private String fontKind;

    /**
     * Starts false; its setter returns this bean so calls can be chained, unlike every other
     * setter here, which returns void.
     */
    private boolean useFonts = false;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    /**
     * isDownload and isDowning are not tied together; each changes only through its own setter, so
     * both can be true at once unless callers clear one.
     */
    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public int getFontId() {
        return fontId;
    }

    public void setFontId(int fontId) {
        this.fontId = fontId;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public void setDowning(boolean downing) {
        isDowning = downing;
    }

    public int getDownPercent() {
        return downPercent;
    }

    /**
     * Stored as given with no clamp, so a value outside 0 to 100 is kept unchanged.
     */
    public void setDownPercent(int downPercent) {
        this.downPercent = downPercent;
    }

    public long getAllSize() {
        return allSize;
    }

    /**
     * Held as a long, so it can hold values past the int range.
     */
    public void setAllSize(long allSize) {
        this.allSize = allSize;
    }

    public String getEnFontName() {
        return enFontName;
    }

    public void setEnFontName(String enFontName) {
        this.enFontName = enFontName;
    }

    public String getcFontName() {
        return cFontName;
    }

    public void setcFontName(String cFontName) {
        this.cFontName = cFontName;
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

    public String getFontKind() {
        return fontKind;
    }

    public void setFontKind(String fontKind) {
        this.fontKind = fontKind;
    }

    public String getFontCover() {
        return fontCover;
    }

    public void setFontCover(String fontCover) {
        this.fontCover = fontCover;
    }

    public boolean isUseFonts() {
        return useFonts;
    }

    public FontDataBean setUseFonts(boolean useFonts) {
        this.useFonts = useFonts;
        return this;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string of most fields; fontKoreanName and fontValue are left
        // out, and locale, fontKind and fontCover print without quotes.
        return "FontDataBean{" +
                "id=" + id +
                ", fontName='" + fontName + '\'' +
                ", enFontName='" + enFontName + '\'' +
                ", cFontName='" + cFontName + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", isDownload=" + isDownload +
                ", isDowning=" + isDowning +
                ", downPercent=" + downPercent +
                ", allSize=" + allSize +
                ", fontId=" + fontId +
                ", locale=" + locale +
                ", fontKind=" + fontKind +
                ", fontCover=" + fontCover +
                ", useFonts=" + useFonts +
                '}';
    }
}
