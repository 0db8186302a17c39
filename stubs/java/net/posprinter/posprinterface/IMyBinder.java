// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.posprinterface;

import android.content.Context;

/**
 * What PosprinterService hands out when bound: one printer port at a time (TCP, Bluetooth SPP or
 * USB), written to in order and read back through ReadByteDataStorageUtils.
 */
public interface IMyBinder {
    void ConnectNetPort(String ip, int port, TaskCallback callback, NetDisconnectCallback disconnectCallback);

    void ConnectBtPort(String bluetoothAddress, Context context, TaskCallback callback, StatusCallBack statusCallBack);

    void ConnectUsbPort(Context context, String usbDeviceName, TaskCallback callback);

    void DisconnectCurrentPort(TaskCallback callback);

    void WriteSendData(TaskCallback callback, ProcessData processData);

    /** The printer's latest reply, or null when none came since the last call; never blocks. */
    byte[] readPrintResponseData();
}
