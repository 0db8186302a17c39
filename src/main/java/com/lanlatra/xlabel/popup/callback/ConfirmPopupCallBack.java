/*
 * Confirm popup callback: implement onRightClick; onLeftClick defaults to doing nothing.
 */
package com.lanlatra.xlabel.popup.callback;

public interface ConfirmPopupCallBack {

    void onRightClick();

    default void onLeftClick() {
    }
}
