/*
 * Carries one serial number calculation result: whether the value is an integer, the last matched
 * text, and start and end ints. All are fixed at construction since there are no setters, though
 * the package-private fields can still be changed from this package.
 */
package com.lanlatra.xlabel.bean;

public class SerialNumberCalculationBean {
    /**
     * 是否为整数
     */
    boolean isInteger;

    String lastMatchStr;

    int start;

    int end;

    public SerialNumberCalculationBean(boolean isInteger, String lastMatchStr, int start, int end) {
        this.isInteger = isInteger;
        this.lastMatchStr = lastMatchStr;
        this.start = start;
        this.end = end;
    }

    public boolean isInteger() {
        return isInteger;
    }

    public String getLastMatchStr() {
        return lastMatchStr;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "SerialNumberCalculationBean{" +
                "isInteger=" + isInteger +
                ", lastMatchStr='" + lastMatchStr + '\'' +
                ", start=" + start +
                ", end=" + end +
                '}';
    }
}
