// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule): the share API
// looks for the DingTalk app on the device and hands a text to it with a plain ACTION_SEND intent.
// Without the app, isDDAppInstalled() says so and nothing is sent.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public final class DDShareApiFactory {

    /** The DingTalk app's package name. */
    static final String DD_PACKAGE = "com.alibaba.android.rimet";

    private DDShareApiFactory() {
    }

    /**
     * In this stub appId and checkSignature are ignored, and isDDSupportAPI() only checks that the
     * app is installed. The DingTalk SDK also checks that the installed version supports its share
     * API.
     */
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                try {
                    app.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                return isDDAppInstalled();
            }

            @Override
            public boolean sendReq(SendMessageToDD.Req req) {
                if (!isDDAppInstalled() || req == null || req.mMediaMessage == null) {
                    return false;
                }
                DDMediaMessage.IMediaObject object = req.mMediaMessage.mMediaObject;
                if (!(object instanceof DDTextMessage)) {
                    return false;
                }
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, ((DDTextMessage) object).mText)
                        .setPackage(DD_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    app.startActivity(send);
                    return true;
                } catch (RuntimeException e) {
                    return false;
                }
            }
        };
    }
}
