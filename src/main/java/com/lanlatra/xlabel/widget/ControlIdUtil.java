/*
 * Hands out increasing ids from 1 using a shared static counter, which reset restarts.
 */
package com.lanlatra.xlabel.widget;

public class ControlIdUtil {
    private static int id = 0;
    public static void reset(){
        id = 0;
    }
    public static int getId(){
        return ++id;
    }
}
