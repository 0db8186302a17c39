/*
 * Builds printer commands as anonymous OnCommandListener instances and routes them through query,
 * which enqueues them on PortByteSendCoroutine only when a printer is connected and the listener's
 * prefix filter passes. Read callbacks turn replies into state: a print mode set on
 * XlabelPrintUtil, a compression flag on UseZipUtil, and JSON events to React Native named
 * "device_print_mode" and "device_battery_info". printModeMatchingInspect compares a requested
 * mode against getPrintMode, which the code here sets only from getDevicePrintMode's read
 * callbacks. setDevicePrintMode answers a JS Promise from its write callbacks.
 */
package com.lanlatra.xlabel.util.port;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.library.base.frame.AppManager;
import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import net.posprinter.utils.PosPrinterDev;

public class PrinterPortUtils {

    /**
     * Returns true (allow) when no BLE device is connected or its name lacks a supported prefix.
     * Otherwise print modes 2 and 3 require a device mode of 1 and any other mode requires 0; for
     * example, printMode 3 with a stored mode of 0 gives false and shows the mismatch toast.
     */
    public static boolean printModeMatchingInspect(int printMode) {
        boolean result = true;
        int defaultPrintMode = 0;
        if (!XlabelPrintUtil.getInstance().isBleDeviceConnected()) {
            return result;
        }
        if (!connectedBleNameMatching()) {
            return result;
        }
        // 模式 2、3 需要设备处于票据模式
        switch (printMode) {
            // Cases 2 and 3 fall through into the empty default, so only these two set the
            // expected mode to 1.
            case 2:
            case 3:
                defaultPrintMode = 1;
            default:

        }
        int currentPrintingMode = XlabelPrintUtil.getInstance().getPrintMode();

        Log.d("hzq", "printModeMatchingInspect printMode -> " + currentPrintingMode + ", mode -> " + printMode);
        result = currentPrintingMode == defaultPrintMode;

        if (!result) {
            // The tip string comes from MainActivity when AppManager still holds it, and from the
            // application context otherwise.
            Activity activity = AppManager.getInstance().getActivity(MainActivity.class);
            if (null != activity) {
                XlabelToastUtil.show(activity.getString(R.string.print_mode_mismatch_tip));
            }else {
                XlabelToastUtil.show(MainApplication.getInstance().getString(R.string.print_mode_mismatch_tip));
            }
        }

        return result;


    }

