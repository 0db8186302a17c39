// Stand-in for XXPermissions (com.hjq.permissions): a fragment without a view that makes the
// platform permission request for any Activity and receives its answer.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static int nextRequestCode = 1;

    private OnPermissionCallback callback;
    private int requestCode;
    private boolean requested;

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(KEY_PERMISSIONS, new ArrayList<>(permissions));
        fragment.setArguments(args);
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode++ & 0xFF;
        activity.getFragmentManager().beginTransaction().add(fragment, "XXPermissions" + fragment.requestCode)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        if (callback == null) {
            // recreated by the system without its callback: nothing to answer
            remove();
            return;
        }
        ArrayList<String> permissions = getArguments().getStringArrayList(KEY_PERMISSIONS);
        // Every name goes straight to the platform's requestPermissions, whereas XXPermissions
        // sends special permissions such as SYSTEM_ALERT_WINDOW to their settings screens instead.
        requestPermissions(permissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != requestCode) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        Activity activity = getActivity();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    doNotAskAgain = true;
                }
            }
        }
        OnPermissionCallback answer = callback;
        remove();
        if (!granted.isEmpty()) {
            answer.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            answer.onDenied(denied, doNotAskAgain);
        }
    }

    private void remove() {
        callback = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
