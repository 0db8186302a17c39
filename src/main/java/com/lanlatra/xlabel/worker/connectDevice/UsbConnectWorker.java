/*
 * Connects to a printer over USB through XlabelPrintUtil. If a USB port is already the current
 * port type, it only logs and makes no new attempt. Otherwise it starts a USB connection with the
 * shared connectListener, and reports NotUsbDevice text when that call returns false.
 */
package com.lanlatra.xlabel.worker.connectDevice;

import android.content.Context;
import android.util.Log;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import net.posprinter.utils.PosPrinterDev;

/**
 * 连接USB设备
 */
public class UsbConnectWorker extends ConnectDeviceV2P.Presenter {
    @Override
    public void connect(Context context, String... params) {
        //连接设备
        UseZipUtil.getInstance().setUseZip(-1);
        // On this branch no callback reaches v, so a caller waiting for a success or failure call
        // gets neither.
        if (XlabelPrintUtil.getInstance().getPortType() == PosPrinterDev.PortType.USB) {
            Log.e("UsbConnect", "正在连接着一个usb端口");
        } else {
            //连接打印机
            if (!XlabelPrintUtil.getInstance().connectByUSB(context, connectListener)) {
                // A false return from connectByUSB is turned into a failure here, with the message
                // read from the passed context.
                if (v != null)v.connectFailure(context.getResources().getString(R.string.NotUsbDevice));
            }
        }
    }
}
