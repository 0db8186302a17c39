package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.NetworkPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.NetworkProtocol;

import net.posprinter.standin.PrinterNetworkStandIn;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** NetworkSettingActivity reads a LAN printer's address settings and sets them (static or DHCP) over UDP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NetworkSettingTest {

    private static final String MAC = "00:11:22:aa:bb:cc";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private PrinterNetworkStandIn lan;
    private ActivityController<NetworkSettingActivity> controller;
    private NetworkSettingActivity screen;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        if (lan != null) lan.stop();
    }

    @Test
    public void readsAPrinterOnDhcpAndGivesItAStaticAddress() throws Exception {
        open(true);
        assertTrue(dhcp().isChecked());

        Taps.tap(dhcp());
        field(R.id.ip).setText("192.0.2.50");
        field(R.id.mask).setText("255.255.0.0");
        field(R.id.gateway).setText("192.0.2.254");
        Taps.tap(screen, R.id.btn_save);

        assertTrue(Wait.until(() -> app.getString(R.string.successfully_set).equals(ShadowToast.getTextOfLatestToast()), 6000));
        assertFalse(lan.isDhcp());
        assertEquals("192.0.2.50", lan.ip());
        assertEquals("255.255.0.0", lan.mask());
        assertEquals("192.0.2.254", lan.gateway());
    }

    @Test
    public void readsAPrinterWithAStaticAddressAndSwitchesItToDhcp() throws Exception {
        open(false);
        assertEquals("192.0.2.20", field(R.id.ip).getText().toString());
        assertFalse(dhcp().isChecked());

        Taps.tap(dhcp());
        Taps.tap(screen, R.id.btn_save);

        assertTrue(Wait.until(() -> app.getString(R.string.successfully_set).equals(ShadowToast.getTextOfLatestToast()), 6000));
        assertTrue(lan.isDhcp());
        assertEquals("192.0.2.20", lan.ip()); // the address block carries no address when DHCP is on
        // read back after the setting: the screen shows what the printer now holds
        assertTrue(Wait.until(() -> dhcp().isChecked(), 2000));
    }

    @Test
    public void turningTheScreenWhileTheSettingIsSentDoesNotCrashTheApp() throws Exception {
        open(false);
        Taps.tap(dhcp());
        Taps.tap(screen, R.id.btn_save);

        // the screen is made anew, and its worker detached, between the packets sent a second apart
        assertEquals(List.of(), uncaughtAfter(controller::recreate, 2500));
    }

    @Test
    public void turningTheScreenWhileAwaitingAPrinterThatStoppedAnsweringDoesNotCrashTheApp() throws Exception {
        open(false);
        lan.stop();
        Taps.tap(dhcp());
        Taps.tap(screen, R.id.btn_save);
        Wait.until(() -> false, 2500); // all packets sent; the answer is awaited

        assertEquals(List.of(), uncaughtAfter(controller::recreate, 500));
    }

    @Test
    public void aKeyThatMakesNoIpAddressIsRefused() throws Exception {
        open(false);
        EditText ip = field(R.id.ip);

        ip.getText().append("0");
        ip.getText().append("0");
        ip.getText().append(".");

        assertEquals("192.0.2.200", ip.getText().toString());
    }

    /** The setting screen as the search screen's edit button opens it, for the stand-in printer; waits until it shows the printer's settings. */
    private void open(boolean printerOnDhcp) throws Exception {
        assertEquals("127.0.0.1", NetworkProtocol.BROADCAST_IP); // the pom's xlabel.broadcast.ip keeps the packets on this machine
        lan = new PrinterNetworkStandIn(NetworkProtocol.BROADCAST_PORT, MAC, "192.0.2.20", "255.255.255.0", "192.0.2.1", printerOnDhcp);
        lan.start();
        Intent intent = new Intent(app, NetworkSettingActivity.class).putExtra("printer", new NetworkPrinter("192.0.2.20", MAC));
        controller = Robolectric.buildActivity(NetworkSettingActivity.class, intent).setup();
        screen = controller.get();
        Taps.assertReachable(screen);
        assertTrue(Wait.until(() -> "192.0.2.1".equals(field(R.id.gateway).getText().toString()), 5000));
        assertEquals("255.255.255.0", field(R.id.mask).getText().toString());
        Wait.until(() -> false, 100); // the DHCP answer follows the address answer
    }

    /** What the app's threads throw and leave uncaught (on a device, each ends the app) within ms after the step. */
    private List<Throwable> uncaughtAfter(Runnable step, long ms) {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            step.run();
            Wait.until(() -> false, ms);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        }
        return uncaught;
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private SwitchCompat dhcp() {
        return screen.findViewById(R.id.dhcp);
    }
}
