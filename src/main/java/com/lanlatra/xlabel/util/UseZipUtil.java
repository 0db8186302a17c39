/*
 * A lazily created singleton holding one int flag. A value of 1 means use zip, -1 (the starting
 * value) means not yet checked, and any other value means neither.
 */
package com.lanlatra.xlabel.util;

public class UseZipUtil {
    private static UseZipUtil useZipUtil;
    private int useZip = -1;
    public static UseZipUtil getInstance() {
        if (useZipUtil == null) {
            useZipUtil = new UseZipUtil();
        }
        return useZipUtil;
    }

    public Boolean useZip(){
        return useZip==1;
    }

    public Boolean noCheck(){
        return useZip==-1;
    }

    public void setUseZip(int useZip) {
        this.useZip = useZip;
    }
}
