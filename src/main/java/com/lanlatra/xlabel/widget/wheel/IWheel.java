/*
 * A wheel entry only needs to supply the text it displays.
 */
package com.lanlatra.xlabel.widget.wheel;

public interface IWheel {
    String getShowText();
}
