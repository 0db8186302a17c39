/*
 * Pairs a locale string with a font kind for one tab title; the constructor takes locale first and
 * then fontKind, and both can be replaced through setters.
 */
package com.lanlatra.xlabel.bean;

public class FontManagerTabTitleBean {
    String locale;
    /**
     * 字体种类
     */
    String fontKind;

    public FontManagerTabTitleBean(String locale, String fontKind) {
        this.fontKind = fontKind;
        this.locale = locale;
    }

    public String getFontKind() {
        return fontKind;
    }

    public void setFontKind(String fontKind) {
        this.fontKind = fontKind;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