    /**
     * A null listener is only logged and gets no callback. The connection check runs before the
     * prefix filter, so filter side effects such as getDevicePrintMode's -1 event happen only
     * while connected, and both rejections call onExecutionInterruption.
     */
    private static void query(OnCommandListener onCommandListener, long delayedSendData) {
        if (onCommandListener == null) {
            XLabelLogUtil.w("onCommandListener cannot be empty");
            return;
        }
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            onCommandListener.onExecutionInterruption();
            return;
        }
        if (!onCommandListener.onBluetoothDevicePrefixFilter()) {
            onCommandListener.onExecutionInterruption();
            return;
        }
        PortCommandBean portCommandBean = new PortCommandBean(delayedSendData, onCommandListener);
        PortByteSendCoroutine.INSTANCE.enqueueCommand(portCommandBean);
    }

    /**
     * Public entry point that enqueues with a delay of 0.
     */
    public static void query(OnCommandListener onCommandListener) {
        query(onCommandListener, 0);
    }

    /**
     * 判断已连接打印机的蓝牙名称是否符合前缀
     *
     * @return true;允许后续操作 false;不允许后续操作
     */
    public static boolean connectedBleNameMatching() {
        String connectedBleName = XlabelPrintUtil.getInstance().getConnectedBleName();

        // A null or empty name fails before the prefix test, and the log then prints the raw
        // value, for example "null".
        if (TextUtils.isEmpty(connectedBleName)) {
            Log.e("hzq", connectedBleName + " 不符合蓝牙定制化需求的名称前缀");
            return false;
        }

        // startsWith is case-sensitive, so "x1-01" fails while "X1-01" passes.
        if (!Arrays.stream(BluetoothConstant.PRINTER_MODEL_PREFIX_LIST).anyMatch((prefix) -> connectedBleName.startsWith(prefix))) {
            Log.e("hzq", connectedBleName + " 不符合蓝牙定制化需求的名称前缀");
            return false;
        }
        return true;

    }


    /**
     * 过滤 字节数组中的0字节
     */
    private static byte[] filterZeroBytes(byte[] inputBytes) {
        // 计算不含0字节字节数组的长度
        int newLength = 0;
        // The first pass counts non-zero bytes so the result can be sized exactly. For example,
        // {0x38,0x00,0x35,0x00} gives a length of 2 and then {0x38,0x35}, and empty input yields
        // an empty array.
        for (byte inputByte : inputBytes) {
            if (inputByte != 0) {
                newLength++;
            }
        }
        // 创建新的字节数组，不包含0字节
        byte[] resultBytes = new byte[newLength];
        int index = 0;
        for (byte inputByte : inputBytes) {
            if (inputByte != 0) {
                resultBytes[index++] = inputByte;
            }
        }
        return resultBytes;
    }

    /**
     * 字节数组转16进制字符串
     *
     * @param bytes 数组
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF stops negative bytes from sign-extending, so (byte)0x81 prints
            // "81,". Every byte, including the last, is followed by a comma, and empty input
            // returns "".
            hexString.append(String.format("%02X", b & 0xFF))
                    .append(",");
        }
        return hexString.toString();
    }


    /**
     * Mode 0 sends the label command and any other value sends the small-ticket command. The
     * promise is resolved true or false only from the write callbacks, and the reply is not used.
     */
    public static void setDevicePrintMode(int mode, Promise promise) {
        OnCommandListener onCommandListener = new OnCommandListener() {
            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                if (mode == 0) {
                    list.add(BluetoothConstant.SET_DEVICE_PRINT_MODE_LABEL);
                } else {
                    list.add(BluetoothConstant.SET_DEVICE_PRINT_MODE_SMALL_TICKET);
                }
                return list;
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq", "设置设备打印模式指令写入成功");
                promise.resolve(true);
            }

            @Override
            public void onInstructionReadSuccess(byte[] bytes) {

            }

            @Override
            public void onInstructionWriteFailure() {
                Log.e("hzq", "设置设备打印模式指令写入失败");
                promise.resolve(false);
            }
        };
        query(onCommandListener);
    }


    /**
     * Reports the device mode to JS as "device_print_mode": -1 when the prefix check fails, 1 when
     * a reply is read and 0 when the read fails. The 1 or 0 is also stored through setPrintMode
     * for printModeMatchingInspect.
     */
    public static void getDevicePrintMode() {
        OnCommandListener onCommandListener = new OnCommandListener() {

            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                // Reuses the default prefix check and only adds the -1 event when it fails; query
                // then calls onExecutionInterruption.
                boolean result = OnCommandListener.super.onBluetoothDevicePrefixFilter();
                if (!result) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("printMode", -1);
                    MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_print_mode", JSON.toJSONString(jsonObject));
                }
                return result;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.DEVICE_PRINT_MODE_QUERY);
                Log.e("hzq", "发送查询打印模式指令 -> " + Arrays.toString(BluetoothConstant.DEVICE_PRINT_MODE_QUERY));
                return list;
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq", "查询打印模式指令写入成功");

            }

            @Override
            public void onInstructionReadSuccess(byte[] bytes) {
                // Any successful read counts as ticket mode, and the reply bytes themselves are
                // not inspected.
                Log.e("hzq", "查询打印模式指令读取成功 -> 票据模式");
                JSONObject jsonObject = new JSONObject();
                Log.d("hzq", "票据模式");
                jsonObject.put("printMode", 1);
                XlabelPrintUtil.getInstance().setPrintMode(1);
                MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_print_mode", JSON.toJSONString(jsonObject));
            }


            @Override
            public void onInstructionWriteFailure() {
                Log.e("hzq", "查询打印模式指令写入失败");

            }

            @Override
            public void onInstructionReadFailure() {
                // A failed read is taken to mean label mode.
                Log.e("hzq", "查询打印模式指令读取失败 -> 标签模式");
                JSONObject jsonObject = new JSONObject();
                Log.d("hzq", "标签模式");
                jsonObject.put("printMode", 0);
                XlabelPrintUtil.getInstance().setPrintMode(0);
                MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_print_mode",
                        JSON.toJSONString(jsonObject));
            }
        };
        query(onCommandListener);
    }

    /**
     * Sends the battery query and turns the digit characters in the reply into an integer level
     * that is emitted to JS.
     */
    public static void getDeviceBatteryInfo() {
        OnCommandListener onCommandListener = new OnCommandListener() {
            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.BATTERY_LEVEL_QUERY);
                Log.e("hzq", "发送查询电池电量指令 -> " + Arrays.toString(BluetoothConstant.BATTERY_LEVEL_QUERY));
                return list;
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq", "查询电池电量指令写入成功");

            }

            @Override
            public void onInstructionWriteFailure() {
                Log.e("hzq", "查询电池电量指令写入失败");

            }

            @Override
            public void onInstructionReadSuccess(byte[] bytes) {
                //电量转换
                byte[] bytes2 = filterZeroBytes(bytes);
                // Zero bytes are dropped before the String conversion; for example,
                // {0x38,0x35,0x00} becomes "85".
                XLabelLogUtil.d("接收电量数据 16进制 -> " + bytesToHexString(bytes2));
                // 将字节数组转换为字符串
                String str = new String(bytes2);
                XLabelLogUtil.d("字符串: " + str);
                StringBuffer powerInfoStrBuilder = new StringBuffer();
                // Every digit character is kept wherever it sits, and the digits are concatenated,
                // so "B:8%5" also yields "85".
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    if (Character.isDigit(ch)) {
                        powerInfoStrBuilder.append(ch);
                        XLabelLogUtil.d("字符: " + ch);
                    }
                }
                try {
                    // An empty digit string makes Integer.valueOf throw NumberFormatException,
                    // which the catch below logs, so no event is emitted.
                    int battery = Integer.valueOf(powerInfoStrBuilder.toString());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("batteryInfo", battery);
                    //上报电池信息
                    MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("device_battery_info", JSON.toJSONString(jsonObject));
                    Log.e("hzq", "查询电池电量结果 -> " + JSON.toJSONString(jsonObject));
                    XLabelLogUtil.d("电池电量 -> " + powerInfoStrBuilder.toString());
                    // A level of 10 or below shows the low-battery toast after the event has
                    // already been emitted.
                    if (battery <= 10) {
                        XlabelToastUtil.show(MainApplication.getInstance().getString(R.string.printer_low_battery_reminder));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    XLabelLogUtil.e("电池电量转换抛异常了");
                }


            }

            @Override
            public void onInstructionReadFailure() {
                Log.e("hzq", "查询电池电量指令读取失败");

            }
        };
        query(onCommandListener);
    }

    /**
     * Asks whether compressed printing is supported and stores the answer in UseZipUtil. A first
     * reply byte of 0 gives setUseZip(1), any other value gives 0, and a read or write failure
     * also stores 0.
     */
    public static void getCompressedPrintingSupportsInfo() {
        OnCommandListener onCommandListener = new OnCommandListener() {

            @Override
            public PosPrinterDev.PortType onRestrictedPortTypeQuery() {
                // Reports Unknown instead of the Bluetooth default.
                return PosPrinterDev.PortType.Unknown;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING);
                Log.e("hzq", "发送查询支持压缩打印指令 -> " + Arrays.toString(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING));
                return list;
            }

            @Override
            public void onInstructionReadSuccess(byte[] data) {
                // Only the first reply byte is read; {0x00,...} enables compression and {0x01}
                // disables it.
                if (data[0] == 0) {
                    UseZipUtil.getInstance().setUseZip(1);
                } else {
                    UseZipUtil.getInstance().setUseZip(0);
                }
            }

            @Override
            public void onInstructionReadFailure() {
                UseZipUtil.getInstance().setUseZip(0);
                Log.e("hzq", "查询压缩打印指令读取失败");
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq", "压缩打印指令写入成功");
            }

            @Override
            public void onInstructionWriteFailure() {
                UseZipUtil.getInstance().setUseZip(0);
                Log.e("hzq", "压缩打印指令写入失败");
            }

            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                // Skips the name-prefix check, so any connected printer is queried; query still
                // requires a connection.
                return true;
            }
        };
        query(onCommandListener);
    }

    /**
     * Sends the status query to any connected printer. The reply is only logged, and the write
     * callbacks keep the logging defaults.
     */
    public static void getPrinterStatus() {
        OnCommandListener onCommandListener = new OnCommandListener() {

            @Override
            public PosPrinterDev.PortType onRestrictedPortTypeQuery() {
                return PosPrinterDev.PortType.Unknown;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.PRINTER_STATUS_QUERY);
                Log.e("hzq", "发送查询打印机状态指令 -> " + Arrays.toString(BluetoothConstant.PRINTER_STATUS_QUERY));
                return list;
            }

            @Override
            public void onInstructionReadSuccess(byte[] data) {
                Log.e("hzq", "查询查询打印机状态读取成功");
            }


            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                // As with the compression query, no prefix check is applied.
                return true;
            }
        };
        query(onCommandListener);
    }

}
