/*
 * Describes one entry offered when creating a label: a name resource id, an icon resource id, and
 * either a label type or an operation code string.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import java.io.Serializable;

public class CreateLabelBean implements Serializable {
    /**
     * 标签名称
     */
    private int nameResourcesId;
    /**
     * 标签图标
     */
    private int iconResourcesId;
    /**
     * 标签类型
     */
    private Integer labelType;


    /**
     * 标签操作类型 (根据这个来确定 是复刻 2 还是批量生成3 还是add标签4)
     */
    private String opAddLabelType;


    /**
     * Each constructor sets only one of labelType and opAddLabelType and leaves the other null;
     * neither has a setter, so the choice is fixed. A literal null as the third argument matches
     * both constructors and does not compile.
     */
    public CreateLabelBean(int nameResourcesId, int iconResourcesId, Integer labelType) {
        this.nameResourcesId = nameResourcesId;
        this.iconResourcesId = iconResourcesId;
        this.labelType = labelType;
    }

    public CreateLabelBean(int nameResourcesId, int iconResourcesId, String opAddLabelType) {
        this.nameResourcesId = nameResourcesId;
        this.iconResourcesId = iconResourcesId;
        this.opAddLabelType = opAddLabelType;
    }

    public int getNameResourcesId() {
        return nameResourcesId;
    }

    public void setNameResourcesId(int nameResourcesId) {
        this.nameResourcesId = nameResourcesId;
    }

    public int getIconResourcesId() {
        return iconResourcesId;
    }

    public void setIconResourcesId(int iconResourcesId) {
        this.iconResourcesId = iconResourcesId;
    }

    public Integer getLabelType() {
        return labelType;
    }


    public String getOpAddLabelType() {
        return opAddLabelType;
    }
}
