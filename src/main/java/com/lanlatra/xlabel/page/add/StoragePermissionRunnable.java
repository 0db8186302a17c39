/*
 * Runnable that, when run, calls the given TemplateEditActivity's needPermission with 60000
 * followed by the external-storage read and write permissions.
 */
package com.lanlatra.xlabel.page.add;

import android.Manifest;

class StoragePermissionRunnable implements Runnable {
    final TemplateEditActivity activity;

    StoragePermissionRunnable(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.needPermission(
                60000,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }
}
