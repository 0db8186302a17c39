/*
 * Drives NetworkSearchActivity against two local servers. A PrinterNetworkStandIn answers search
 * packets on the broadcast port with a fixed MAC and address. A PrinterStandIn has its host and
 * port published as system properties. setUp also empties the saved Wi-Fi address list. tearDown
 * destroys the screen, clears the XlabelPrintUtil singleton, stops both servers and clears the
 * properties. One test checks that the search yields a single row and that choosing it connects
 * and records the address; the other checks that the row's edit button hands that printer to
 * NetworkSettingActivity.
 */
package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.NetworkPrinter;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.NetworkProtocol;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import net.posprinter.standin.PrinterNetworkStandIn;
import net.posprinter.standin.PrinterStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** NetworkSearchActivity finds the printer on the LAN (here loopback) and connects to the one chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class NetworkSearchTest {

    private MainApplication app;
    private PrinterNetworkStandIn lan;
    private PrinterStandIn printer;
    private ActivityController<NetworkSearchActivity> controller;

    @Before
    public void setUp() throws Exception {
        // the pom's xlabel.broadcast.ip keeps the search on this machine
        assertEquals("127.0.0.1", NetworkProtocol.BROADCAST_IP);
        lan = new PrinterNetworkStandIn(NetworkProtocol.BROADCAST_PORT, "00:11:22:aa:bb:cc", "192.0.2.20", "255.255.255.0", "192.0.2.1", false);
        lan.start();
        printer = new PrinterStandIn(0, null);
        printer.start();
        // Its port is read after start(); both properties are cleared in tearDown so no other test
        // sees them.
        System.setProperty("posprinter.host", "127.0.0.1");
        System.setProperty("posprinter.port", String.valueOf(printer.port()));
        app = (MainApplication) RuntimeEnvironment.getApplication();
        PrinterPorts.bindPrinterService(app);
        // Starts with no saved addresses, so the list read at the end holds only this connection's
        // address.
        Hawk.delete("wifi_ip_list");
    }

    @After
    public void tearDown() {
        // Only tests that opened the screen have a controller; it is destroyed while both servers
        // still run.
        if (controller != null) controller.pause().stop().destroy();
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        lan.stop();
        printer.stop();
        System.clearProperty("posprinter.host");
        System.clearProperty("posprinter.port");
    }

    @Test
    public void listsThePrinterThatAnswersOnceAndConnectsToItWhenChosen() throws Exception {
        RecyclerView list = open().findViewById(R.id.printerList);
        // the screen searches twice (list set up, then resumed), two packets each: four answers, one row
        assertTrue(Wait.until(() -> lan.searchesAnswered() == 4 && list.getAdapter().getItemCount() > 0, 5000));
        // A further 300 ms without a second row shows the four answers from one printer were
        // merged into one row.
        assertFalse(Wait.until(() -> list.getAdapter().getItemCount() > 1, 300));
        Wait.idle();
        assertEquals("192.0.2.20", ((TextView) list.getChildAt(0).findViewById(R.id.ip_address)).getText().toString());
        assertEquals("00:11:22:aa:bb:cc", ((TextView) list.getChildAt(0).findViewById(R.id.mac_address)).getText().toString());

        Taps.tap(list.getChildAt(0));

        // Choosing the row connects without blocking the tap; finishing within 5 s, the success
        // toast, the connected IP and the saved list all confirm it.
        assertTrue(Wait.until(controller.get()::isFinishing, 5000));
        assertEquals(app.getString(R.string.be_connected_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("192.0.2.20", XlabelPrintUtil.getInstance().getConnectedIpAddress());
        assertEquals(List.of("192.0.2.20"), Hawk.get("wifi_ip_list"));
    }

    @Test
    public void editOpensTheSettingScreenForThatPrinter() {
        RecyclerView list = open().findViewById(R.id.printerList);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() > 0, 5000));
        Wait.idle();

        Taps.tap(list.getChildAt(0).findViewById(R.id.edit));

        // The edit button starts the setting screen with the row's printer as a serializable extra
        // instead of connecting.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NetworkSettingActivity.class.getName(), next.getComponent().getClassName());
        NetworkPrinter chosen = (NetworkPrinter) next.getSerializableExtra("printer");
        assertEquals("192.0.2.20", chosen.getIPAddress());
        assertEquals("00:11:22:aa:bb:cc", chosen.getMACAddress());
    }

    /**
     * Kept in a field so tearDown can take the screen down even when an assertion fails.
     */
    private NetworkSearchActivity open() {
        controller = Robolectric.buildActivity(NetworkSearchActivity.class, new Intent(app, NetworkSearchActivity.class)).setup();
        Taps.assertReachable(controller.get());
        return controller.get();
    }
}
