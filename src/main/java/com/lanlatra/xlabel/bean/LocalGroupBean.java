package com.lanlatra.xlabel.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template group kept on the device (LitePal table); id is the row key LitePal assigns.
 */
public class LocalGroupBean extends LitePalSupport {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
