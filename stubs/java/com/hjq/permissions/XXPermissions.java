// Stand-in for XXPermissions (com.hjq.permissions), which no registry here serves:
// with(...).permission(...).request(callback) checks each permission with the platform, asks for the
// missing ones through Activity.requestPermissions (from a headless fragment that receives the
// answer) and reports granted and denied permissions to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** Leaves out the library's checks of the manifest; this stand-in makes none. */
    public XXPermissions unchecked() {
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> requested = new ArrayList<>(permissions);
        if (allGranted(activity, requested)) {
            callback.onGranted(requested, true);
            return;
        }
        IPermissionInterceptor hook = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        hook.launchPermissionRequest(activity, requested, callback);
    }

    static boolean allGranted(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for the permissions and answers the callback when the user has chosen. */
    public static void startRequest(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment.launch(activity, permissions, callback);
    }
}
