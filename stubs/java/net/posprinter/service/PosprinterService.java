// Stand-in for the printer vendor SDK (net.posprinter), which no registry serves: written from its callers in the app.
package net.posprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.posprinter.asynncTask.PosPortInputStreamReadThread;
import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.NetDisconnectCallback;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.StatusCallBack;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.ReadByteDataStorageUtils;

/**
 * The printer service the app binds to (XlabelPrintUtil.bind). Its binder keeps one port open at
 * a time: a TCP socket, a Bluetooth SPP socket or a USB printer interface.
 *
 * Setting: the system properties {@code posprinter.host} and {@code posprinter.port}, when set,
 * replace the host and port that ConnectNetPort is given (the app always passes 9100), so that a
 * run or test can point the app at a printer stand-in on this machine.
 */
public class PosprinterService extends Service {

    private final PosprinterBinder binder = new PosprinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.DisconnectCurrentPort(null);
        super.onDestroy();
    }

    /**
     * All port work (connect, write, disconnect) runs in call order on one worker thread, so no
     * caller is blocked; every TaskCallback and StatusCallBack is delivered on the main looper.
     * The read thread only holds weak references, so the open socket, streams and USB connection
     * are held here.
     */
    public static class PosprinterBinder extends Binder implements IMyBinder {
        private static final String TAG = "PosprinterService";
        /** Serial Port Profile, the RFCOMM service of Bluetooth printers. */
        private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        private static final int CONNECT_TIMEOUT_MS = 5000;
        private static final int USB_TIMEOUT_MS = 3000;
        private static final int USB_CHUNK = 16384;

        private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "posprinter-port");
            thread.setDaemon(true);
            return thread;
        });
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private Socket socket;
        private BluetoothSocket bluetoothSocket;
        private InputStream inputStream;
        private OutputStream outputStream;
        private UsbDeviceConnection usbConnection;
        private UsbInterface usbInterface;
        private UsbEndpoint usbOut;
        private UsbEndpoint usbIn;
        private PosPortInputStreamReadThread readThread;

        private void post(Runnable runnable) {
            mainHandler.post(runnable);
        }

        private void succeed(TaskCallback callback) {
            if (callback != null) post(callback::OnSucceed);
        }

        private void fail(TaskCallback callback) {
            if (callback != null) post(callback::OnFailed);
        }

        @Override
        public void ConnectNetPort(String ip, int port, TaskCallback callback, NetDisconnectCallback disconnectCallback) {
            worker.execute(() -> {
                closePort();
                String host = System.getProperty("posprinter.host", ip);
                int targetPort = Integer.getInteger("posprinter.port", port);
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(host, targetPort), CONNECT_TIMEOUT_MS);
                    s.setTcpNoDelay(true);
                    socket = s;
                    inputStream = s.getInputStream();
                    outputStream = s.getOutputStream();
                    startReading(inputStream, () -> {
                        if (disconnectCallback != null) post(disconnectCallback::onDisconnectCallback);
                    });
                    Log.i(TAG, "connected to " + host + ":" + targetPort);
                    succeed(callback);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "net connect " + host + ":" + targetPort + " failed: " + e);
                    closeQuietly(s);
                    closePort();
                    fail(callback);
                }
            });
        }

        @Override
        public void ConnectBtPort(String bluetoothAddress, Context context, TaskCallback callback, StatusCallBack statusCallBack) {
            worker.execute(() -> {
                closePort();
                BluetoothSocket s = null;
                try {
                    BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                    BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
                    if (adapter == null) {
                        throw new IOException("no Bluetooth adapter");
                    }
                    adapter.cancelDiscovery();
                    s = adapter.getRemoteDevice(bluetoothAddress).createRfcommSocketToServiceRecord(SPP_UUID);
                    s.connect();
                    bluetoothSocket = s;
                    inputStream = s.getInputStream();
                    outputStream = s.getOutputStream();
                    startReading(inputStream, () -> {
                        if (statusCallBack != null) post(statusCallBack::onDsiconnect);
                    });
                    succeed(callback);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "bluetooth connect " + bluetoothAddress + " failed: " + e);
                    closeQuietly(s);
                    closePort();
                    fail(callback);
                }
            });
        }

        @Override
        public void ConnectUsbPort(Context context, String usbDeviceName, TaskCallback callback) {
            worker.execute(() -> {
                closePort();
                try {
                    UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
                    UsbDevice device = manager == null ? null : manager.getDeviceList().get(usbDeviceName);
                    if (device == null) {
                        throw new IOException("no USB device " + usbDeviceName);
                    }
                    // the printer-class interface, else the first with a bulk OUT endpoint
                    UsbInterface chosen = null;
                    for (int i = 0; i < device.getInterfaceCount() && chosen == null; i++) {
                        if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER
                                && bulkEndpoint(device.getInterface(i), UsbConstants.USB_DIR_OUT) != null) {
                            chosen = device.getInterface(i);
                        }
                    }
                    for (int i = 0; i < device.getInterfaceCount() && chosen == null; i++) {
                        if (bulkEndpoint(device.getInterface(i), UsbConstants.USB_DIR_OUT) != null) {
                            chosen = device.getInterface(i);
                        }
                    }
                    if (chosen == null) {
                        throw new IOException("no bulk OUT endpoint on " + usbDeviceName);
                    }
                    UsbDeviceConnection connection = manager.openDevice(device);
                    if (connection == null) {
                        throw new IOException("cannot open " + usbDeviceName);
                    }
                    if (!connection.claimInterface(chosen, true)) {
                        connection.close();
                        throw new IOException("cannot claim the interface of " + usbDeviceName);
                    }
                    usbConnection = connection;
                    usbInterface = chosen;
                    usbOut = bulkEndpoint(chosen, UsbConstants.USB_DIR_OUT);
                    usbIn = bulkEndpoint(chosen, UsbConstants.USB_DIR_IN);
                    if (usbIn != null) {
                        ReadByteDataStorageUtils.INSTANCE.clear();
                        readThread = new PosPortInputStreamReadThread(usbConnection, usbIn);
                        readThread.setDaemon(true);
                        readThread.start();
                    }
                    succeed(callback);
                } catch (IOException | RuntimeException e) {
                    Log.e(TAG, "usb connect " + usbDeviceName + " failed: " + e);
                    closePort();
                    fail(callback);
                }
            });
        }

        @Override
        public void DisconnectCurrentPort(TaskCallback callback) {
            worker.execute(() -> {
                boolean open = socket != null || bluetoothSocket != null || usbConnection != null;
                closePort();
                if (open) {
                    succeed(callback);
                } else {
                    fail(callback);
                }
            });
        }

        @Override
        public void WriteSendData(TaskCallback callback, ProcessData processData) {
            worker.execute(() -> {
                try {
                    if (outputStream == null && usbConnection == null) {
                        throw new IOException("no printer port is open");
                    }
                    List<byte[]> blocks = processData.processDataBeforeSend();
                    if (blocks != null) {
                        for (byte[] block : blocks) {
                            if (block != null && block.length > 0) {
                                write(block);
                            }
                        }
                    }
                    if (outputStream != null) {
                        outputStream.flush();
                    }
                    succeed(callback);
                } catch (Exception e) {
                    Log.e(TAG, "write failed: " + e);
                    fail(callback);
                }
            });
        }

        @Override
        public byte[] readPrintResponseData() {
            return ReadByteDataStorageUtils.INSTANCE.getByteData();
        }

        private void write(byte[] block) throws IOException {
            if (outputStream != null) {
                outputStream.write(block);
                return;
            }
            for (int offset = 0; offset < block.length; ) {
                int length = Math.min(USB_CHUNK, block.length - offset);
                int sent = usbConnection.bulkTransfer(usbOut, block, offset, length, USB_TIMEOUT_MS);
                if (sent <= 0) {
                    throw new IOException("USB bulk transfer failed: " + sent);
                }
                offset += sent;
            }
        }

        /** Starts the read thread; the link-lost callback is passed on only for the port still open. */
        private void startReading(InputStream in, Runnable onLinkLost) {
            ReadByteDataStorageUtils.INSTANCE.clear();
            final PosPortInputStreamReadThread[] self = new PosPortInputStreamReadThread[1];
            self[0] = new PosPortInputStreamReadThread(in, () -> worker.execute(() -> {
                if (readThread == self[0]) {
                    onLinkLost.run();
                }
            }));
            readThread = self[0];
            readThread.setDaemon(true);
            readThread.start();
        }

        private static UsbEndpoint bulkEndpoint(UsbInterface usbInterface, int direction) {
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(i);
                if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                    return endpoint;
                }
            }
            return null;
        }

        /** Closes whichever port is open; runs on the worker thread. */
        private void closePort() {
            PosPortInputStreamReadThread thread = readThread;
            readThread = null;
            if (thread != null) {
                thread.close();
            }
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            closeQuietly(socket);
            closeQuietly(bluetoothSocket);
            if (usbConnection != null) {
                if (usbInterface != null) {
                    usbConnection.releaseInterface(usbInterface);
                }
                usbConnection.close();
            }
            socket = null;
            bluetoothSocket = null;
            inputStream = null;
            outputStream = null;
            usbConnection = null;
            usbInterface = null;
            usbOut = null;
            usbIn = null;
        }

        private static void closeQuietly(java.io.Closeable closeable) {
            if (closeable == null) return;
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w(TAG, "close: " + e);
            }
        }
    }
}
