/*
 * Checks DeviceInfoModule's battery and print-mode queries, sent through a JsBridge made on the
 * application without starting MainScreen. connectBluetooth opens a Bluetooth link to the
 * PrinterStandIn through XlabelPrintUtil and clears the events it produced, so each test sees only
 * the events its own calls cause. One more test reaches the printer over the network connection
 * instead, to show that battery and print-mode queries are skipped for that printer while the
 * compression query still goes out. tearDown disconnects and resets the shared XlabelPrintUtil
 * singleton.
 */
package com.lanlatra.xlabel.route;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.support.FakeCatalystInstance.Event;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.support.PrinterPorts.BluetoothPrinter;
import com.lanlatra.xlabel.support.RecordingPromise;
import com.lanlatra.xlabel.util.UseZipUtil;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothConstant;
import com.lanlatra.xlabel.util.port.PrinterPortUtils;

import net.posprinter.standin.PrinterStandIn;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The JS side asks the connected printer for its battery level and print mode, and sets the mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeviceInfoModuleTest {

    private MainApplication app;
    private JsBridge js;
    private PrinterStandIn printer;
    private BluetoothPrinter bluetoothPrinter;

    @Before
    public void setUp() throws Exception {
        printer = new PrinterStandIn(0, null);
        printer.start();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        js = new JsBridge(app);
        PrinterPorts.bindPrinterService(app);
    }

    @After
    public void tearDown() throws Exception {
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
        if (bluetoothPrinter != null) bluetoothPrinter.close();
        printer.stop();
    }

    @Test
    public void checkDeviceBatteryInfoEmitsTheLevelThePrinterReports() throws Throwable {
        connectBluetooth("P203A-4455");
        // The level is set after the connect, so the query sent below is what reports 7.
        printer.setBatteryLevel(7);

        js.call("DeviceInfoModule", "checkDeviceBatteryInfo");

        assertTrue(Wait.until(() -> !js.events().isEmpty(), 5000));
        assertEquals(new Event("device_battery_info", "{\"batteryInfo\":7}").toString(), js.events().get(0).toString());
        // The battery query is the only thing the printer received.
        assertArrayEquals(BluetoothConstant.BATTERY_LEVEL_QUERY, printer.receivedBytes());
        // The wait result is ignored; the next line fails if no low-battery toast has shown by
        // then.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertEquals(app.getString(com.lanlatra.xlabel.R.string.printer_low_battery_reminder), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrintModeSetIsTheOneThePrinterReports() throws Throwable {
        connectBluetooth("X1-4455");

        js.call("DeviceInfoModule", "setDevicePrintMode", 1);
        RecordingPromise ticket = js.promise;
        assertTrue(Wait.until(() -> ticket.settled, 5000));
        assertEquals(true, ticket.value);
        // Setting mode 1 must switch the printer into ticket mode before the mode is read back.
        assertTrue(Wait.until(printer::isTicketMode, 2000));
        js.call("DeviceInfoModule", "getDevicePrintMode");
        assertTrue(Wait.until(() -> js.events().size() == 1, 5000));
        assertEquals("{\"printMode\":1}", js.events().get(0).data()); // ESC v answered: ticket mode

        js.call("DeviceInfoModule", "setDevicePrintMode", 0);
        RecordingPromise label = js.promise;
        assertTrue(Wait.until(() -> label.settled, 5000));
        assertTrue(Wait.until(() -> !printer.isTicketMode(), 2000));
        js.call("DeviceInfoModule", "getDevicePrintMode");
        assertTrue(Wait.until(() -> js.events().size() == 2, 5000));
        assertEquals("{\"printMode\":0}", js.events().get(1).data()); // no answer: label mode
        // XlabelPrintUtil keeps the mode the printer last reported.
        assertEquals(0, XlabelPrintUtil.getInstance().getPrintMode());

        byte[] sent = printer.receivedBytes();
        // Only the start is compared: the first bytes sent are the small-ticket mode command, with
        // other commands after it.
        assertArrayEquals(BluetoothConstant.SET_DEVICE_PRINT_MODE_SMALL_TICKET, Arrays.copyOf(sent, BluetoothConstant.SET_DEVICE_PRINT_MODE_SMALL_TICKET.length));
    }

    @Test
    public void onlyTheListedModelsAreQueriedButAnyPrinterForCompression() throws Throwable {
        printer.setCompressionSupported(true);
        // These properties point the net connection at the PrinterStandIn; they are cleared in
        // finally so later tests are not redirected.
        System.setProperty("posprinter.host", "127.0.0.1");
        System.setProperty("posprinter.port", String.valueOf(printer.port()));
        try {
            XlabelPrintUtil.getInstance().connectByNet("192.0.2.7", null);
            assertTrue(Wait.until(() -> XlabelPrintUtil.getInstance().isIpAddressConnected(), 5000));
        } finally {
            System.clearProperty("posprinter.host");
            System.clearProperty("posprinter.port");
        }
        // Dropped so that only the events from the two calls below are left.
        js.events().clear();

        js.call("DeviceInfoModule", "checkDeviceBatteryInfo");
        js.call("DeviceInfoModule", "getDevicePrintMode");
        // Only one event arrives: the battery call emits nothing, and the print mode is reported
        // as -1.
        assertEquals(List.of(new Event("device_print_mode", "{\"printMode\":-1}").toString()), List.of(js.events().get(0).toString()));

        // -1 makes noCheck() true until the printer's answer arrives.
        UseZipUtil.getInstance().setUseZip(-1);
        PrinterPortUtils.getCompressedPrintingSupportsInfo();
        assertTrue(Wait.until(() -> !UseZipUtil.getInstance().noCheck(), 5000));
        assertTrue(UseZipUtil.getInstance().useZip());
        // The compression query is all the printer received, so neither of the two earlier calls
        // sent anything.
        assertArrayEquals(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING, printer.receivedBytes());
    }

    private void connectBluetooth(String name) throws Exception {
        bluetoothPrinter = new BluetoothPrinter(printer.port());
        XlabelPrintUtil.getInstance().connectByBle("00:11:22:33:44:55", name, app, null);
        // Waits for the link before the events of the connect are cleared.
        assertTrue(Wait.until(() -> XlabelPrintUtil.getInstance().isBleDeviceConnected(), 5000));
        js.events().clear();
    }
}
