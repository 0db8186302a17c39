package com.lanlatra.xlabel.page.setting;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbManager;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 17: the legacy connection screen opens the Bluetooth and Wi-Fi screens and connects USB itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceConnectionTest {

    private MainApplication app;

    @Before
    public void setUp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        new JsBridge(app);
        PrinterPorts.bindPrinterService(app);
    }

    @After
    public void tearDown() {
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
    }

    @Test
    public void opensTheBluetoothAndWifiScreensInItsPlace() {
        DeviceConnectionActivity screen = open();
        screen.onBluetoothConnectionClick(null);
        assertEquals(BluetoothConnectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = open();
        screen.onNetworkConnectionClick(null);
        assertEquals(WifiConnectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void usbConnectsThePrinterPluggedInOrSaysItFailed() {
        DeviceConnectionActivity screen = open();
        screen.onUsBConnectionClick(null);
        idle();
        assertEquals(app.getString(R.string.tx_connection_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(
                PrinterPorts.usbDevice("/dev/bus/usb/001/002", 0x0416, UsbConstants.USB_CLASS_PRINTER), true);
        screen.onUsBConnectionClick(null);
        assertTrue(Wait.until(screen::isFinishing, 5000));
        assertTrue(XlabelPrintUtil.getInstance().isUsbConnected());
        assertEquals(app.getString(R.string.be_connected_successfully), ShadowToast.getTextOfLatestToast());
    }

    private DeviceConnectionActivity open() {
        return Robolectric.buildActivity(DeviceConnectionActivity.class, new Intent(app, DeviceConnectionActivity.class)).setup().get();
    }
}
