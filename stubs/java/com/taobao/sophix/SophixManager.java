// Stand-in for Aliyun Sophix's com.taobao.sophix.SophixManager (the hot-patch SDK is not served by
// any registry and its service cannot be reached): there is never a patch to load.
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Asks for a new patch; none is ever published, so nothing is loaded. */
    public void queryAndLoadNewPatch() {
        Log.i("SophixManager", "no patch to load");
    }
}
