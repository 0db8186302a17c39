// Stand-in for MNZXingCode's MNScanCallback (com.google.zxing.client.android.other): the scan's
// answer. resultCode 0: decoded, text under MNScanManager.INTENT_KEY_RESULT_SUCCESS; 1: failed,
// message under INTENT_KEY_RESULT_ERROR; 2: cancelled.
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {
    void onActivityResult(int resultCode, Intent data);
}
