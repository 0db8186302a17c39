/*
 * Lets React Native code open the camera, or a single-image picker, after asking for runtime
 * permissions through XXPermissions. Each method acts only when the current activity is
 * MainActivity; otherwise it returns without settling the promise. Before launching, it stores the
 * promise in MainActivity, so the activity delivers the outcome later rather than this module. In
 * both the granted and denied callbacks, MainActivity's stored promise is cleared when nothing is
 * launched.
 */
package com.lanlatra.xlabel.route;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.util.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.Arrays;
import java.util.List;

/**
 * React Native module exposed to JS as "MultiMediaModule". Both methods hand the JS promise to
 * MainActivity and reject it themselves only when the permission request is denied.
 */
public class MultiMediaModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    public MultiMediaModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @NonNull
    @Override
    public String getName() {
        // JS looks the module up under this name in NativeModules, so changing it breaks every JS
        // caller.
        return "MultiMediaModule";
    }


    @ReactMethod
    public void openCamera(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            XXPermissions.with(mainActivity)
                    .permission(Arrays.asList(Manifest.permission.CAMERA))
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

                            // Only a full grant launches the camera; otherwise the stored promise
                            // is cleared without being settled.
                            if (allGranted) {
                                MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(mainActivity);
                                // The promise and this MediaStoreCompat are stored before the
                                // capture intent goes out, so both are in place when the result
                                // returns. The activity receives the same instance that dispatches
                                // the capture.
                                mainActivity.setMultiMediaPromise(promise, mediaStoreCompat);
                                // The authority string must match a FileProvider declared in the
                                // app manifest, because the capture file is shared with the camera
                                // app through it; "xlabel" is the directory given to the strategy.
                                CaptureStrategy mCaptureStrategy = new CaptureStrategy(true, "com.lanlatra.xlabel.XlabelProvider", "xlabel");
                                mediaStoreCompat.setCaptureStrategy(mCaptureStrategy);
                                // Request code 3 tags the camera result and 2 tags the picker
                                // result below, so the two results can be told apart.
                                mediaStoreCompat.dispatchCaptureIntent(mainActivity, 3);
                            } else {
                                mainActivity.clearPromise();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                            // Clears MainActivity's reference to a promise that is rejected on the
                            // next line.
                            mainActivity.clearPromise();
                            promise.reject("E_PERMISSION_DENIED", "Camera permission denied");
                        }
                    });
        }
    }

    @ReactMethod
    public void imageSelection(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            String[] permissionStr = new String[]{Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
            XXPermissions.with(mainActivity)
                    .permission(permissionStr)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                // Passes null instead of a MediaStoreCompat, because the picker
                                // does its own capturing through the captureStrategy set below.
                                mainActivity.setMultiMediaPromise(promise, null);
                                // Allows only JPEG and PNG and at most one image, with circle
                                // cropping. The picker's own camera entry uses the same
                                // FileProvider strategy as openCamera; thumbnails are shown at
                                // 0.85 scale and loaded through GlideEngine.
                                Matisse.from(mainActivity)
                                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                        .countable(true)
                                        .ableCrop(true)
                                        .isCircleCrop(true)
                                        .maxSelectable(1)
                                        .captureStrategy(new CaptureStrategy(true, "com.lanlatra.xlabel.XlabelProvider", "xlabel"))
                                        .capture(true)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .forResult(2);
                            } else {
                                mainActivity.clearPromise();
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                            mainActivity.clearPromise();
                            promise.reject("E_PERMISSION_DENIED", "Storage permission denied");
                        }
                    });
        }
    }
}
