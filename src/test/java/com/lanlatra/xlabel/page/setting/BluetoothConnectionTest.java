/*
 * Drives BluetoothConnectionActivity under Robolectric with the default adapter turned on.
 * ACTION_FOUND broadcasts add devices set up through their shadows, and the list must keep only
 * the classic one. Tapping that row must finish the screen after a connection, which is checked
 * twice: as events on the JsBridge and as the bytes the PrinterStandIn received. The helpers
 * device() and found() build and announce each device. setUp starts the PrinterStandIn and binds
 * the printer service, and tearDown disconnects the shared XlabelPrintUtil before the printers
 * close.
 */
package com.lanlatra.xlabel.page.setting;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.PrinterPorts.BluetoothPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothConstant;

import net.posprinter.standin.PrinterStandIn;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The native Bluetooth screen lists the printers found and connects to the one chosen (BluetoothConnectWorker). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BluetoothConnectionTest {

    private MainApplication app;
    private JsBridge js;
    private PrinterStandIn printer;
    /**
     * Assigned inside the test rather than in setUp, so tearDown closes it only when the test got
     * that far.
     */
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
        // XlabelPrintUtil is reached through getInstance(), so its port and status outlive the
        // test; they are cleared, and the main looper drained by idle(), before the printers are
        // closed.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
        if (bluetoothPrinter != null) bluetoothPrinter.close();
        printer.stop();
    }

    @Test
    public void listsTheClassicDevicesFoundAndConnectsToTheOneChosen() throws Exception {
        // Discovery is checked right after setup, so the adapter must be on and fine location
        // granted before the screen is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothConnectionActivity screen = Robolectric.buildActivity(BluetoothConnectionActivity.class,
                new Intent(app, BluetoothConnectionActivity.class)).setup().get();
        Taps.assertReachable(screen);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        // Both devices get the same BluetoothClass (see device()), so only the type differs; one
        // row left means the LE device was dropped.
        found(device("00:11:22:33:44:55", "X1", BluetoothDevice.DEVICE_TYPE_CLASSIC));
        found(device("00:11:22:33:44:66", "Band", BluetoothDevice.DEVICE_TYPE_LE));
        RecyclerView list = screen.findViewById(R.id.device_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row label is the name plus the address's last two bytes without the colon:
        // 00:11:22:33:44:55 gives X1-4455.
        assertEquals("X1-4455", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());

        // Made before the tap, on the PrinterStandIn's port, and kept in a field so tearDown can
        // close it even if an assertion below fails.
        bluetoothPrinter = new BluetoothPrinter(printer.port());
        Taps.tap(list.getChildAt(0));

        assertTrue(Wait.until(screen::isFinishing, 6000));
        // PortByteSendCoroutine.enqueueCommand queues each query from its own coroutine: they reach the printer in either order
        assertTrue(Wait.until(() -> js.events().size() == 3, 3000));
        // The connection event comes first; the battery and print mode answers may follow in
        // either order, so they are compared as a set, and the print mode payload is matched
        // wherever it lands.
        assertEquals("connect_status", js.events().get(0).name());
        assertEquals(Set.of("device_battery_info", "device_print_mode"), Set.of(js.events().get(1).name(), js.events().get(2).name()));
        assertTrue(js.events().stream().anyMatch(e -> e.name().equals("device_print_mode") && "{\"printMode\":0}".equals(e.data())));
        // The printer must have received exactly the two queries back to back, with nothing else,
        // in one order or the other.
        byte[] received = printer.receivedBytes();
        assertTrue(Arrays.equals(queries(BluetoothConstant.BATTERY_LEVEL_QUERY, BluetoothConstant.DEVICE_PRINT_MODE_QUERY), received)
                || Arrays.equals(queries(BluetoothConstant.DEVICE_PRINT_MODE_QUERY, BluetoothConstant.BATTERY_LEVEL_QUERY), received));
    }

    /**
     * Joins first then second into one array, the byte stream expected when the queries arrive in
     * that order.
     */
    private static byte[] queries(byte[] first, byte[] second) {
        ByteArrayOutputStream queries = new ByteArrayOutputStream();
        queries.writeBytes(first);
        queries.writeBytes(second);
        return queries.toByteArray();
    }

    /**
     * Returns the adapter's device for the address and sets its name, type and class through the
     * shadow; the class is the IMAGING major bits ORed with 0x80, the same for every device made
     * here.
     */
    private static BluetoothDevice device(String address, String name, int type) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setType(type);
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return device;
    }

    /**
     * Sends the found broadcast, then idles the main looper so the screen's receiver has updated
     * the list before the caller checks it.
     */
    private void found(BluetoothDevice device) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }
}
