/*
 * Drives BluetoothModule the way JS does, through the JsBridge of a started MainScreen, against a
 * PrinterStandIn. BluetoothPrinter joins the RFCOMM socket that a connect opens to that
 * PrinterStandIn's port, so the bytes the module sends can be read back with receivedBytes. Each
 * test checks three things: the value the module settles its promise with, the events it emits to
 * JS and their order, and the bytes the printer got. XlabelPrintUtil is a singleton that outlives
 * each test, so tearDown disconnects and resets it before the socket, the printer and the screen
 * are closed.
 */
package com.lanlatra.xlabel.route;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.xlabel.MainActivity;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.bean.ConnectedBean;
import com.lanlatra.xlabel.support.FakeCatalystInstance.Event;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.support.PrinterPorts.BluetoothPrinter;
import com.lanlatra.xlabel.support.RecordingPromise;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.util.port.BluetoothConstant;
import com.orhanobut.hawk.Hawk;

import net.posprinter.standin.PrinterStandIn;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The JS side drives Bluetooth through BluetoothModule (init, scan, connect, disconnect). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BluetoothModuleTest {

    /**
     * The device every connect uses; its last two octets are the "4455" in names such as
     * "X1-4455".
     */
    private static final String ADDRESS = "00:11:22:33:44:55";

    private MainScreen main;
    private MainApplication app;
    private JsBridge js;
    private MainActivity activity;
    private PrinterStandIn printer;
    private BluetoothPrinter bluetoothPrinter;

    @Before
    public void setUp() throws Exception {
        printer = new PrinterStandIn(0, null);
        printer.start();
        PrinterPorts.bindPrinterService(RuntimeEnvironment.getApplication());
        main = MainScreen.start();
        app = main.app;
        js = main.js;
        activity = main.activity;
    }

    @After
    public void tearDown() throws Exception {
        // The singleton is disconnected and reset first, and idle() lets the queued main-looper
        // work finish before the socket and the printer go away.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
        if (bluetoothPrinter != null) bluetoothPrinter.close();
        printer.stop();
        main.close();
    }

    @Test
    public void initAsksToTurnBluetoothOnThenForLocation() throws Throwable {
        // Bluetooth is off and location is already granted, so the only request init makes is to
        // turn Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        RecordingPromise declined = callPrivate("init");
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        // Cancelling the enable request settles the first promise with false.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals(false, declined.value);

        RecordingPromise accepted = callPrivate("init");
        // A second init raises the same request; accepting it, and letting the looper run, settles
        // the promise with true.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(true, accepted.value);
    }

    @Test
    public void scanReportsClassicDevicesOfShownClassesThenTheEnd() throws Throwable {
        // Hides the phone class; this call takes only the type list, so its returned promise is
        // never handed to the module.
        callPrivate("setHiddenBluetoothType", "[\"phone\"]");
        js.call("BluetoothModule", "scan");
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

        found(device(ADDRESS, "X1-4455", BluetoothDevice.DEVICE_TYPE_CLASSIC, BluetoothClass.Device.Major.IMAGING | 0x80));
        found(device("00:11:22:33:44:66", "Band", BluetoothDevice.DEVICE_TYPE_LE, BluetoothClass.Device.Major.WEARABLE));
        found(device("00:11:22:33:44:77", "Phone", BluetoothDevice.DEVICE_TYPE_DUAL, BluetoothClass.Device.Major.PHONE));
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idle();

        // Only the classic imaging device is reported: the LE band is not classic, and the
        // dual-mode phone has a hidden class; discovery_finished comes last.
        assertEquals(List.of("bluetooth_found", "bluetooth_discovery_finished"), names(js.events()));
        JSONObject found = JSON.parseObject((String) js.events().get(0).data());
        assertEquals("X1-4455", found.getString("name"));
        assertEquals(ADDRESS, found.getString("address"));

        // destroy must stop the discovery that scan started.
        js.call("BluetoothModule", "destroy");
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    @Test
    public void connectOpensTheRfcommSocketQueriesThePrinterAndDisconnectClosesIt() throws Throwable {
        // Made before connect, so the device's socket reaches the PrinterStandIn.
        bluetoothPrinter = new BluetoothPrinter(printer.port());

        js.call("BluetoothModule", "connect", ADDRESS, "X1-4455");
        RecordingPromise connected = js.promise;
        assertTrue(Wait.until(() -> connected.settled, 5000));

        assertEquals(ADDRESS, connected.value);
        assertTrue(bluetoothPrinter.socket.isConnected());
        // PortByteSendCoroutine.enqueueCommand queues each query from its own coroutine: they go, and answer, in either order
        List<Event> events = js.events();
        // Sorted because the two queries answer in either order, while connect_status is still
        // read from index 0 below.
        assertEquals(List.of("connect_status", "device_battery_info", "device_print_mode"), names(events).stream().sorted().collect(Collectors.toList()));
        assertConnectStatus(true, "X1-4455", "bluetooth", events.get(0));
        assertEquals("{\"batteryInfo\":85}", event(events, "device_battery_info").data());
        assertEquals("{\"printMode\":0}", event(events, "device_print_mode").data()); // a printer in label mode leaves ESC v unanswered
        byte[] received = printer.receivedBytes();
        // The printer got the two queries back to back, in either order, and nothing else.
        assertTrue(Arrays.equals(concat(BluetoothConstant.BATTERY_LEVEL_QUERY, BluetoothConstant.DEVICE_PRINT_MODE_QUERY), received)
                || Arrays.equals(concat(BluetoothConstant.DEVICE_PRINT_MODE_QUERY, BluetoothConstant.BATTERY_LEVEL_QUERY), received));
        // The connected device is stored under the "connectBt" key; "X1-4455" is saved as it was
        // given.
        ConnectedBean saved = Hawk.get("connectBt");
        assertEquals("X1-4455", saved.getName());

        js.call("BluetoothModule", "disconnect", "X1-4455");
        RecordingPromise disconnected = js.promise;
        assertTrue(Wait.until(() -> disconnected.settled, 5000));
        assertEquals("X1-4455", disconnected.value);
        assertFalse(bluetoothPrinter.socket.isConnected());
        // Index 3 is the first event after the three that connect emitted: a connect_status with
        // connect false and an empty name and type.
        assertConnectStatus(false, "", "", js.events().get(3));
    }

    @Test
    public void aPrinterOfAnotherModelIsConnectedButNotQueried() throws Throwable {
        bluetoothPrinter = new BluetoothPrinter(printer.port());

        // "Printer" is not one of the models the connect listener queries.
        js.call("BluetoothModule", "connect", ADDRESS, "Printer");
        RecordingPromise connected = js.promise;
        assertTrue(Wait.until(() -> connected.settled, 5000));

        assertEquals(ADDRESS, connected.value);
        // the connect listener runs (and refuses the model) before connect_status goes out
        assertEquals(List.of("device_print_mode", "connect_status"), names(js.events()));
        // -1 is the print mode reported for a model that is not queried.
        assertEquals("{\"printMode\":-1}", js.events().get(0).data());
        // Nothing at all went to the printer, neither battery nor print-mode query.
        assertEquals(0, printer.receivedBytes().length);
        ConnectedBean saved = Hawk.get("connectBt");
        assertEquals("Printer-4455", saved.getName()); // the name is saved with its address suffix
    }

    @Test
    public void aSocketThatCannotConnectFailsTheConnection() throws Throwable {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        device.createRfcommSocketToServiceRecord(null).close(); // its connect() now fails

        js.call("BluetoothModule", "connect", ADDRESS, "X1-4455");
        RecordingPromise connected = js.promise;
        assertTrue(Wait.until(() -> connected.settled, 5000));

        // A failed connect settles with null and emits a single connect_status saying
        // disconnected.
        assertNull(connected.value);
        assertEquals(List.of("connect_status"), names(js.events()));
        assertConnectStatus(false, "", "", js.events().get(0));
        assertFalse(XlabelPrintUtil.getInstance().isConnected());
    }

    /** setHiddenBluetoothType and init are private @ReactMethods; React Native calls them all the same. */
    private RecordingPromise callPrivate(String name, Object... args) throws Exception {
        // Takes the first declared method with the given name that carries @ReactMethod. With no
        // args, only a fresh promise is passed and then returned. With args, those are passed as
        // they are, and the returned promise is never settled by the module. If no method matches,
        // IllegalArgumentException is thrown.
        NativeModule module = js.module("BluetoothModule");
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                method.setAccessible(true);
                RecordingPromise promise = new RecordingPromise();
                method.invoke(module, args.length == 0 ? new Object[]{promise} : args);
                return promise;
            }
        }
        throw new IllegalArgumentException(name);
    }

    private static void assertConnectStatus(boolean connect, String name, String type, Event event) {
        assertEquals("connect_status", event.name());
        // Event data is a JSON string; connect, connectName and connectType are each compared
        // exactly.
        JSONObject status = JSON.parseObject((String) event.data());
        assertEquals(connect, status.getBooleanValue("connect"));
        assertEquals(name, status.getString("connectName"));
        assertEquals(type, status.getString("connectType"));
    }

    /**
     * getRemoteDevice gives the device for an address, and its shadow takes the name, type and
     * class that scan filters on.
     */
    private static BluetoothDevice device(String address, String name, int type, int deviceClass) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setType(type);
        // BluetoothClass has no public int constructor, so it is built by reflection.
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class, ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    private void found(BluetoothDevice device) {
        // idle() runs the module's receiver before the next broadcast, so events keep their order.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
    }

    private static Event event(List<Event> events, String name) {
        // Throws NoSuchElementException when no event has that name.
        return events.stream().filter(e -> e.name().equals(name)).findFirst().get();
    }

    private static List<String> names(List<Event> events) {
        return events.stream().map(Event::name).collect(Collectors.toList());
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.writeBytes(part);
        return out.toByteArray();
    }
}
