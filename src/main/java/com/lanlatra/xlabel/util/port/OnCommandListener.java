/*
 * Describes one printer command for PrinterPortUtils.query: the bytes to write, the checks that
 * decide whether it runs, and callbacks for the write and read outcomes. Only onWriteSendData and
 * onInstructionReadSuccess must be implemented. The rest default to logging, a Bluetooth port type
 * and the shared name-prefix check.
 */
package com.lanlatra.xlabel.util.port;

import android.util.Log;

import java.util.ArrayList;

import net.posprinter.utils.PosPrinterDev;

public interface OnCommandListener {


    //指令写入数据
    ArrayList<byte[]> onWriteSendData();

    /**
     * The default timeout value is 1500, and no listener in PrinterPortUtils overrides it.
     */
    default int onTimeoutTime() {
        return 1500;
    }

    default void onInstructionWriteSuccess() {
        Log.d("hzq", "指令写入成功");

    }

    default void onInstructionWriteFailure() {
        Log.d("hzq", "指令写入失败");
    }

    void onInstructionReadSuccess(byte[] bytes);

    default void onInstructionReadFailure() {
        Log.d("hzq", "指令读取失败");
    }

    /**
     * 判断已连接设备是否属于某个蓝牙名称前缀的设备
     *
     * @return true;接受数据 false;过滤数据
     */
    default boolean onBluetoothDevicePrefixFilter() {
        // query calls this only after confirming a connection; returning false makes query call
        // onExecutionInterruption and drop the command.
        return PrinterPortUtils.connectedBleNameMatching();
    }

    /**
     * The compression-support and printer-status queries override this to Unknown, and the other
     * listeners keep Bluetooth.
     */
    default PosPrinterDev.PortType onRestrictedPortTypeQuery() {
        return PosPrinterDev.PortType.Bluetooth;
    }

    /**
     * 执行中断回调
     */
    default void onExecutionInterruption() {

    }
}
