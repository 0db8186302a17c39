/*
 * Holds three string constants: list, pip and seamless.
 */
package com.lanlatra.xlabel.util;

public final class Tag {
    public static final String LIST = "list";

    public static final String PIP = "pip";

    public static final String SEAMLESS = "seamless";
}
