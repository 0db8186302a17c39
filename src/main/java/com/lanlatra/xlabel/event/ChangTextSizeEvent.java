/*
 * Keeps three static values, so every instance and every caller shares one ISChangSize, one
 * dSelect and one type.
 */
package com.lanlatra.xlabel.event;

public class ChangTextSizeEvent {
    private static boolean ISChangSize;

    private static boolean dSelect=true;

    private static int type;

    /**
     * Writes the static field, so building any instance replaces the value that getISChangSize
     * returns everywhere.
     */
    public ChangTextSizeEvent(boolean ISChangSize) {
        this.ISChangSize = ISChangSize;
    }

    public static boolean getISChangSize() {
        return ISChangSize;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        ChangTextSizeEvent.type = type;
    }

    public static boolean isdSelect() {
        return dSelect;
    }

    public static void setdSelect(boolean dSelect) {
        ChangTextSizeEvent.dSelect = dSelect;
    }
}
