/*
 * Sends a plain text string to QQ, WeChat or DingTalk. QQ is reached through an explicit
 * ACTION_SEND intent aimed at a named QQ activity. WeChat and DingTalk go through their SDKs: each
 * wraps a text object in the SDK's media message and request types, then passes the request to the
 * API object. Only the DingTalk path first checks that the app is installed and supports the API,
 * and it returns silently otherwise.
 */
package com.lanlatra.xlabel.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ThirdPartyShareUtil {

    public static void qqTextShare(Context context, String text){
        // QQ分享功能的入口，打开QQ转发页面，弹起分享圈子界面
        ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");

        Intent intentFavorites = new Intent();
        intentFavorites.setAction(Intent.ACTION_SEND);
        intentFavorites.putExtra(Intent.EXTRA_TEXT, text);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intentFavorites.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentFavorites.setType("text/plain");
        intentFavorites.setComponent(comp);
        // If that QQ component is absent, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        context.startActivity(intentFavorites);
    }

    public static void wechatTextShare(Context context, String text){
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);

        // The app id is registered with WeChat before any request is sent.
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;

        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxTextObject;

        // The description repeats the full text.
        wxMediaMessage.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text";
        req.message = wxMediaMessage;
        //发送到会话
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The boolean returned by sendReq is ignored, so the caller cannot tell whether the
        // hand-off happened.
        wxapi.sendReq(req);
    }


    public static void dingTalkTextShare(Context context, String text){
        IDDShareApi api = checkSupport(context);
        // Null means DingTalk is missing or does not support the share API, so nothing is sent.
        if (api == null) return;

        DDTextMessage textObj = new DDTextMessage();
        textObj.mText = text;

        DDMediaMessage msg = new DDMediaMessage();
        msg.mMediaObject = textObj;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = msg;

        api.sendReq(req);
    }


    /**
     * Returns the API only when both checks pass. Otherwise it returns null.
     */
    private static IDDShareApi checkSupport(Context context) {
        IDDShareApi api =  DDShareApiFactory.createDDShareApi(context, "YOUR_DINGTALK_APP_ID", true);
        if (!api.isDDAppInstalled()) {
            return null;
        }
        if (!api.isDDSupportAPI()) {
            return null;
        }
        return api;
    }

}
