/*
 * Describes the drawing-board background of a template and turns it into a fastjson JSONObject
 * with getJson. It covers board size, print offsets, density and speed, the embedded background
 * and Excel data, and the platform tag. The public JSON_KEY constants name most keys in that
 * object, so code reading the JSON can use the same strings; elementType is written under a
 * literal key instead. The string settings stay null until set, while the numeric ones start from
 * the initial values on their fields.
 */
package com.lanlatra.xlabel.bean.drawingBoard;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class CanvasBgBean implements Serializable {

    /**
     * These strings are the exact keys getJson writes. The Excel key is spelled execlFilePath like
     * the field, so a reader has to use that spelling, and editing a constant renames the key in
     * all JSON produced afterwards.
     */
    public static final String JSON_KEY_TEMPLATE_BG = "templateBg";
    public static final String JSON_KEY_EXCEL_FILE_PATH = "execlFilePath";
    public static final String JSON_KEY_CABLE_LABEL_DIRECTION = "cableLabelDirection";
    public static final String JSON_KEY_CABLE_LABEL_LENGTH = "cableLabelLength";
    public static final String JSON_KEY_V_OFFSET = "vOffset";
    public static final String JSON_KEY_H_OFFSET = "hOffset";
    public static final String JSON_KEY_PRINT_DENSITY = "printDensity";
    public static final String JSON_KEY_PRINT_SPEED = "printSpeed";
    public static final String JSON_KEY_OS = "os";
    public static final String JSON_KEY_VERSION_CODE = "versionCode";
    public static final String JSON_KEY_EXCEL_NAME = "excelName";
    /**
     * 画板类型
     */
    private int elementType = 3;
    /**
     * 画板宽度
     */
    private int templateWidth = 40;
    /**
     * 画板高度
     */
    private int templateHeight = 30;
    /**
     * os defaults to android and versionCode to 0, and both are written to the JSON even when
     * never set.
     */
    private String os = "android";
    private int versionCode = 0;
    /**
     * 画板Bitmap宽度
     */
    private int canvasW = 0;
    /**
     * 画板Bitmap高度
     */
    private int canvasH = 0;
    /**
     * 模板文件 base64
     */
    private String templateBg;
    /**
     * excel文件base64
     */
    private String execlFilePath;
    /**
     * 线缆标签方向 1:上下  2:左右
     */
    private int cableLabelDirection = 2;
    /**
     * 线缆标签长度
     */
    private int cableLabelLength = 0;
    /**
     * 水平偏移
     */
    private String hOffset;
    /**
     * 垂直偏移
     */
    private String vOffset;
    /**
     * 打印浓度
     */
    private String printDensity;
    /**
     * 打印速度
     */
    private String printSpeed;
    /**
     * excel文件名称
     */
    private String excelName;

    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }


    /**
     * Getter and setter names follow the hOffset field as spelled; offsets, density and speed are
     * all kept as strings, not numbers.
     */
    public String gethOffset() {
        return hOffset;
    }

    public void sethOffset(String hOffset) {
        this.hOffset = hOffset;
    }

    public String getvOffset() {
        return vOffset;
    }

    public void setvOffset(String vOffset) {
        this.vOffset = vOffset;
    }

    public String getPrintDensity() {
        return printDensity;
    }

    public void setPrintDensity(String printDensity) {
        this.printDensity = printDensity;
    }

    public String getPrintSpeed() {
        return printSpeed;
    }

    public void setPrintSpeed(String printSpeed) {
        this.printSpeed = printSpeed;
    }


    public int getTemplateWidth() {
        return templateWidth;
    }

    public void setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public void setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
    }

    public int getCanvasW() {
        return canvasW;
    }

    public void setCanvasW(int canvasW) {
        this.canvasW = canvasW;
    }

    public int getCanvasH() {
        return canvasH;
    }

    public void setCanvasH(int canvasH) {
        this.canvasH = canvasH;
    }

    public String getTemplateBg() {
        return templateBg;
    }

    public void setTemplateBg(String templateBg) {
        this.templateBg = templateBg;
    }

    public String getExeclFilePath() {
        return execlFilePath;
    }

    public void setExeclFilePath(String execlFilePath) {
        this.execlFilePath = execlFilePath;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public int getCableLabelDirection() {
        return cableLabelDirection;
    }

    public void setCableLabelDirection(int cableLabelDirection) {
        this.cableLabelDirection = cableLabelDirection;
    }

    public int getCableLabelLength() {
        return cableLabelLength;
    }

    public void setCableLabelLength(int cableLabelLength) {
        this.cableLabelLength = cableLabelLength;
    }

    /**
     * Builds the JSON with a fixed set of puts. elementType is converted to a string, so the
     * default 3 becomes "3", while versionCode, cableLabelDirection and cableLabelLength go in as
     * numbers, for example direction 2 and length 0 by default. templateWidth, templateHeight,
     * canvasW and canvasH are not written. Unset string fields are put as null values.
     */
    public JSONObject getJson() {
        JSONObject objView = new JSONObject();
        objView.put("elementType", String.valueOf(getElementType()));
        objView.put(JSON_KEY_H_OFFSET, gethOffset());
        objView.put(JSON_KEY_V_OFFSET, getvOffset());
        objView.put(JSON_KEY_PRINT_DENSITY, getPrintDensity());
        objView.put(JSON_KEY_PRINT_SPEED, getPrintSpeed());
        objView.put(JSON_KEY_EXCEL_FILE_PATH, getExeclFilePath());
        objView.put(JSON_KEY_EXCEL_NAME, getExcelName());
        objView.put(JSON_KEY_TEMPLATE_BG, getTemplateBg());
        objView.put(JSON_KEY_OS, getOs());
        objView.put(JSON_KEY_VERSION_CODE, getVersionCode());
        objView.put(JSON_KEY_CABLE_LABEL_DIRECTION, getCableLabelDirection());
        objView.put(JSON_KEY_CABLE_LABEL_LENGTH, getCableLabelLength());

        // A new object is returned on each call, so edits to it do not flow back into this bean.
        return objView;
    }

}
