package com.lanlatra.xlabel.route;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.listenner.OssTaskCallBack;
import com.lanlatra.xlabel.util.OssUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Exposed to JS as "OSSModule". It uploads one local file through OssUtil.
 */
public class OSSModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    public OSSModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        return "OSSModule";
    }

    /**
     * filesJson is a JSON array string whose element 0 is the file path; any further elements
     * are ignored. An empty filesJson, or a current activity that is not MainActivity, makes the
     * call a no-op and leaves the promise unsettled.
     */
    @ReactMethod
    public void uploadFile(String filesJson, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity && !TextUtils.isEmpty(filesJson)) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            try {
                JSONArray array = new JSONArray(filesJson);
                String filePath = array.getString(0);
                // The loading indicator is shown only after the path has been read. Each outcome
                // dismisses it through runOnUiThread, because the upload callbacks may not run on
                // the main thread.
                mainActivity.showLoading();
                OssUtil.getInstance().upLoadImg(filePath, new OssTaskCallBack() {
                    @Override
                    public void onSuccess(String objectKey) {
                        promise.resolve(objectKey);
                        mainActivity.runOnUiThread(() -> {
                            mainActivity.dismissLoading();
                        });
                    }

                    @Override
                    public void onFail(String msg) {
                        promise.reject("UPLOAD_FAILED", msg);
                        mainActivity.runOnUiThread(() -> {
                            mainActivity.dismissLoading();
                        });
                        Toaster.show(msg);
                    }
                });
            } catch (JSONException e) {
                // Bad JSON or a missing element 0 throws before showLoading, so nothing was shown.
                // The promise is rejected here.
                e.printStackTrace();
                promise.reject("INVALID_ARGUMENT", e);
                mainActivity.runOnUiThread(() -> {
                    mainActivity.dismissLoading();
                });
            }
        }

    }
}
