/*
 * Holds the print settings for one job: copies, printSeed, a density level and page counters. It
 * translates the density level into the value range each printer command style expects.
 */
package com.lanlatra.xlabel.bean;

public class PrintConfigBean {
    private int count = -1;// 份数

    private int printSeed = -1;

    private int printDensity = -1;// 打印浓度，1-低，4-中，7-高

    private int totalPrintCount = 1;// 总张数

    private int printedCopiesConsumed;// 已打印张数

    /**
     * Replaces the -1 field defaults with 1 copy, printSeed 0 and density 1, while totalPrintCount
     * stays 1 and printedCopiesConsumed stays 0.
     */
    public PrintConfigBean() {
        this.count = 1;
        this.printSeed = 0;
        this.printDensity = 1;
    }

    /**
     * totalPrintCount keeps its default of 1 and printedCopiesConsumed its default of 0.
     */
    public PrintConfigBean(int count, int printSeed, int printDensity) {
        this.count = count;
        this.printSeed = printSeed;
        this.printDensity = printDensity;
    }

    public PrintConfigBean(int count, int printSeed, int printDensity, int totalPrintCount, int printedCopiesConsumed) {
        this.count = count;
        this.printSeed = printSeed;
        this.printDensity = printDensity;
        this.totalPrintCount = totalPrintCount;
        this.printedCopiesConsumed = printedCopiesConsumed;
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

    public void setPrintSeed(int printSeed) {
        this.printSeed = printSeed;
    }

    public int getPrintDensity() {
        return printDensity;
    }

    /**
     * Returns the stored level unchanged, so this path sees whatever value was set.
     */
    public int getESCPrintDensity() {
        return printDensity;
    }

    /**
     * Only 1, 4 and 7 are mapped; for example, 4 gives 7, and any other level, such as 2 or -1,
     * falls back to 1.
     */
    public int getTSCPrintDensity() {
        switch (printDensity) {
            case 1:
                return 1;

            case 4:
                return 7;

            case 7:
                return 14;

            default:
                return 1;
        }
    }

    /**
     * Maps the same three levels onto a wider scale, so 1, 4 and 7 give 5, 16 and 26, while any
     * other level gives 8 rather than the low value.
     */
    public int getZPLPrintDensity() {
        switch (printDensity) {
            case 1:
                return 5;

            case 4:
                return 16;

            case 7:
                return 26;

            default:
                return 8;
        }
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    public int getTotalPrintCount() {
        return totalPrintCount;
    }

    public void setTotalPrintCount(int totalPrintCount) {
        this.totalPrintCount = totalPrintCount;
    }

    public int getPrintedCopiesConsumed() {
        return printedCopiesConsumed;
    }

    public void setPrintedCopiesConsumed(int printedCopiesConsumed) {
        this.printedCopiesConsumed = printedCopiesConsumed;
    }
}
