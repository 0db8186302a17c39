/*
 * Keeps one process-wide link to a label printer through a bound PosprinterService binder,
 * connecting over Ethernet, USB or Bluetooth and recording the active kind in portType, where
 * Unknown means not connected. bind must run first: its service callback stores the binder in
 * operator, and no connection is attempted while operator is null; it also registers a receiver
 * that auto-connects an attached USB printer and disconnects on detach. Each connect attempt ends
 * in doConnectSuccess or doConnectFailure, which notify the caller's listener and either publish a
 * connect_status JSON bean to React Native plus a DeviceConnectChangeEvent on EventBus, or park
 * the bean in currentConnectBean when no React context exists. Two helpers slice bitmaps into
 * horizontal bands, one of them only while the active port is USB.
 */
package com.lanlatra.xlabel.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.bean.BluetoothPrintParameterFilteringBean;
import com.lanlatra.xlabel.bean.ConnectBean;
import com.lanlatra.xlabel.bean.ConnectedBean;
import com.lanlatra.xlabel.event.DeviceConnectChangeEvent;
import com.lanlatra.xlabel.listenner.XlabelConnectListener;
import com.lanlatra.xlabel.listenner.XlabelDisConnectListener;
import com.lanlatra.xlabel.listenner.XlabelTestConnectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.StatusCallBack;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;
import net.posprinter.utils.PosPrinterDev;

import org.greenrobot.eventbus.EventBus;

public class XlabelPrintUtil {

    private final String TAG = "XlabelPrintUtil";

    /**
     * Binder to the printer service, set in conn.onServiceConnected; it stays null until bind's
     * connection completes, so every call guarded by it is skipped before then.
     */
    private IMyBinder operator;


    //连接方式
    private PosPrinterDev.PortType portType = PosPrinterDev.PortType.Unknown;

    /**
     * Holds a connect status built while no React context existed; the next status that can be
     * emitted directly resets it to null, so getConnectBean only returns a still-pending status.
     */
    private ConnectBean currentConnectBean = null;
    /**
     * Only stored and returned through its getter and setter; nothing in this class reads it.
     */
    private BluetoothPrintParameterFilteringBean bluetoothPrintParameterFilteringBean;

    /**
     * -1 is both the initial value and the value restored after a successful disconnect; any other
     * value comes only from setPrintMode.
     */
    private int printMode = -1;

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE the first time getInstance touches
     * this class, giving a lazy, thread-safe singleton without locking.
     */
    private static class LazyHolder {
        private static final XlabelPrintUtil INSTANCE = new XlabelPrintUtil();
    }

    private XlabelPrintUtil() {
    }


    public ConnectBean getConnectBean() {
        return currentConnectBean;
    }

    public PosPrinterDev.PortType getPortType() {
        return portType;
    }

    public static final XlabelPrintUtil getInstance() {
        return XlabelPrintUtil.LazyHolder.INSTANCE;
    }

