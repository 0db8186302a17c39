/*
 * Bridges Bluetooth discovery, connection and print-mode detection between React Native and the
 * printer utilities. JS calls scan, connect and disconnect; connect goes through XlabelPrintUtil,
 * then refreshes the device's template filter config, requests battery info and queries the print
 * mode before resolving the promise. Discovered devices reach JS through the static
 * addBluetoothDevice, which drops devices whose major class is in a static filter list built by
 * setHiddenBluetoothType. Print mode results are pushed to JS as device_print_mode events,
 * separately from the promise.
 */
package com.lanlatra.xlabel.route;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jalvemex.base.ext.lifecycle.KtxActivityManger;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.bean.BluetoothPrintParameterFilteringBean;
import com.lanlatra.xlabel.bean.ConnectedBean;
import com.lanlatra.xlabel.listenner.XlabelConnectListener;
import com.lanlatra.xlabel.listenner.XlabelDisConnectListener;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothConstant;
import com.lanlatra.xlabel.util.port.BluetoothDataUtil;
import com.lanlatra.xlabel.util.port.OnCommandListener;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

public class BluetoothModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    public BluetoothModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "BluetoothModule";
    }

    /**
     * 设置需要过滤的蓝牙类型
     */
    @ReactMethod
    private void setHiddenBluetoothType(String bluetoothType) {
        Log.d("devlog", "bluetoothType -> " + bluetoothType);
        // The raw JSON string is stored in Hawk and parsed into the static filter list right away;
        // in this class the list is rebuilt only here, so filtering starts after the first call.
        Hawk.put("HIDDEN_BLUETOOTH_TYPE", bluetoothType);
        initBleFiltrationConfig();
    }

    /**
     * 需要过滤的蓝牙类型
     */
    private static final List<Integer> hiddenBluetoothTypeIntegerList = new ArrayList<>();


    /**
     * 初始化蓝牙设备
     */
    @ReactMethod
    private void init(Promise promise) {
        // Only MainActivity and RNActivity can request the permissions; each receives the promise
        // and must resolve it.
        Activity currentShowActivity = KtxActivityManger.INSTANCE.getCurrentShowActivity();
        if (currentShowActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) currentShowActivity;
            activity.enableBluetoothPermissions(promise);
        } else if (currentShowActivity instanceof RNActivity) {
            RNActivity activity = (RNActivity) currentShowActivity;
            activity.enableBluetoothPermissions(promise);
        } else {
            // Any other foreground activity, or none, resolves false.
            promise.resolve(false);
        }
    }

    /**
     * 销毁
     */
    @ReactMethod
    public void destroy() {
        // Only stops an active scan; the current connection is left as it is.
        stopScan();
    }

    /**
     * 蓝牙连接
     *
     * @param bleAddress 蓝牙地址
     * @param bleName    蓝牙名字
     */
    @ReactMethod
    public void connect(String bleAddress, String bleName, Promise promise) {
        connectByBle(bleAddress, bleName, promise);
    }

    /**
     * 蓝牙断开
     *
     * @param bleName 蓝牙名字
     */
    @ReactMethod
    public void disconnect(String bleName, Promise promise) {
        disconnectByBle(bleName, promise);
    }

    /**
     * 清除旧的蓝牙连接记录，返回空列表
     */
    @ReactMethod
    public void connectionHistoryDataMigration(Promise promise) {
        // Resolves the string [] whether or not a record exists; the old connectBt entry is then
        // deleted, so a second call finds nothing.
        ConnectedBean connectBt = Hawk.get("connectBt");
        if (connectBt == null) {
            promise.resolve(JSON.toJSONString(new ArrayList<>()));
        } else {
            promise.resolve(JSON.toJSONString(new ArrayList<>()));
        }
        Hawk.delete("connectBt");
    }

    /**
     * 开始扫描
     */
    @ReactMethod
    public void scan() {
        startBluetoothScan();
    }

    /**
     * 停止扫描
     */
    @ReactMethod
    public void stopScan() {
        stopBluetoothScan();
    }

    /**
     * 根据蓝牙地址连接蓝牙
     *
     * @param bleAddress 蓝牙地址
     * @param promise    结果
     */
    private void connectByBle(String bleAddress, String bleName, Promise promise) {
        // On success the filter config and battery request are issued first, then the promise goes
        // to the print-mode query, which resolves it with bleAddress; on failure it resolves null,
        // which lets JS tell the two outcomes apart.
        XlabelPrintUtil.getInstance().connectByBle(bleAddress, bleName, getCurrentActivity(), new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                refreshBluetoothTemplateParameterFilteringConfig();
                PrinterPortUtils.getDeviceBatteryInfo();
                getDevicePrintMode(promise, bleAddress);
            }

            @Override
            public void onFailure() {
                sendPromise(promise, null);
            }
        });
    }

    /**
     * 断开当前连接的端口
     */
    private void disconnectByBle(String name, Promise promise) {
        // Resolves with the passed name on success and null on failure; the name is only echoed
        // back and does not choose which port is disconnected.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(new XlabelDisConnectListener() {
            @Override
            public void onSuccess() {
                sendPromise(promise, name);
            }

            @Override
            public void onFailure() {
                sendPromise(promise, null);
            }
        });
    }


    /**
     * 刷新当前连接的蓝牙设备 打印模版参数配置信息
     */
    private void refreshBluetoothTemplateParameterFilteringConfig() {
        // Looks up the config by the name XlabelPrintUtil reports as connected, not by the name
        // passed to connect.
        String connectedBleName = XlabelPrintUtil.getInstance().getConnectedBleName();
        BluetoothPrintParameterFilteringBean bluetoothBean = BluetoothDataUtil.INSTANCE.getBluetoothTemplateParameterFilteringConfig(connectedBleName);
        XlabelPrintUtil.getInstance().setBluetoothTemplateParameterFilteringBean(bluetoothBean);
    }


    /**
     * 获取当前连接蓝牙是标签模式还是票据模式 默认是标签模式
     */
    private void getDevicePrintMode(Promise promise, String bleAddress) {
        // The interruption, write-failure and both read callbacks resolve the promise with
        // bleAddress, so the connection counts as successful whatever mode is found.
        PrinterPortUtils.query(new OnCommandListener() {
            @Override
            public void onExecutionInterruption() {
                OnCommandListener.super.onExecutionInterruption();
                sendPromise(promise, bleAddress);
            }

            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                // Keeps the default decision; when the default rejects the device, JS gets
                // printMode -1 through the event, and this callback does not resolve the promise.
                boolean bluetoothDevicePrefixFilter = OnCommandListener.super.onBluetoothDevicePrefixFilter();
                if (!bluetoothDevicePrefixFilter) {
                    JSONObject printModeObject = new JSONObject();
                    printModeObject.put("printMode", -1);
                    MainApplication.getReactContext()
                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("device_print_mode", JSON.toJSONString(printModeObject));
                }
                return bluetoothDevicePrefixFilter;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> result = new ArrayList<>();
                // A single query command is sent; whether its reply can be read decides the mode.
                result.add(BluetoothConstant.DEVICE_PRINT_MODE_QUERY);
                XLabelLogUtil.d("发送查询打印模式指令 -> " + Arrays.toString(BluetoothConstant.DEVICE_PRINT_MODE_QUERY));
                return result;
            }

            @Override
            public void onInstructionWriteFailure() {
                XLabelLogUtil.d("查询打印模式指令写入失败");
                sendPromise(promise, bleAddress);
            }

            /**
             * 票据
             */
            @Override
            public void onInstructionReadSuccess(byte[] readBuffer) {
                XLabelLogUtil.d("查询打印模式指令读取成功 -> 票据模式");
                JSONObject printModeObject = new JSONObject();
                XLabelLogUtil.d("票据模式");
                // The reply bytes are not inspected: any successful read means mode 1, which is
                // stored in XlabelPrintUtil and emitted to JS before resolving.
                printModeObject.put("printMode", 1);
                XlabelPrintUtil.getInstance().setPrintMode(1);
                MainApplication.getReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("device_print_mode", JSON.toJSONString(printModeObject));
                sendPromise(promise, bleAddress);
            }

            /**
             * 标签
             */
            @Override
            public void onInstructionReadFailure() {
                XLabelLogUtil.d("查询打印模式指令读取失败 -> 标签模式");
                JSONObject printModeObject = new JSONObject();
                XLabelLogUtil.d("标签模式");
                // A read failure is taken as label mode 0, matching the method comment that label
                // mode is the default.
                printModeObject.put("printMode", 0);
                XlabelPrintUtil.getInstance().setPrintMode(0);
                MainApplication.getReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("device_print_mode", JSON.toJSONString(printModeObject));
                sendPromise(promise, bleAddress);
            }
        });
    }

    /**
     * 初始化 蓝牙连接过滤配置
     */
    private void initBleFiltrationConfig() {
        // Expects a JSON array of strings such as ["a","b"]; entries that are not keys of
        // BluetoothConstant.BLUETOOTH_TYPE are dropped and the rest are mapped to their integer
        // class values.
        String hiddenBluetoothType = Hawk.get("HIDDEN_BLUETOOTH_TYPE");
        // An empty or missing value leaves the current filter list unchanged.
        if (!TextUtils.isEmpty(hiddenBluetoothType)) {
            try {
                List<String> hiddenBluetoothTypeList = new ArrayList<>();
                JSONArray array = new JSONArray(hiddenBluetoothType);
                for (int i = 0; i < array.length(); i++) {
                    String v = array.getString(i);
                    hiddenBluetoothTypeList.add(v);
                }
                // Cleared only after the whole array has parsed, so a JSONException keeps the
                // previous filter list.
                hiddenBluetoothTypeIntegerList.clear();
                List<Integer> list = hiddenBluetoothTypeList.stream()
                        .filter(BluetoothConstant.BLUETOOTH_TYPE::containsKey).map(BluetoothConstant.BLUETOOTH_TYPE::get)
                        .peek(integer -> {
                            Log.d("devlog", "需要过滤的蓝牙类型 16进制 ->" + integer);
                        }).collect(Collectors.toList());

                hiddenBluetoothTypeIntegerList.addAll(list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 搜索到蓝牙设备
     */
    public static void addBluetoothDevice(BluetoothDevice device) {
        if (device == null) {
            return;
        }

        // ble类型 (Bluetooth device type, BR/EDR, LE or dual mode)
        int deviceType = device.getType();
        BluetoothClass bluetoothClass = device.getBluetoothClass();
        String bleName = device.getName();
        String mac = device.getAddress();
        // Devices with no name, address or class, and LE-only devices, are never reported to JS;
        // dual-mode devices pass this check.
        if (TextUtils.isEmpty(bleName)
                || TextUtils.isEmpty(mac)
                || bluetoothClass == null
                || deviceType == BluetoothDevice.DEVICE_TYPE_LE) {
            return;
        }

        // 主设备类型，取值见 BluetoothClass.Device.Major
        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();

        XLabelLogUtil.d("蓝牙 type -> " + deviceType + ", majorDeviceClass -> " + majorDeviceClass + ", ble name -> " + device.getName());

        // 属于需要过滤的蓝牙类型则不通知 RN
        boolean anyMatch = hiddenBluetoothTypeIntegerList.stream()
                .anyMatch(integer -> majorDeviceClass == integer);

        if (anyMatch) {
            return;
        }

        // If the React context is not available the device is dropped, not queued.
        ReactContext reactContext = MainApplication.getReactContext();
        if (reactContext != null) {
            ConnectedBean connectedBean = new ConnectedBean(bleName, mac);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("bluetooth_found", JSON.toJSONString(connectedBean));
        }
    }


    /**
     * Null promises are ignored, so callers can pass one without checking.
     */
    private void sendPromise(Promise promise, Object reply) {
        if (promise != null) {
            promise.resolve(reply);
        }
    }

    /**
     * 扫描蓝牙设备
     */
    public static void startBluetoothScan() {
        // getDefaultAdapter returns null on hardware without Bluetooth, so scanning is skipped
        // there; a discovery already running is not restarted.
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter != null && !mBtAdapter.isDiscovering()) {
            mBtAdapter.startDiscovery();
        }
    }

    /**
     * 停止扫描蓝牙设备
     */
    public static void stopBluetoothScan() {
        // Cancels only while discovery is running, so calling stopScan repeatedly has no further
        // effect.
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
    }

}
