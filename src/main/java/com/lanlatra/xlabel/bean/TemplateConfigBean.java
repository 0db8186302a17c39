/*
 * Holds every setting of a label template: name, width and height, gaps, print direction, paper
 * and machine type, black label values, multi-label layout, background and an optional cable label
 * config. The constructors fill a common core and give the rest fallback values. setAttribute
 * copies most settings from another template, and unequals reports whether two templates differ in
 * those same settings. Serializable lets the whole object be written to a stream.
 */
package com.lanlatra.xlabel.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TemplateConfigBean implements Serializable {
    private String name;// 模板名称

    private int width;// 宽度

    private int height;// 高度

    private float gap;// 缝隙间距

    private int printDirection;// 打印方向

    private int machineType;//机型

    private int paperType;// 纸张类型

    private int cutAfterPrint;// 打印完成后切纸(0-否，1-是)

    /**
     * Each constructor that takes arguments sets this to -1; the no-arg constructor leaves it at
     * 0.
     */
    private long templateId;

    /**
     * hOffset, vOffset and peelOrTear are neither copied by setAttribute nor compared by unequals,
     * so they keep their own values across a copy, and a change to them alone is not reported as a
     * difference.
     */
    private float hOffset = 0;

    private float vOffset = 0;

    private int peelOrTear = 0;

    private float blackLabelGap;

    private float blackLabelOffset;

    private int labelNum = 1;//横向标签数

    private int labelGap = 2;//标签间隙

    private int multiLabelType = 1;//多标签类型

    private int paperTearType = 1;//走纸方式

    private int labelType = 1;//标签类型

    private String labelBackground = "";//标签背景

    /**
     * May be null; cableLabelConfigUnequals handles a null on either side.
     */
    private CableLabelConfig cableLabelConfig;

    /**
     * Leaves name null and every number that has no initializer at 0, so templateId is 0 here
     * rather than -1; calling unequals on such an object throws NullPointerException through
     * name.equals until setName is called.
     */
    public TemplateConfigBean() {

    }

    /**
     * Uses 2 for both black label values and 0 for cutAfterPrint; labelNum, labelGap,
     * multiLabelType, paperTearType and labelType keep their field defaults of 1, 2, 1, 1 and 1.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.templateId = -1;
    }

    /**
     * cutAfterPrint is not set here, so it stays at the int default of 0.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.templateId = -1;
    }

    /**
     * The fullest of the black label forms; every setting not passed in keeps its field default.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset, int cutAfterPrint) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.cutAfterPrint = cutAfterPrint;
        this.templateId = -1;
    }

    /**
     * Like the first constructor, but it also takes the horizontal label count and label gap, for
     * example labelNum 3 with labelGap 2.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, int labelNum, int labelGap, boolean multi) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.labelNum = labelNum;
        this.labelGap = labelGap;
        this.templateId = -1;
    }

    /**
     * Copies settings field by field, templateId included, so the target takes the source's id.
     * cableLabelConfig is copied as a reference, so both templates then share one config object
     * and a change made through either shows in both.
     */
    public void setAttribute(TemplateConfigBean templateConfig) {
        this.name = templateConfig.name;
        this.width = templateConfig.width;
        this.height = templateConfig.height;
        this.gap = templateConfig.gap;
        this.machineType = templateConfig.machineType;
        this.printDirection = templateConfig.printDirection;
        this.paperType = templateConfig.paperType;
        this.templateId = templateConfig.templateId;
        this.blackLabelGap = templateConfig.blackLabelGap;
        this.blackLabelOffset = templateConfig.blackLabelOffset;
        this.cutAfterPrint = templateConfig.cutAfterPrint;
        this.labelNum = templateConfig.labelNum;
        this.labelGap = templateConfig.labelGap;
        this.multiLabelType = templateConfig.multiLabelType;
        this.paperTearType = templateConfig.paperTearType;
        this.labelType = templateConfig.labelType;
        this.labelBackground = templateConfig.labelBackground;
        this.cableLabelConfig = templateConfig.cableLabelConfig;
    }

    /**
     * Returns true as soon as any compared setting differs. gap and the black label values are
     * floats compared with !=, so 2.0 and 2.0001 count as different. labelBackground goes through
     * TextUtils.equals, so two nulls count as equal. A null name on this object throws
     * NullPointerException. templateId is not compared, so two templates with different ids but
     * the same settings are not reported as different.
     */
    public boolean unequals(TemplateConfigBean obj) {
        return !this.name.equals(obj.name) || this.width != obj.width || this.height != obj.height
                || this.gap != obj.gap || this.printDirection != obj.printDirection
                || this.paperType != obj.paperType || this.machineType != obj.machineType
                || this.blackLabelGap != obj.blackLabelGap
                || this.blackLabelOffset != obj.blackLabelOffset
                || this.cutAfterPrint != obj.cutAfterPrint
                || this.labelNum != obj.labelNum
                || this.labelGap != obj.labelGap
                || this.multiLabelType != obj.multiLabelType
                || this.paperTearType != obj.paperTearType
                || this.labelType != obj.labelType
                || !TextUtils.equals(this.labelBackground, obj.labelBackground)
                || this.cableLabelConfigUnequals(obj);
    }

    /**
     * Returns true when exactly one side is null, false when both are null, and otherwise defers
     * to CableLabelConfig.unequals.
     */
    public boolean cableLabelConfigUnequals(TemplateConfigBean obj) {
        if ((this.cableLabelConfig == null && obj.cableLabelConfig != null)
                || (this.cableLabelConfig != null && obj.cableLabelConfig == null)) {
            return true;
        }
        if (this.cableLabelConfig != null && obj.cableLabelConfig != null) {
            return this.cableLabelConfig.unequals(obj.cableLabelConfig);
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public int getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public float getBlackLabelGap() {
        return blackLabelGap;
    }

    public void setBlackLabelGap(float blackLabelGap) {
        this.blackLabelGap = blackLabelGap;
    }

    public float getBlackLabelOffset() {
        return blackLabelOffset;
    }

    public void setBlackLabelOffset(float blackLabelOffset) {
        this.blackLabelOffset = blackLabelOffset;
    }

    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
    }

    public int getCutAfterPrint() {
        return cutAfterPrint;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public int getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public int getMultiLabelType() {
        return multiLabelType;
    }

    public void setMultiLabelType(int multiLabelType) {
        this.multiLabelType = multiLabelType;
    }

    public int getPaperTearType() {
        return paperTearType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getLabelBackground() {
        return labelBackground;
    }

    public void setLabelBackground(String labelBackground) {
        this.labelBackground = labelBackground;
    }

    public CableLabelConfig getCableLabelConfig() {
        return cableLabelConfig;
    }

    public void setCableLabelConfig(CableLabelConfig cableLabelConfig) {
        this.cableLabelConfig = cableLabelConfig;
    }
}
