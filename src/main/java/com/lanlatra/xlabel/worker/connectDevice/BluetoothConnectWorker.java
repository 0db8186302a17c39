/*
 * Connects to a printer over Bluetooth. params[0] must hold the device address, and params[1] is
 * passed on as the second argument of connectByBle. An empty address is reported at once.
 * Otherwise any running discovery is stopped and the connection is started with the shared
 * connectListener.
 */
package com.lanlatra.xlabel.worker.connectDevice;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

/**
 * 连接蓝牙设备
 */
public class BluetoothConnectWorker extends ConnectDeviceV2P.Presenter {
    @Override
    public void connect(Context context, String... params) {
        //查看是否为空
        if (StringUtil.isEmpty(params[0])){
            v.connectFailure("设备的蓝牙地址不能为空");
        } else {
            //判断是否处于扫描状态
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // Android advises cancelling discovery before connecting, because an active scan slows
            // the connection attempt.
            if (bluetoothAdapter.isDiscovering()){
                bluetoothAdapter.cancelDiscovery();
            }
            //连接设备
            UseZipUtil.getInstance().setUseZip(-1);
            // The zip setting is reset to -1 before each connection, as the USB and Wi-Fi workers
            // also do. The params array needs at least two elements, or reading params[1] throws.
            XlabelPrintUtil.getInstance().connectByBle(params[0],params[1], context, connectListener);
        }
    }
}
