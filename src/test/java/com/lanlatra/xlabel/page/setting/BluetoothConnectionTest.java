package com.lanlatra.xlabel.page.setting;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertArrayEquals;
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
import com.lanlatra.xlabel.support.FakeCatalystInstance.Event;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.PrinterPorts.BluetoothPrinter;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothConstant;

import net.posprinter.standin.PrinterStandIn;

import java.io.ByteArrayOutputStream;
import java.util.List;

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

/** Job 17: the native Bluetooth screen lists the printers found and connects to the one chosen (BluetoothConnectWorker). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BluetoothConnectionTest {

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
    public void listsTheClassicDevicesFoundAndConnectsToTheOneChosen() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothConnectionActivity screen = Robolectric.buildActivity(BluetoothConnectionActivity.class,
                new Intent(app, BluetoothConnectionActivity.class)).setup().get();
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        found(device("00:11:22:33:44:55", "X1", BluetoothDevice.DEVICE_TYPE_CLASSIC));
        found(device("00:11:22:33:44:66", "Band", BluetoothDevice.DEVICE_TYPE_LE));
        RecyclerView list = screen.findViewById(R.id.device_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("X1-4455", ((TextView) list.getChildAt(0).findViewById(R.id.device_name)).getText().toString());

        bluetoothPrinter = new BluetoothPrinter(printer.port());
        list.getChildAt(0).performClick();

        assertTrue(Wait.until(screen::isFinishing, 6000));
        assertEquals(List.of("connect_status", "device_battery_info", "device_print_mode"),
                js.events().stream().map(Event::name).toList());
        assertEquals("{\"printMode\":0}", js.events().get(2).data());
        ByteArrayOutputStream queries = new ByteArrayOutputStream();
        queries.writeBytes(BluetoothConstant.BATTERY_LEVEL_QUERY);
        queries.writeBytes(BluetoothConstant.DEVICE_PRINT_MODE_QUERY);
        assertArrayEquals(queries.toByteArray(), printer.receivedBytes());
    }

    private static BluetoothDevice device(String address, String name, int type) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setType(type);
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING | 0x80)));
        return device;
    }

    private void found(BluetoothDevice device) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }
}
