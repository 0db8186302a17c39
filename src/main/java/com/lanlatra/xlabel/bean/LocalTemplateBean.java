package com.lanlatra.xlabel.bean;

/**
 * One built-in template read from a JSON array in the assets; data holds the template's JSON.
 */
public class LocalTemplateBean {
    private String data;

    public String getData() {
        return data;
    }
}
