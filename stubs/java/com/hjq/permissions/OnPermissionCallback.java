// Stand-in for XXPermissions (com.hjq.permissions): the answer to a request. onGranted gets the
// permissions that were granted and whether that is all of them; onDenied the refused ones and
// whether the user asked not to be asked again.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
