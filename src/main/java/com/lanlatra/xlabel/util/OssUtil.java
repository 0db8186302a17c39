/*
 * Uploads a local file to an OSS bucket and reports the resulting public URL through an
 * OssTaskCallBack. Each upload first asks AuthApi for temporary STS credentials, then gets a
 * client from getOssClient, which reuses the static client while the credentials are unchanged.
 * putObject then sends the file asynchronously, under a key built from the user id stored in Hawk.
 * The two public upload methods differ only in how they pick the object's file name.
 */
package com.lanlatra.xlabel.util;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hjq.toast.Toaster;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.api.AuthApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.auth.OssTokenData;
import com.lanlatra.xlabel.dto.auth.OssTokenResult;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;

public class OssUtil {

    /**
     * Client shared across uploads; the three static credential fields below record which
     * credentials built it.
     */
    static OSSClient oss;
    AuthApi authApi;

    private static OssUtil ossUtil;
    /**
     * Creates the instance on the first call, without locking, and returns that same instance
     * afterwards.
     */
    public static OssUtil getInstance(){
        if (ossUtil == null) {
            ossUtil = new OssUtil();
        }
        return ossUtil;
    }
    private OssUtil() {
        if (authApi == null) {
            authApi = Http.createApi(AuthApi.class);
        }
    }

    //Oss文件上传
    public void upLoadFile(String path, OssTaskCallBack ossTaskCallBack) {

        // An empty or null path fails at once with "path is null" and never requests a token.
        if (TextUtils.isEmpty(path)) {
            if (ossTaskCallBack != null)
                ossTaskCallBack.onFail("path is null");
            return;
        }
        //截取文件名称
        authApi.getOssToken().enqueue(new DefaultCallBack<OssTokenResult>() {
            @Override
            public void success(OssTokenResult result) {
                OssTokenData data = result.getData();
                // The status code is compared as the string "200". Anything else, or missing data,
                // shows the server message in a toast and fails with "server error".
                if (data != null && TextUtils.equals(data.getStatusCode(), "200")) {
                    OSSClient oss = getOssClient(data);
                    // A missing user_id entry yields 0, so the key then falls under
                    // img/user-templet/prod/0/.
                    int user_id = Hawk.get("user_id",0);
                    String firmFilePath = path;
                    // The object name is the text after the last '/', or the whole path when there
                    // is none (lastIndexOf gives -1, plus 1 gives 0). E.g. user 42 and
                    // /sdcard/labels/a.png give img/user-templet/prod/42/a.png, so two files with
                    // the same name map to the same key.
                    String cdnPath = "img/user-templet/prod/" + user_id + "/" + firmFilePath.substring(firmFilePath.lastIndexOf("/")+1,firmFilePath.length());
                    XLabelLogUtil.d("截取的路径文件名称 -> "+firmFilePath.substring(firmFilePath.lastIndexOf("/")+1,firmFilePath.length()));
                    XLabelLogUtil.d("cdnPath -> "+cdnPath);
                    putObject(oss,path,ossTaskCallBack,cdnPath);

                } else {
                    Toaster.show(result.getMsg());
                    ossTaskCallBack.onFail("server error");
                }

            }
            @Override
            public void fail(String errorCode, String msg) {
                Toaster.show(msg);
                ossTaskCallBack.onFail("server error");
            }
        });
    }

    /**
     * Follows the same flow as upLoadFile, but the path is not checked. The object name is the
     * current time in milliseconds plus .png whatever the file's real type, e.g.
     * img/user-templet/prod/42/<millis>.png.
     */
    public void upLoadImg(String FirmFilePath, OssTaskCallBack ossTaskCallBack) {
        authApi.getOssToken().enqueue(new DefaultCallBack<OssTokenResult>() {
            @Override
            public void success(OssTokenResult result) {
                OssTokenData data = result.getData();
                if (data != null && TextUtils.equals(data.getStatusCode(), "200")) {
                    OSSClient oss = getOssClient(data);
                    int user_id = Hawk.get("user_id",0);
                    String cdnPath = "img/user-templet/prod/" + user_id + "/" + System.currentTimeMillis() + ".png";
                    putObject(oss,FirmFilePath,ossTaskCallBack,cdnPath);
                } else {
                    Toaster.show(result.getMsg());
                    ossTaskCallBack.onFail("server error");
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                Toaster.show(msg);
                ossTaskCallBack.onFail("server error");
            }
        });
    }

    private static void putObject(OSSClient oss, String firmFilePath, OssTaskCallBack ossTaskCallBack, String cdnPath) {
        // Sends the local file at firmFilePath to key cdnPath in the example-private bucket; the
        // outcome arrives later through the SDK callback, not as a return value.
        PutObjectRequest put = new PutObjectRequest("example-private", cdnPath, firmFilePath);

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Builds the returned URL from the CDN base that XlabelConstant.server gives for
                // that host, a slash, and the object key.
                String firmwareFile = com.lanlatra.xlabel.config.XlabelConstant.server("http://img.cdn.example") + "/" + cdnPath;
                ossTaskCallBack.onSuccess(firmwareFile);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The two exceptions are handled separately, so if both are present the callback
                // gets two onFail calls, "network error" first.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    ossTaskCallBack.onFail("network error");
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    ossTaskCallBack.onFail("server error");
                }
            }
        });
    }

    /**
     * Credentials the current static client was built with; getOssClient compares them against
     * each new token.
     */
    static String accessKeyId;
    static String accessKeySecret;
    static String securityToken;

    // Reuses the cached client unless the STS credentials have changed
    private static OSSClient getOssClient(OssTokenData data) {
        // TextUtils.equals treats two nulls as equal, so null fields match null token values. A
        // null client forces creation even when the credentials match.
        if (!TextUtils.equals(accessKeyId, data.getAccessKeyId())
                || !TextUtils.equals(accessKeySecret, data.getAccessKeySecret())
                || !TextUtils.equals(securityToken, data.getSecurityToken())
                || oss == null) {
            accessKeyId = data.getAccessKeyId();
            accessKeySecret = data.getAccessKeySecret();
            securityToken = data.getSecurityToken();

            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            // A new client uses the application context and the endpoint that
            // XlabelConstant.server returns for the Shenzhen OSS host.
            oss = new OSSClient(MainApplication.getInstance(), com.lanlatra.xlabel.config.XlabelConstant.server("oss-cn-shenzhen.aliyuncs.com"), credentialProvider);
        }

        return oss;
    }
}
