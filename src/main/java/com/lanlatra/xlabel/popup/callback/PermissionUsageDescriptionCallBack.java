/*
 * Callback pair where onOk is required and onCancel defaults to a no-op.
 */
package com.lanlatra.xlabel.popup.callback;

public interface PermissionUsageDescriptionCallBack {
    void onOk();

    default void onCancel() {
    }
}
