package com.lanlatra.xlabel.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template saved on the device (LitePal table): its size, name, cover image, the template JSON
 * (data), the user who saved it and the local group it sits in (0 = not grouped).
 */
public class TemplateSaveBean extends LitePalSupport {
    private long id;
    private int userId;
    private String name;
    private int width;
    private int height;
    private String data;
    private String cover;
    private long localGroupId;

    public long getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getLocalGroupId() {
        return localGroupId;
    }

    public void setLocalGroupId(long localGroupId) {
        this.localGroupId = localGroupId;
    }
}
