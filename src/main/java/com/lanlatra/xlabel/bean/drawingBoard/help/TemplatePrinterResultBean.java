/*
 * Serializable record of one print job's settings and progress. It holds the print mode, the
 * template configuration, a spreadsheet row range and read position, copy counts, speed and
 * density, whether sending succeeded, and paging counters. Three constructors cover no values,
 * every value, and a shorter set that leaves out the spreadsheet range, the serial-number flag and
 * the paging fields. Each accessor reads or writes its field directly with no checks. Java
 * serialization of an instance succeeds only while templateConfigBean is null or is itself
 * serializable.
 */
package com.lanlatra.xlabel.bean.drawingBoard.help;

import com.lanlatra.xlabel.bean.TemplateConfigBean;

import java.io.Serializable;

public class TemplatePrinterResultBean implements Serializable {

    /**
     * 打印信息
     */

    private int printMode;//打印模式
    private TemplateConfigBean templateConfigBean;//模板信息
    private int excelStart;
    private int excelEnd;
    /**
     * Kept apart from excelStart and excelEnd, so the read position can move while the range stays
     * fixed; nothing here checks that it lies inside that range.
     */
    private int excelIndex;//excel文档读取位置
    private int count;//打印份数
    /**
     * The -1 initializers for printSeed and printDensity survive only the no-argument constructor;
     * both other constructors overwrite them with the caller's values.
     */
    private int printSeed = -1;//打印速度
    private int printDensity = -1;//打印密度
    private boolean isSuccess;//指令是否发送成功
    private boolean existSerialNumberInput;//是否存在序列号输入框
    private int sendDataSize = 0;//发送打印数据返回信息
    private int totalPrintCount;//这一组数据需要打印的份数
    private int maxTransmutationCount;//单次请求最大值
    private int currentPrintPage;//当前打印页
    private int printedCopiesConsumed;//已经打印了多少份
    /**
     * Leaves every int at 0 except printSeed and printDensity, which stay -1; both booleans are
     * false and templateConfigBean is null, ready to be filled through the setters.
     */
    public TemplatePrinterResultBean() {
    }
    /**
     * Takes fifteen parameters, twelve of them ints and two of them adjacent booleans. The
     * parameter order differs from the field order (existSerialNumberInput comes before
     * isSuccess), so a swapped argument still compiles; check each call site against this order.
     */
    public TemplatePrinterResultBean(int printMode, int excelStart, int excelEnd, int excelIndex, int count,
                                     int printSeed, int printDensity, boolean existSerialNumberInput, boolean isSuccess
            , int sendDataSize, int totalPrintCount, TemplateConfigBean templateConfigBean, int maxTransmutationCount,
                                     int currentPrintPage, int printedCopiesConsumed) {
        this.printMode = printMode;
        this.excelStart = excelStart;
        this.excelEnd = excelEnd;
        this.excelIndex = excelIndex;
        this.count = count;
        this.printSeed = printSeed;
        this.printDensity = printDensity;
        this.existSerialNumberInput = existSerialNumberInput;
        this.isSuccess = isSuccess;
        this.sendDataSize = sendDataSize;
        this.totalPrintCount = totalPrintCount;
        this.templateConfigBean = templateConfigBean;
        this.maxTransmutationCount = maxTransmutationCount;
        this.currentPrintPage = currentPrintPage;
        this.printedCopiesConsumed = printedCopiesConsumed;
    }

    /**
     * Sets eight fields. excelStart, excelEnd, excelIndex, maxTransmutationCount, currentPrintPage
     * and printedCopiesConsumed stay 0, and existSerialNumberInput stays false. Here isSuccess
     * comes last, after templateConfigBean.
     */
    public TemplatePrinterResultBean(int printMode, int count, int printSeed, int printDensity,
                                     int sendDataSize, int totalPrintCount, TemplateConfigBean templateConfigBean,
                                     boolean isSuccess) {
        this.printMode = printMode;
        this.count = count;
        this.printSeed = printSeed;
        this.printDensity = printDensity;
        this.sendDataSize = sendDataSize;
        this.totalPrintCount = totalPrintCount;
        this.templateConfigBean = templateConfigBean;
        this.isSuccess = isSuccess;
    }

    public int getPrintMode() {
        return printMode;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public int getExcelStart() {
        return excelStart;
    }

    public void setExcelStart(int excelStart) {
        this.excelStart = excelStart;
    }

    public int getExcelEnd() {
        return excelEnd;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrintSeed() {
        return printSeed;
    }

    public int getPrintDensity() {
        return printDensity;
    }

    public int getExcelIndex() {
        return excelIndex;
    }

    public void setExcelIndex(int excelIndex) {
        this.excelIndex = excelIndex;
    }

    public boolean isExistSerialNumberInput() {
        return existSerialNumberInput;
    }

    public void setExistSerialNumberInput(boolean existSerialNumberInput) {
        this.existSerialNumberInput = existSerialNumberInput;
    }

    public void setPrintSeed(int printSeed) {
        this.printSeed = printSeed;
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    public TemplateConfigBean getTemplateConfigBean() {
        return templateConfigBean;
    }

    public void setTemplateConfigBean(TemplateConfigBean templateConfigBean) {
        this.templateConfigBean = templateConfigBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Follows the bean pattern for a boolean field named isSuccess: the accessor is isSuccess()
     * and the mutator is setSuccess().
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getSendDataSize() {
        return sendDataSize;
    }

    public void setSendDataSize(int sendDataSize) {
        this.sendDataSize = sendDataSize;
    }

    public int getTotalPrintCount() {
        return totalPrintCount;
    }

    public void setTotalPrintCount(int totalPrintCount) {
        this.totalPrintCount = totalPrintCount;
    }

    public int getMaxTransmutationCount() {
        return maxTransmutationCount;
    }

    public void setMaxTransmutationCount(int maxTransmutationCount) {
        this.maxTransmutationCount = maxTransmutationCount;
    }

    public int getCurrentPrintPage() {
        return currentPrintPage;
    }

    public void setCurrentPrintPage(int currentPrintPage) {
        this.currentPrintPage = currentPrintPage;
    }

    public int getPrintedCopiesConsumed() {
        return printedCopiesConsumed;
    }

    public void setPrintedCopiesConsumed(int printedCopiesConsumed) {
        this.printedCopiesConsumed = printedCopiesConsumed;
    }
}
