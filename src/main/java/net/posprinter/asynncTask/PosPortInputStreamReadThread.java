/*
 * Runs a background loop that reads bytes from either an InputStream or a USB bulk endpoint and
 * appends each chunk to the shared ReadByteDataStorageUtils.INSTANCE store. Both sources are held
 * only by weak references, and the stream branch wins whenever a stream reference exists. The loop
 * ends in one of three ways: close() clears the start flag, the referenced source is found gone or
 * closed, or an IOException or interrupt occurs. Only that last path calls the disconnect
 * callback, then close(), and then clears the store. Callers construct the thread, call start(),
 * and call close() to stop it.
 */
package net.posprinter.asynncTask;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import net.posprinter.posprinterface.NetDisconnectCallback;
import net.posprinter.utils.ReadByteDataStorageUtils;

public class PosPortInputStreamReadThread extends Thread {
    private static final String TAG = "portReadThread";
    /**
     * Volatile so that close() on another thread is seen by run() when it next checks the loop
     * condition.
     */
    private volatile boolean start = true;
    /**
     * Weak so this thread does not keep the connection, endpoint or stream alive, and volatile
     * because close() nulls these fields from another thread.
     */
    private volatile WeakReference<UsbDeviceConnection> usbDeviceConnectionWeakReference;
    private volatile WeakReference<UsbEndpoint> usbInterfaceWeakReference;
    private volatile WeakReference<InputStream> inputStreamWeakReference;
    /**
     * Set only by the three-argument constructor; in the other cases it stays null and disconnects
     * are not reported.
     */
    private NetDisconnectCallback netDisconnectCallback;

    /**
     * USB mode leaves the stream reference null, so run() takes the bulk-transfer branch.
     */
    public PosPortInputStreamReadThread(UsbDeviceConnection usbDeviceConnection,
                                        UsbEndpoint usbInterface) {
        super();
        usbDeviceConnectionWeakReference = new WeakReference<UsbDeviceConnection>(usbDeviceConnection);
        usbInterfaceWeakReference = new WeakReference<UsbEndpoint>(usbInterface);
    }

    public PosPortInputStreamReadThread(InputStream inputStream) {
        super();
        inputStreamWeakReference = new WeakReference<InputStream>(inputStream);
    }

    /**
     * The callback runs only when reading throws IOException, reaches the end of the stream or is
     * interrupted, never when a weak
     * reference is found empty.
     */
    public PosPortInputStreamReadThread(InputStream inputStream, NetDisconnectCallback netDisconnectCallback) {
        super();
        this.inputStreamWeakReference = new WeakReference<>(inputStream);
        this.netDisconnectCallback = netDisconnectCallback;
    }

    @Override
    public void run() {
        super.run();
        try {
            Log.e(TAG, "start read");
            while (start) {
                // Each volatile field is read once per pass, so a concurrent close() nulling a
                // field cannot break the null check and the later use.
                WeakReference<InputStream> streamRef = inputStreamWeakReference;
                WeakReference<UsbDeviceConnection> connectionRef = usbDeviceConnectionWeakReference;
                WeakReference<UsbEndpoint> endpointRef = usbInterfaceWeakReference;
                if (streamRef != null) {
                    InputStream inputStream = streamRef.get();
                    // If the stream was already collected, stored data is dropped and the loop
                    // exits without the callback.
                    if (inputStream == null) {
                        ReadByteDataStorageUtils.INSTANCE.clear();
                        Log.i(TAG, "inputStream or usbDeviceConnection is null");
                        break;
                    }

                    if (inputStream != null) {
                        // The InputStream.read method is a blocking method, meaning that it continues to wait until there is data available, an error occurs, or the end of the stream is reached
                        byte[] readBytes = new byte[1024];
                        // Reads up to 1024 bytes and returns the count, or -1 at end of stream.
                        int readBytesLength = inputStream.read(readBytes);
                        if (readBytesLength >= 0) {
                            // The copy is trimmed to the bytes actually read; for example, a
                            // result of 5 stores a 5-byte array, and a result of 0 stores an empty
                            // one.
                            ReadByteDataStorageUtils.INSTANCE.addByteData(Arrays.copyOf(readBytes, readBytesLength));
                            Log.i(TAG, "InputStream data received and put into the queue length: "+ Arrays.toString(readBytes));
                        } else {
                            Log.w(TAG, "No data length -> " + readBytesLength);
                            // A negative read result means the stream has ended and is handled
                            // as a disconnect.
                            throw new IOException("End of stream reached");
                        }
                    }
                } else if (endpointRef != null && connectionRef != null) {
                    UsbDeviceConnection usbDeviceConnection = connectionRef.get();
                    UsbEndpoint usbInterface = endpointRef.get();
                    // A descriptor of -1 means the connection is closed, which exits the loop
                    // without calling the callback.
                    if (usbDeviceConnection == null || usbInterface == null || usbDeviceConnection.getFileDescriptor() == -1) {
                        usbDeviceConnectionWeakReference = null;
                        usbInterfaceWeakReference = null;
                        ReadByteDataStorageUtils.INSTANCE.clear();
                        Log.i(TAG, "usbDeviceConnection is null");
                        break;
                    }

                    if (usbDeviceConnection != null) {
                        byte[] usbBytes = new byte[1024];
                        // The 1000 ms timeout keeps the loop returning to the start check;
                        // timeouts and errors give a result of zero or less and are skipped by the
                        // check below.
                        int readBytes = usbDeviceConnection.bulkTransfer(usbInterface, usbBytes, usbBytes.length, 1000);
                        Log.e(TAG, "usb readBytes -> " + readBytes);

                        if (readBytes > 0) {
                            Log.e(TAG, "USB data received and put into the queue length: " + Arrays.toString(usbBytes));

                            ReadByteDataStorageUtils.INSTANCE.addByteData(Arrays.copyOf(usbBytes, readBytes));
                        }
                    }
                }

                // An interrupt during this pause throws InterruptedException and takes the
                // disconnect path.
                Thread.sleep(100);
            }

            Log.e(TAG, "stop read");
        } catch (IOException | InterruptedException e) {
            // An exception occurred while reading the data, indicating that the data stream has been disconnected
            Log.e(TAG, "Error while reading data from socket: " + e.getMessage());
            if (netDisconnectCallback != null) {
                // The callback runs before close(), while the references are still set.
                netDisconnectCallback.onDisconnectCallback();
            }
            close();
            ReadByteDataStorageUtils.INSTANCE.clear();
        }
    }


    /**
     * Stops the loop and closes the stream if it is still reachable; the USB connection is not
     * closed, only its references are dropped. run() also calls this on error, and a repeated call
     * finds the fields null and only logs.
     */
    public void close() {
        start = false;

        try {
            if (inputStreamWeakReference != null) {
                InputStream inputStream = inputStreamWeakReference.get();
                if (inputStream != null) {
                    inputStream.close();
                }

                inputStreamWeakReference.clear();
                inputStreamWeakReference = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "PosPortInputStreamReadThread close " + e.getMessage());
        }

        try {
            if (usbDeviceConnectionWeakReference != null) {
                usbDeviceConnectionWeakReference.clear();
                usbDeviceConnectionWeakReference = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "PosPortInputStreamReadThread close " + e.getMessage());
        }


        try {
            if (usbInterfaceWeakReference != null) {
                usbInterfaceWeakReference.clear();
                usbInterfaceWeakReference = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "PosPortInputStreamReadThread close " + e.getMessage());
        }

        Log.e(TAG, "PosPortInputStreamReadThread close");
    }
}
