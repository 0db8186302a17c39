/*
 * Hosts the React Native screen and links it to native Bluetooth, camera and crop, update download
 * and third‑party setup. Two pending JS promises are kept in fields and each is settled once. The
 * Bluetooth promise is settled after the enable request and the location permission request. The
 * picture promise is settled in onActivityResult after the camera and crop steps. A broadcast
 * receiver keeps the shared XlabelPrintUtil connection state in step with Bluetooth link events
 * and passes scan results to BluetoothModule. EventBus events start the SDK setup and APK
 * downloads, and PDF VIEW intents go to PdfFileListActivity only after the "init" preference is
 * true.
 */
package com.lanlatra.xlabel;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.facebook.common.util.UriUtil;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.library.base.util.LogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.taobao.sophix.SophixManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.lanlatra.xlabel.event.InitEvent;
import com.lanlatra.xlabel.event.StartDownloadEvent;
import com.lanlatra.xlabel.page.pdf.PdfFileListActivity;
import com.lanlatra.xlabel.popup.LoadingPopup;
import com.lanlatra.xlabel.receiver.NetworkStateReceiver;
import com.lanlatra.xlabel.route.BluetoothModule;
import com.lanlatra.xlabel.util.FontDataManager;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;

import net.posprinter.utils.PosPrinterDev;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ReactActivity {

    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The delegate is overridden only to swap in a gesture‑handler root view, so the gesture
        // library receives touches for the whole React tree.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override
    protected String getMainComponentName() {
        // This name must match the component registered on the JS side, or React has nothing to
        // mount.
        return "xyprinter";
    }

    private NetworkStateReceiver networkStateReceiver;

    private BroadcastReceiver bluetoothReceiver;

    /**
     * This code is kept apart from 2, 3 and 4, so a Bluetooth enable result never enters the
     * picture branch further down.
     */
    private static final int REQUEST_ENABLE_BT = 5;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XLabelLogUtil.d("requestCode -> " + requestCode +", resultCode -> " + resultCode);
        // If the user refuses to turn Bluetooth on, the promise resolves with false rather than
        // being rejected.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                requestPermissionAndScan();
            } else {
                sendBluetoothModulePromise(false);
            }
        }

        if (resultCode == RESULT_OK) {
            // Request codes 2 and 4 both return an Intent that UCrop.getOutput reads. Code 3 is
            // the camera, whose result carries no usable data.
            if ((requestCode == 2 || requestCode == REQUEST_CODE_PHOTOGRAPHY || requestCode == REQUEST_CODE_CROP)) {

                // The camera step takes the photo URI from the MediaStoreCompat saved by
                // setMultiMediaPromise and starts the crop. The promise stays pending until the
                // crop result comes back under code 4.
                if (requestCode == REQUEST_CODE_PHOTOGRAPHY) {
                    if (mediaStoreCompat != null) {
                        startCrop(mediaStoreCompat.getCurrentPhotoUri());
                    }
                } else {
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // The content URI is turned into a file path, because JS receives a plain
                        // path string.
                        String realPathFromUri = UriUtil.getRealPathFromUri(MainApplication.getInstance().getContentResolver(), resultUri);
                        if (multiMediaModulePromise != null && !TextUtils.isEmpty(realPathFromUri)) {
                            XLabelLogUtil.d("realPathFromUri -> " + realPathFromUri);
                            multiMediaModulePromise.resolve(realPathFromUri);
                            clearPromise();
                        }
                    }
                    // With no crop URI, or no path for it, the promise still pending is rejected
                    // and cleared, so a later result can never settle the same promise twice.
                    rejectMultiMediaPromise("E_NO_PICTURE", "No picture path");
                }
            }
        } else if (requestCode == 2 || requestCode == REQUEST_CODE_PHOTOGRAPHY || requestCode == REQUEST_CODE_CROP) {
            // Camera, crop or picker cancelled (or failed): the JS caller is told instead of waiting.
            rejectMultiMediaPromise("E_CANCELLED", "Picture cancelled");
        }
    }

    /**
     * 打开截图页面
     */
    private void startCrop(Uri mCurrentPhotoPath) {
        // With no photo URI no crop starts, and the promise stays pending until another result or
        // setMultiMediaPromise replaces it.
        if (mCurrentPhotoPath == null) {
            return;
        }
        // The name uses whole seconds, so two crops started within the same second write to the
        // same cache file.
        String currentTime = String.valueOf(System.currentTimeMillis() / 1000);
        // The crop output is square and at most 1080 by 1080 pixels. It comes back through
        // onActivityResult with REQUEST_CODE_CROP.
        UCrop.of(mCurrentPhotoPath, Uri.fromFile(new File(this.getCacheDir(), currentTime + "_avatar.png")))
                .withMaxResultSize(1080, 1080)
                .withAspectRatio(1, 1)
                .withOptions(getUCropOptions())
                .start(this, REQUEST_CODE_CROP);
    }


    /**
     * 修改截图样式参数
     */
    private UCrop.Options getUCropOptions() {
        UCrop.Options options = new UCrop.Options();

        // The circular dim only changes how the overlay looks. With free‑style cropping off, the
        // 1:1 ratio stays fixed.
        options.setCircleDimmedLayer(true);

        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCropGridStrokeWidth(1);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));

        // Alpha AA is 170 of 255, so the area outside the crop is about two thirds opaque black.
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor((Color.parseColor("#000000")));
        return options;
    }

    public static final int REQUEST_CODE_PHOTOGRAPHY = 3;

    public static final int REQUEST_CODE_CROP = 4;

    /**
     * Holds only the latest Bluetooth caller's promise. It is set in enableBluetoothPermissions
     * and set back to null once resolved.
     */
    private Promise bluetoothModulePromise;

    /**
     * Set by setMultiMediaPromise and settled in onActivityResult. Null means no JS caller is
     * waiting.
     */
    private Promise multiMediaModulePromise;

    /**
     * Supplies the URI the camera wrote to, which is read when the REQUEST_CODE_PHOTOGRAPHY result
     * arrives.
     */
    private MediaStoreCompat mediaStoreCompat;

    /**
     * Any earlier promise and store are dropped without being settled, then replaced by the new
     * pair.
     */
    public void setMultiMediaPromise(Promise promise, MediaStoreCompat storeCompat) {
        clearPromise();
        this.multiMediaModulePromise = promise;
        mediaStoreCompat = storeCompat;
    }

    public void clearPromise() {
        multiMediaModulePromise = null;
        mediaStoreCompat = null;
    }

    /**
     * The fields are cleared whether or not a promise was held, so calling this twice does
     * nothing.
     */
    private void rejectMultiMediaPromise(String code, String message) {
        if (multiMediaModulePromise != null) {
            multiMediaModulePromise.reject(code, message);
        }
        clearPromise();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen is shown before super.onCreate, so it covers the screen while React
        // loads.
        SplashScreen.show(this);
        // Passing null means no saved instance state is restored, so the React view tree is always
        // built fresh.
        super.onCreate(null);
        // This registration delivers onInitEvent and onDownloadEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        bluetoothReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // The device extra can be missing, so each link branch checks for null before
                // reading it.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String action = intent.getAction();

                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    // 连接断开
                    if (device != null) {
                        String deviceName = device.getName();
                        String deviceHardwareAddress = device.getAddress(); // MAC地址
                        XLabelLogUtil.d("Disconnected from device: " + deviceName + " (" + deviceHardwareAddress + ")");
                        XLabelLogUtil.d("Disconnected local cache ble address: " + XlabelPrintUtil.getInstance().getConnectBleAddress());

                        // State is cleared only when a BLE link is active and the lost device's
                        // address matches the cached one. Dropping some other device leaves the
                        // printer state alone.
                        if (XlabelPrintUtil.getInstance().isBleDeviceConnected() && TextUtils.equals(deviceHardwareAddress, XlabelPrintUtil.getInstance().getConnectBleAddress())) {
                            XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
                            XlabelPrintUtil.getInstance().setBluetoothTemplateParameterFilteringBean(null);
                            XlabelPrintUtil.getInstance().setConnectedBleName("");
                            XlabelPrintUtil.getInstance().setConnectedBleAddress("");
                            XlabelPrintUtil.getInstance().resetStatus();
                        }
                    } else {
                        XLabelLogUtil.e("BluetoothDevice is null");
                    }
                    // The toast appears for every ACL disconnect, including unrelated or null
                    // devices.
                    Toaster.showLong(getString(R.string.tx_bluetooth_disconnected));
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    // 连接上
                    if (device != null) {
                        String deviceName = device.getName();
                        String deviceHardwareAddress = device.getAddress();
                        XLabelLogUtil.d("CONNECTED from device: " + deviceName + " (" + deviceHardwareAddress + ")");
                        XLabelLogUtil.d("CONNECTED local cache ble name: " + XlabelPrintUtil.getInstance().getConnectedBleName());
                        // Name and address are cached for any device that connects, and the port
                        // type becomes Bluetooth even when the device is null.
                        XlabelPrintUtil.getInstance().setConnectedBleName(deviceName);
                        XlabelPrintUtil.getInstance().setConnectedBleAddress(deviceHardwareAddress);
                    } else {
                        XLabelLogUtil.e("BluetoothDevice is null");
                    }
                    XlabelPrintUtil.getInstance().setPortType(PosPrinterDev.PortType.Bluetooth);
                } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    // 仅在当前显示本页面时收集扫描到的设备
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Activity currentShowActivity = KtxActivityManger.INSTANCE.getCurrentShowActivity();
                    if (currentShowActivity != null) {
                        if (currentShowActivity == MainActivity.this) {
                            // Found devices are added to BluetoothModule's static list, which the
                            // JS side reads.
                            BluetoothModule.addBluetoothDevice(bluetoothDevice);
                        }
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    // The app's React context is used here. If it does not exist yet, the event is
                    // dropped and no error is raised.
                    ReactContext reactContext = MainApplication.getReactContext();
                    if (reactContext != null) {
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                .emit("bluetooth_discovery_finished", null);
                    }
                }
            }
        };

        // One receiver is registered under four filters, and the single unregister in onDestroy
        // removes all of them.
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        IntentFilter bluetoothConnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        IntentFilter endFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        registerReceiver(bluetoothReceiver, bluetoothFilter);
        registerReceiver(bluetoothReceiver, bluetoothConnectFilter);
        registerReceiver(bluetoothReceiver, foundFilter);
        registerReceiver(bluetoothReceiver, endFilter);

        // This handles a cold start from a PDF intent. A warm start goes through onNewIntent
        // instead.
        openPDF(getIntent());
    }

    private void openPDF(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        // Only the exact MIME type application/pdf passes. Any other intent, including a normal
        // launcher start, is logged and ignored.
        if (!TextUtils.equals("application/pdf", type)) {
            XLabelLogUtil.e("type mismatch");
            return;
        }

        // 未完成初始化时不处理
        SharedPreferences init = getSharedPreferences("init", Context.MODE_PRIVATE);
        // The flag defaults to false, so a PDF opened before setup finishes is dropped, not
        // queued.
        boolean isInit = init.getBoolean("init", false);
        if (!isInit)
            return;

        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            Intent pdfListIntent = new Intent(this, PdfFileListActivity.class);
            pdfListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The PDF URI is passed as the "import_file_uri" extra for PdfFileListActivity to
            // import.
            pdfListIntent.putExtra("import_file_uri", intent.getData());
            startActivity(pdfListIntent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPDF(intent);
    }

    /**
     * 接受InitEvent进行初始化操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(InitEvent event) {
        // Runs once per InitEvent received; every call initialises the SDKs again, the network
        // receiver is registered on the first only.
        doInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(StartDownloadEvent event) {
        // The URL is passed on as is; downloadNewVer does not check it.
        downloadNewVer(event.getUrl());
    }

    // 初始化各第三方组件
    private void doInit() {
        /**
         * 注册网络监听器
         */
        IntentFilter filter = new IntentFilter();
        // The null check allows only one registration even though doInit may run again; onDestroy
        // unregisters it only if it was created.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (networkStateReceiver == null) {
            networkStateReceiver = new NetworkStateReceiver();
            registerReceiver(networkStateReceiver, filter);
        }
        // Crash reporting is initialised here, with debug mode turned on.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //调用热修复
        SophixManager.getInstance().queryAndLoadNewPatch();
        //百度文字识别
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                LogUtil.e("MainApplication", "文字识别初始化成功");
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.e("MainApplication", "文字识别初始化失败" + error.getMessage());
            }
        }, getApplicationContext(), "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");

        // This binds the printer utility to this activity so it can use it as its context.
        XlabelPrintUtil.getInstance().bind(this);

        // Fonts load only if both storage permissions are already granted. Nothing here asks for
        // them, so without them fonts stay unloaded until a later InitEvent.
        boolean granted = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (granted) {
            fontDataManager = new FontDataManager();
            fontDataManager.load();
        }
        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "AppStore", UMConfigure.DEVICE_TYPE_PHONE, "");
        // 开启统计
        UMConfigure.setProcessEvent(true);
        // The OAID arrives by callback and is only logged.
        UMConfigure.getOaid(getBaseContext(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                LogUtil.e("初始化", "友盟Oaid=" + oaid);
            }
        });

    }

    private FontDataManager fontDataManager;

    /**
     * Returns false at the first permission not granted. With no arguments it returns true.
     */
    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // The printer port is closed first, then the Bluetooth receiver is unregistered without a
        // check, since onCreate always registers it.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        unregisterReceiver(bluetoothReceiver);
        if (networkStateReceiver != null) {
            unregisterReceiver(networkStateReceiver);
        }
        super.onDestroy();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no React context yet there is no JS side to tell, so nothing is sent.
        if(XlabelPrintUtil.getInstance().getConnectBean() != null && getReactInstanceManager().getCurrentReactContext() != null) {
            getReactInstanceManager().getCurrentReactContext().getJSModule(
                    DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("connect_status",
                    JSON.toJSONString(XlabelPrintUtil.getInstance().getConnectBean()));
        }
    }

    /**
     * Set while a download runs. The done callback sets it back to null.
     */
    private DownloadManager manager;

    public void downloadNewVer(String url) {
        try {
            // Any earlier download manager is released before reuse. A failure is printed and the
            // new download goes ahead anyway.
            DownloadManager.getInstance(this).release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {

            }

            @Override
            public void downloading(int max, int progress) {

            }

            @Override
            public void done(File apk) {
                // Only completion clears the field. The start, progress, cancel and error
                // callbacks do nothing.
                manager = null;
            }

            @Override
            public void cancel() {

            }

            @Override
            public void error(Exception e) {

            }
        });
        //配置更多
        manager = DownloadManager.getInstance(this);
        manager.setApkName("xlabel.apk")
                .setApkUrl(url)
                .setAuthorities("com.lanlatra.xlabel.XlabelProvider")
                .setDownloadPath(getExternalFilesDir("xlabel") + "/label/AppUpdate")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setConfiguration(configuration)
                .setShowNewerToast(false)
                .download();
        // This toast appears as soon as the download is queued, not when it finishes.
        XlabelToastUtil.show(R.string.DownloadingInBackground);
    }

    /**
     * The promise is stored first, then either the system enable dialog opens (its answer comes
     * back under REQUEST_ENABLE_BT) or scanning goes straight to the permission step.
     */
    public void enableBluetoothPermissions(Promise promise) {
        bluetoothModulePromise = promise;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            requestPermissionAndScan();
        }
    }

    private void requestPermissionAndScan() {
        // Scanning needs fine location. unchecked() skips XXPermissions' manifest declaration
        // check.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .unchecked()
                .request((permissions, all) -> {
                    // The promise resolves with true only if every requested permission was
                    // granted.
                    sendBluetoothModulePromise(all);
                });
    }

    private void sendBluetoothModulePromise(boolean result) {
        // The field is set to null after the first resolve, so later calls do nothing until
        // enableBluetoothPermissions stores a new promise.
        if (bluetoothModulePromise != null) {
            bluetoothModulePromise.resolve(result);
            bluetoothModulePromise = null;
        }
    }

    LoadingPopup loadingPopupView;

    public void showLoading() {
        showLoading(null);
    }

    /**
     * The popup wrapper is built once and then shown and hidden again. loadingPopupView is its
     * content.
     */
    BasePopupView loadingPopup;

    public void showLoading(String title) {
        // The first call builds a popup that neither the back key nor an outside touch can
        // dismiss. Later calls show the same popup again.
        if (loadingPopup == null) {
            loadingPopupView = new LoadingPopup(this, title);
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(loadingPopupView).show();
        } else {
            loadingPopup.show();
        }

        if (loadingPopup != null && loadingPopupView != null) {
            // The title is set on every call, so a reused popup shows the new text. showLoading()
            // with no argument passes null.
            loadingPopupView.setTitle(title);
        }
    }

    public void dismissLoading() {
        // Dismissing only when the popup is showing makes extra calls harmless.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }
}
