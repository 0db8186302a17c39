package com.lanlatra.xlabel.bean;

/**
 * One selectable barcode / 2D-code type: value is the code the printer commands use, name the
 * text shown in the pickers.
 */
public class BarcodeTypeBean {
    private int value;
    private String name;

    public BarcodeTypeBean(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
