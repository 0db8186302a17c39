package com.lanlatra.xlabel.bean;

/**
 * One class of built-in label templates: its id, shown name and the asset file holding its
 * templates.
 */
public class LabelClassifyBean {
    private int id;
    private String name;
    private String fileName;

    public LabelClassifyBean(int id, String name, String fileName) {
        this.id = id;
        this.name = name;
        this.fileName = fileName;
    }
}