    /**
     * Reports whether the current link works, calling listener on the activity's UI thread. USB
     * and Bluetooth count as connected if the binder exists, and nothing is reported when it does
     * not; Ethernet is checked by disconnecting and reconnecting to the remembered IP after one
     * second; Unknown fails at once.
     */
    public void testConnected(Activity activity, XlabelTestConnectListener listener) {

        XlabelConnectListener connectListener = new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                });
            }

            @Override
            public void onFailure() {
                activity.runOnUiThread(() -> {
                    if (listener != null) {
                        listener.onFailure();
                    }
                });
            }
        };

        switch (this.portType) {
            case USB:
            case Bluetooth:
                if (this.operator != null) {
                    connectListener.onSuccess();
                }
                break;
            case Ethernet:
                // Disconnect runs on a worker thread and either outcome schedules a reconnect, so
                // the result reflects whether connectByNet reaches connectedIpAddress again, which
                // also rewrites portType and republishes the status.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (operator != null) {
                            //断开连接
                            operator.DisconnectCurrentPort(new TaskCallback() {
                                @Override
                                public void OnSucceed() {
                                    delayedConnectionNet(connectedIpAddress, connectListener, 1000);
                                }

                                @Override
                                public void OnFailed() {
                                    delayedConnectionNet(connectedIpAddress, connectListener, 1000);
                                }
                            });
                        }
                    }
                }.start();
                break;
            case Unknown:
                // Called directly rather than through connectListener, so this failure arrives on
                // the caller's thread.
                if (listener != null) {
                    listener.onFailure();
                }
                break;
        }
    }

    /**
     * Sleeps on a fresh thread, then reconnects; an interrupt only cuts the wait short, the
     * connect still happens.
     */
    private void delayedConnectionNet(String connectedIpAddress, XlabelConnectListener connectListener, long delayedMillis) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(delayedMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connectByNet(connectedIpAddress, connectListener);
            }
        }.start();
    }

    /**
     * Must run before any connect method so operator gets set. A registration failure is logged
     * and swallowed, leaving the service binding in place.
     */
    public void bind(Context context) {
        Intent intent = new Intent(context, PosprinterService.class);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        IntentFilter filter_uconn = new IntentFilter();
        filter_uconn.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter_uconn.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        try {
            context.registerReceiver(usbReceiver, filter_uconn);
        } catch (Exception e) {
            LogUtil.e(TAG, "已注册广播 -> " + e);
        }
    }

    /**
     * Unregistering, unbinding and disconnecting share one try, so an exception in an earlier step
     * skips the later ones. The disconnect still works after unbinding because operator keeps its
     * old reference.
     */
    public void unBind(Context context) {
        try {
            context.unregisterReceiver(usbReceiver);
            context.unbindService(conn);
            if (isConnected()) {
                disconnectCurrentPort(new XlabelDisConnectListener() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e(TAG, "断开连接成功");
                    }

                    @Override
                    public void onFailure() {
                        LogUtil.e(TAG, "断开连接失败");
                    }
                });
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Derived only from portType, which the connect callbacks, doConnectFailure, resetStatus,
     * setPortType and a service disconnect update; the printer itself is not queried.
     */
    public boolean isConnected() {
        return portType != PosPrinterDev.PortType.Unknown;
    }

    /**
     * Clears only portType; the remembered IP, Bluetooth name and address, and printMode keep
     * their values.
     */
    public void resetStatus() {
        portType = PosPrinterDev.PortType.Unknown;
    }

    public IMyBinder getOperator() {
        return operator;
    }


    /**
     * onServiceDisconnected marks the port Unknown but leaves operator pointing at the old binder.
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            operator = (IMyBinder) service;

            LogUtil.e(TAG, "connected packageName -> " + name.getPackageName() + ", class -> " + name.getClassName());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.e(TAG, "disconnected packageName -> " + name.getPackageName() + ", class -> " + name.getClassName());
            portType = PosPrinterDev.PortType.Unknown;
        }
    };

    /**
     * Band height in pixel rows used by cutBitmap for USB output.
     */
    private final int CUT_HEIGHT = 20;

    /**
     * 切割bitmap
     *
     * @param bitmap
     * @return
     */
    public List<Bitmap> cutBitmap(Bitmap bitmap) {
        // Only a USB port gets slicing; any other port type returns the whole bitmap as a
        // one-element list. Example: height 45 leaves remainder 5, so cutCount is 3, with bands
        // starting at y 0, 20 and 40 and heights 20, 20 and 5.
        List<Bitmap> list = new ArrayList<>();
        if (portType == PosPrinterDev.PortType.USB) {
            int wsize = bitmap.getWidth();
            int hsize = bitmap.getHeight();
            int c = hsize % CUT_HEIGHT;
            boolean isAll = c == 0; //是否能被整除
            int cutCount = c == 0 ? (hsize / CUT_HEIGHT) : (hsize / CUT_HEIGHT + 1);
            Bitmap bitmap1;
            for (int i = 0; i < cutCount; i++) {
                if (isAll) {
                    //如果可以整除
                    bitmap1 = Bitmap.createBitmap(bitmap, 0, i * CUT_HEIGHT, wsize, CUT_HEIGHT);
                } else {
                    //如果不可被整除，则进行不同情况的处理
                    if (i == cutCount - 1) {
                        //处理最后一块
                        bitmap1 = Bitmap.createBitmap(bitmap, 0, i * CUT_HEIGHT, wsize, Math.abs(hsize - i * CUT_HEIGHT));
                    } else {
                        bitmap1 = Bitmap.createBitmap(bitmap, 0, i * CUT_HEIGHT, wsize, CUT_HEIGHT);
                    }
                }
                list.add(bitmap1);
            }
        } else {
            list.add(bitmap);
        }
        return list;
    }

    /**
     * The listener hears of success before the status is published. With a React context the bean
     * is emitted as JSON on connect_status, an EventBus event follows, and any pending bean is
     * dropped; otherwise the bean waits in currentConnectBean for getConnectBean.
     */
    private void doConnectSuccess(String connectName, String connectType, XlabelConnectListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }

        LogUtil.e(TAG, "连接成功");
        final ConnectBean connectBean = new ConnectBean();
        connectBean.setConnect(true);
        connectBean.setConnectName(connectName);
        connectBean.setConnectType(connectType);
        final ReactContext reactContext = MainApplication.getReactContext();
        if (reactContext == null) {
            currentConnectBean = connectBean;
        } else {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("connect_status", JSON.toJSONString(connectBean));

            EventBus.getDefault().post(new DeviceConnectChangeEvent());

            currentConnectBean = null;
        }
    }

    /**
     * portType is reset first so isConnected is already false when the listener runs. The
     * published bean has connect false with empty name and type; disconnectCurrentPort reuses this
     * with a null listener to announce a deliberate disconnect.
     */
    private void doConnectFailure(XlabelConnectListener listener) {
        portType = PosPrinterDev.PortType.Unknown;
        if (listener != null) {
            listener.onFailure();
        }

        final ConnectBean connectBean = new ConnectBean();
        connectBean.setConnect(false);
        connectBean.setConnectName("");
        connectBean.setConnectType("");
        final ReactContext reactContext = MainApplication.getReactContext();
        if (reactContext == null) {
            currentConnectBean = connectBean;
        } else {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("connect_status", JSON.toJSONString(connectBean));

            EventBus.getDefault().post(new DeviceConnectChangeEvent());

            currentConnectBean = null;
        }
    }

    /**
     * 断开当前的打印机连接
     */
    public void disconnectCurrentPort(XlabelDisConnectListener disConnectListener) {
        // With no binder neither callback of disConnectListener fires. Only a successful
        // disconnect resets port state and printMode and publishes the disconnected status; on
        // failure portType keeps its previous value.
        if (operator != null) {
            operator.DisconnectCurrentPort(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    doConnectFailure(null);
                    printMode = -1;
                    if (disConnectListener != null) {
                        disConnectListener.onSuccess();
                    }
                }

                @Override
                public void OnFailed() {
                    if (disConnectListener != null) {
                        disConnectListener.onFailure();
                    }
                }
            });
        }
    }

    //==== 网络连接 =====//
    private String connectedIpAddress = null;

    /**
     * True only while the active port is Ethernet.
     */
    public boolean isIpAddressConnected() {
        return portType == PosPrinterDev.PortType.Ethernet;
    }

    /**
     * Returns the address only while Ethernet is active; connectedIpAddress itself survives a
     * disconnect and testConnected reconnects to it.
     */
    public String getConnectedIpAddress() {
        if (portType == PosPrinterDev.PortType.Ethernet) {
            return connectedIpAddress;
        } else {
            return "";
        }
    }

    public boolean isUsbConnected() {
        return portType == PosPrinterDev.PortType.USB;
    }

    /**
     * 根据ip连接打印机
     *
     * @param ip
     */
    public void connectByNet(final String ip, XlabelConnectListener connectListener) {
        // The port number is fixed. On success portType and the address are set before
        // doConnectSuccess, so listeners already see the Ethernet state; the reported connect type
        // is "wifi".
        if (operator != null) {
            operator.ConnectNetPort(ip, 9100, new TaskCallback() {

                @Override
                public void OnSucceed() {
                    portType = PosPrinterDev.PortType.Ethernet;
                    connectedIpAddress = ip;

                    doConnectSuccess(connectedIpAddress, "wifi", connectListener);
                }

                @Override
                public void OnFailed() {
                    doConnectFailure(connectListener);
                }
            }, null);
        }
    }

    //==== USB方式连接===//

    private final String ACTION_USB_PERMISSION = "com.lanlatra.printer.USB_PERMISSION";
    //打印机相关usb对象
    private UsbManager usbManager;
    //调用者的上下文对象
    private Context usbContext = null;
    private UsbDevice usbDevice = null;
    private Handler usbHandler = null;
    private Runnable usbRunnable = null;
    /**
     * Counts runs of the permission poll in tryConnectUsbDevice; reset to 0 for each new attempt.
     */
    private int isToReqPermission = 0;

    /**
     * Returns false only when no matching printer is attached. True means an attempt started, not
     * that it succeeded; the outcome reaches listener later, and only if permission is granted in
     * time.
     */
    public boolean connectByUSB(Context context, XlabelConnectListener listener) {
        usbDevice = getUsbPathNames(context);
        if (usbDevice == null) {
            return false;
        } else {
            this.usbContext = context;
            tryConnectUsbDevice(listener);
            return true;
        }
    }

    /**
     * On attach, connects only while nothing is connected and with no listener, so the result is
     * visible only through the published status. On detach, disconnects only if the current port
     * is USB, without checking which device was removed.
     */
    private BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                //USB连接
                if (portType == PosPrinterDev.PortType.Unknown) {
                    usbDevice = getUsbPathNames(context);
                    if (usbDevice != null) {
                        usbContext = context;
                        tryConnectUsbDevice(null);
                    } else {
                        LogUtil.e(TAG, "不是打印机连接");
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                LogUtil.e(TAG, "USB断开连接");
                if (portType == PosPrinterDev.PortType.USB) {
                    disconnectCurrentPort(null);
                }
            }
        }
    };

    /**
     * Polls for permission on a Handler tied to the calling thread's Looper. The first run without
     * permission requests it once; runs while the counter is 0 to 5 reschedule after 500 ms, so
     * six retries (about three seconds) follow the first run, after which the attempt stops
     * without calling listener.
     */
    private void tryConnectUsbDevice(XlabelConnectListener listener) {
        usbHandler = new Handler();
        isToReqPermission = 0;
        usbRunnable = new Runnable() {
            @Override
            public void run() {
                if (usbManager.hasPermission(usbDevice)) {
                    connectUsbDevice(usbContext, listener);
                } else {
                    if (isToReqPermission == 0) {
                        // The PendingIntent broadcasts ACTION_USB_PERMISSION, which usbReceiver is
                        // not registered for, so a grant is noticed only by this polling.
                        PendingIntent pi = PendingIntent.getBroadcast(usbContext, 0,
                                new Intent(ACTION_USB_PERMISSION), 0);
                        usbManager.requestPermission(usbDevice, pi);
                    }
                    if (isToReqPermission <= 5) {
                        usbHandler.postDelayed(usbRunnable, 500);
                    }
                }
                isToReqPermission++;
            }
        };
        usbHandler.post(usbRunnable);
    }

    /**
     * 连接usb
     *
     * @param context
     */
    private void connectUsbDevice(Context context, XlabelConnectListener listener) {
        // Success clears usbContext and usbRunnable but keeps usbDevice, whose device name becomes
        // the reported connect name.
        if (operator != null) {
            operator.ConnectUsbPort(context, usbDevice.getDeviceName(), new TaskCallback() {
                @Override
                public void OnSucceed() {
                    portType = PosPrinterDev.PortType.USB;
                    usbContext = null;
                    usbRunnable = null;

                    doConnectSuccess(usbDevice.getDeviceName(), "usb", listener);
                }

                @Override
                public void OnFailed() {
                    doConnectFailure(listener);
                }
            });
        }
    }

    /**
     * Also caches the UsbManager that tryConnectUsbDevice uses, so it must run before any
     * permission poll. Returns the first device having an interface of printer class and subclass
     * 1 whose vendor ID appears in checkUsbVid; among several matches, the device map's iteration
     * order decides.
     */
    private UsbDevice getUsbPathNames(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> usbDeviceList = usbManager.getDeviceList();
        for (UsbDevice usbDevice : usbDeviceList.values()) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER
                        && usbDevice.getInterface(i).getInterfaceSubclass() == 1
                        && checkUsbVid(usbDevice)) {
                    return usbDevice;
                }
            }
        }
        return null;
    }

    /**
     * The loop bound is the literal 11, equal to the array's length, so an entry added past the
     * eleventh would not be checked.
     */
    private boolean checkUsbVid(final UsbDevice usbDev) {
        final int[] vidList = {0x067B, 0x0416, 0x1CBE, 0x0483, 0x1FC9, 0x03eb, 0x2D37, 0x04B8, 0x5720, 0x6868, 0x2D84};
        final int vid = usbDev.getVendorId();
        for (int i = 0; i < 11; i++) {
            if (vid == vidList[i]) {
                return true;
            }
        }
        return false;
    }


    //=== 蓝牙连接相关 ===//
    private String connectedBleName = null;
    private String connectedBleAddress = null;

    /**
     * True only while the active port is Bluetooth.
     */
    public boolean isBleDeviceConnected() {
        return portType == PosPrinterDev.PortType.Bluetooth;
    }

    /**
     * Both getters return an empty string unless Bluetooth is the active port.
     */
    public String getConnectedBleName() {
        if (portType == PosPrinterDev.PortType.Bluetooth) {
            return connectedBleName;
        } else {
            return "";
        }
    }

    public String getConnectBleAddress() {
        if (portType == PosPrinterDev.PortType.Bluetooth) {
            return connectedBleAddress;
        } else {
            return "";
        }
    }

    public void setConnectedBleName(String bleName) {
        this.connectedBleName = bleName;
    }

    public void setConnectedBleAddress(String connectedBleAddress) {
        this.connectedBleAddress = connectedBleAddress;
    }

    /**
     * These setters change state without connecting; setPortType alone can make isConnected true
     * with no link established.
     */
    public void setPortType(PosPrinterDev.PortType portType) {
        this.portType = portType;
    }

    /**
     * 连接蓝牙
     *
     * @param address
     * @param context
     */
    public void connectByBle(final String address, final String bleName, final Context context, XlabelConnectListener listener) {
        LogUtil.e(TAG, "蓝牙地址：" + address);
        // On success, portType, name and address are updated before doConnectSuccess, then the
        // device is saved under the Hawk key connectBt. Example: address AA:BB:CC:DD:EE:FF with
        // name P1 gives suffix -EEFF, so P1-EEFF is stored; a name already containing -EEFF is
        // stored unchanged.
        if (operator != null) {
            operator.ConnectBtPort(address, context, new TaskCallback() {
                @Override
                public void OnSucceed() {
                    portType = PosPrinterDev.PortType.Bluetooth;
                    connectedBleName = bleName;
                    connectedBleAddress = address;


                    doConnectSuccess(connectedBleName, "bluetooth", listener);
                    // Needs at least two colon-separated parts; with fewer, macs.length - 2 is
                    // negative and the array access throws inside the success callback.
                    String[] macs = address.split(":");
                    String lastMac = "-" + macs[macs.length - 2] + macs[macs.length - 1];
                    //保存已连接的蓝牙设备，名称不含地址后缀时补上
                    if (TextUtils.isEmpty(connectedBleName) || !connectedBleName.contains(lastMac)) {
                        Hawk.put("connectBt", new ConnectedBean(connectedBleName + lastMac, connectedBleAddress));
                    } else {
                        Hawk.put("connectBt", new ConnectedBean(connectedBleName, connectedBleAddress));
                    }
                }

                @Override
                public void OnFailed() {
                    doConnectFailure(listener);
                }
            }, new StatusCallBack() {
                @Override
                public void onDsiconnect() {

                }
            });
        }
    }

    /**
     * 按照指定图片高度切割
     *
     * @param mBitmap
     * @return
     */
    public List<Bitmap> cutZPLBitmap(Bitmap mBitmap) {
        // Unlike cutBitmap, slices whatever the port type. Band height comes from the stored
        // device_dpi: 1 (the default when unset) gives 800 rows, 2 gives 600, and any other value
        // uses the full height, leaving one piece. Example: height 1900 at setting 1 yields bands
        // of 800, 800 and 300.
        List<Bitmap> list = new ArrayList<>();
        int wsize = mBitmap.getWidth();
        int hsize = mBitmap.getHeight();

        //指定高度切割
        int designCutHeight = hsize;
        int currentDpi = Hawk.get("device_dpi", 1);
        if (currentDpi == 1) {
            designCutHeight = 800;
        } else if (currentDpi == 2) {
            designCutHeight = 600;
        }

        boolean isAll = hsize % designCutHeight == 0; //是否能被整除
        int cutCount = isAll ? (hsize / designCutHeight) : (hsize / designCutHeight + 1);
        Bitmap bitmap;
        for (int i = 0; i < cutCount; i++) {
            if (isAll) {
                //如果可以整除
                bitmap = Bitmap.createBitmap(mBitmap, 0, i * designCutHeight, wsize, designCutHeight);
            } else {
                //如果不可被整除，则进行不同情况的处理
                if (i == cutCount - 1) {
                    //处理最后一块
                    bitmap = Bitmap.createBitmap(mBitmap, 0, i * designCutHeight, wsize, hsize - i * designCutHeight);
                } else {
                    bitmap = Bitmap.createBitmap(mBitmap, 0, i * designCutHeight, wsize, designCutHeight);
                }
            }
            list.add(bitmap);
        }

        return list;
    }

    /**
     * Builds a run of line-feed bytes (ASCII 10) whose count is the stored priter_after_set value,
     * default 8; a stored 0 gives an empty array and a negative value throws
     * NegativeArraySizeException.
     */
    public byte[] getPriterAfterLine() {
        int afterLineNumber = Hawk.get("priter_after_set", 8);
        byte[] lines = new byte[afterLineNumber];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = 10;
        }
        return lines;
    }

    /**
     * Returns -1 after construction or a successful disconnect until setPrintMode is called.
     */
    public int getPrintMode() {
        return printMode;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public BluetoothPrintParameterFilteringBean getBluetoothTemplateParameterFilteringBean() {
        return bluetoothPrintParameterFilteringBean;
    }

    public void setBluetoothTemplateParameterFilteringBean(BluetoothPrintParameterFilteringBean bluetoothPrintParameterFilteringBean) {
        this.bluetoothPrintParameterFilteringBean = bluetoothPrintParameterFilteringBean;
    }
}
