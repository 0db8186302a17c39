// Stand-in for MNZXingCode's MNScanManager (com.google.zxing.client.android), which no registry here
// serves: startScan opens MNScanActivity, which gets a picture from the camera (or a picture the user
// picks), decodes the code in it with ZXing core and answers the callback.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.client.android.other.MNScanCallback;

public final class MNScanManager {

    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCEL = 2;

    static MNScanCallback pendingCallback;

    private MNScanManager() {
    }

    public static void startScan(Activity activity, MNScanCallback callback) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, MNScanActivity.class));
    }

    static void answer(int resultCode, Intent data) {
        MNScanCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
