/*
 * Empty class with no members.
 */
package com.lanlatra.xlabel.widget;

public class BaseBarcodeView_$$ExternalSynthetic0 {
}
