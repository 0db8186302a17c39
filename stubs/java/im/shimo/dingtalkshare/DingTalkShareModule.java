// Stand-in for the React Native DingTalk share module (im.shimo.dingtalkshare), which no registry here
// serves: DingTalk answers a share by starting the app's DDShareActivity with the result. No share
// goes out through this module here (sharing uses ThirdPartyShareUtil), so no request waits for the
// answer; it is only logged.
package im.shimo.dingtalkshare;

import android.content.Intent;
import android.util.Log;

public final class DingTalkShareModule {

    private DingTalkShareModule() {
    }

    public static void handleIntent(Intent intent) {
        Log.d("DingTalkShareModule", "share answer: " + intent);
    }
}
