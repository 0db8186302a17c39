/*
 * Checks that XlabelPrintUtil reacts to USB attach and detach broadcasts on its own. A
 * printer-class device of a listed vendor connects once permission is granted, is reported to the
 * JS side as a connect_status event, and is dropped again when detached. Other devices are
 * ignored. setUp binds the printer service and keeps the UsbManager whose Robolectric shadow holds
 * the fake devices. tearDown disconnects and resets the shared XlabelPrintUtil singleton and idles
 * the main screen, so no connection leaks into the next test.
 */
package com.lanlatra.xlabel.util;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static com.lanlatra.xlabel.support.PrinterPorts.usbDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Wait;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A USB printer plugged in while no printer port is open connects by itself (XlabelPrintUtil's receiver). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class XlabelPrintUtilUsbTest {

    private MainApplication app;
    private JsBridge js;
    private UsbManager usb;

    @Before
    public void setUp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        js = new JsBridge(app);
        PrinterPorts.bindPrinterService(app);
        usb = app.getSystemService(UsbManager.class);
    }

    @After
    public void tearDown() {
        // XlabelPrintUtil.getInstance() is shared by all tests, so the port and status must be
        // cleared here or the next test could start connected.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
    }

    @Test
    public void aPrinterPluggedInIsConnectedOnceAllowedAndUnpluggingDisconnects() throws Exception {
        UsbDevice printer = usbDevice("/dev/bus/usb/001/002", 0x0483, UsbConstants.USB_CLASS_PRINTER);
        // The device is added without permission (false), so the attach broadcast alone must leave
        // the printer unconnected, as the assertFalse below checks.
        shadowOf(usb).addOrUpdateUsbDevice(printer, false);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        idle();
        assertFalse(XlabelPrintUtil.getInstance().isConnected());

        usb.grantPermission(printer); // the user allows it; the app looks again every 500 ms
        // Advancing the main looper's clock by that interval runs the pending retry, which now
        // sees the permission. The connect itself is then awaited for up to 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Wait.until(() -> XlabelPrintUtil.getInstance().isUsbConnected(), 5000));
        assertEquals("connect_status", js.events().get(0).name());
        // connectName is the device path given to usbDevice(), and connectType marks the USB port.
        assertEquals("{\"connect\":true,\"connectName\":\"/dev/bus/usb/001/002\",\"connectType\":\"usb\",\"isConnect\":true}", js.events().get(0).data());

        shadowOf(usb).removeUsbDevice(printer);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, printer));
        // The detach is reported as a second event, so waiting for two events also waits for the
        // disconnect to finish.
        assertTrue(Wait.until(() -> js.events().size() == 2, 5000));
        assertFalse(XlabelPrintUtil.getInstance().isConnected());
        assertTrue(((String) js.events().get(1).data()).contains("\"connect\":false"));
    }

    @Test
    public void onlyAPrinterClassDeviceOfAListedVendorIsTaken() throws Exception {
        // Both devices already have permission, so only class and vendor can keep them out. This
        // one has the vendor of the first test but is mass storage, and the next is a printer of
        // vendor 0x1234.
        shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/003", 0x0483, UsbConstants.USB_CLASS_MASS_STORAGE), true);
        shadowOf(usb).addOrUpdateUsbDevice(usbDevice("/dev/bus/usb/001/004", 0x1234, UsbConstants.USB_CLASS_PRINTER), true);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        // Four seconds of looper time span several 500 ms retries, so a late connection would show
        // up as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Wait.until gives false here only if no connection appears within 500 ms.
        assertFalse(Wait.until(() -> XlabelPrintUtil.getInstance().isConnected(), 500));
        assertTrue(js.events().isEmpty());
    }
}
