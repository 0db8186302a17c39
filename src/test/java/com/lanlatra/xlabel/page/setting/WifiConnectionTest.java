package com.lanlatra.xlabel.page.setting;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import net.posprinter.standin.PrinterStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 15: a Wi-Fi / Ethernet printer connected by the IP typed in WifiConnectionActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WifiConnectionTest {

    private MainApplication app;
    private JsBridge js;
    private PrinterStandIn printer;

    @Before
    public void setUp() throws Exception {
        printer = new PrinterStandIn(0, null);
        printer.start();
        // the app always dials port 9100 of the IP typed; the printer service's setting sends it here
        System.setProperty("posprinter.host", "127.0.0.1");
        System.setProperty("posprinter.port", String.valueOf(printer.port()));
        app = (MainApplication) RuntimeEnvironment.getApplication();
        js = new JsBridge(app);
        PrinterPorts.bindPrinterService(app);
        Hawk.delete("wifi_ip_list");
    }

    @After
    public void tearDown() throws Exception {
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
        printer.stop();
        System.clearProperty("posprinter.host");
        System.clearProperty("posprinter.port");
    }

    @Test
    public void connectsToTheTypedIpAndKeepsItInTheHistory() throws Exception {
        WifiConnectionActivity screen = open();
        connect(screen, "192.0.2.7");

        assertTrue(Wait.until(screen::isFinishing, 5000));
        assertEquals("192.0.2.7", XlabelPrintUtil.getInstance().getConnectedIpAddress());
        assertEquals(List.of("192.0.2.7"), Hawk.get("wifi_ip_list"));
        assertEquals(app.getString(R.string.be_connected_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("connect_status", js.events().get(0).name());
        assertTrue(((String) js.events().get(0).data()).contains("\"connectType\":\"wifi\""));
    }

    @Test
    public void choosingASavedIpWhileConnectedReconnectsAndKeepsTheIpOnce() throws Exception {
        WifiConnectionActivity first = open();
        connect(first, "192.0.2.7");
        assertTrue(Wait.until(first::isFinishing, 5000));

        WifiConnectionActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_connected).getVisibility());
        RecyclerView list = screen.findViewById(R.id.ip_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0).findViewById(R.id.swipe_layout);
        assertEquals("192.0.2.7", row.getTag());
        row.performClick();

        assertTrue(Wait.until(screen::isFinishing, 5000));
        assertEquals(List.of("connect_status", "connect_status", "connect_status"), names());
        assertTrue(((String) js.events().get(1).data()).contains("\"connect\":false"));
        assertTrue(XlabelPrintUtil.getInstance().isIpAddressConnected());
        assertEquals(List.of("192.0.2.7"), Hawk.get("wifi_ip_list"));
    }

    @Test
    public void anEmptyIpOrAnUnreachablePrinterGetsTheScreensMessage() throws Exception {
        WifiConnectionActivity screen = open();
        connect(screen, "");
        assertEquals(app.getString(R.string.tx_connection_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(Hawk.get("wifi_ip_list", List.of()).isEmpty());

        printer.stop();
        ShadowToast.reset();
        connect(screen, "192.0.2.8");
        assertTrue(Wait.until(() -> ShadowToast.getTextOfLatestToast() != null, 8000));
        assertEquals(app.getString(R.string.tx_connection_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertFalse(XlabelPrintUtil.getInstance().isConnected());
        assertEquals(List.of("192.0.2.8"), Hawk.get("wifi_ip_list")); // kept although the connection failed
    }

    private WifiConnectionActivity open() {
        return Robolectric.buildActivity(WifiConnectionActivity.class, new Intent(app, WifiConnectionActivity.class)).setup().get();
    }

    private static void connect(WifiConnectionActivity screen, String ip) {
        ((EditText) screen.findViewById(R.id.ip_address)).setText(ip);
        screen.findViewById(R.id.btn_connect).performClick();
        idle();
    }

    private List<String> names() {
        return js.events().stream().map(e -> e.name()).toList();
    }
}
