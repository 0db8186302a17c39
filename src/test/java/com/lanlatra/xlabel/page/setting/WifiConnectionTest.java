package com.lanlatra.xlabel.page.setting;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.DrawnFrames;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import net.posprinter.standin.PrinterStandIn;

import java.util.ArrayList;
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

/** A Wi-Fi / Ethernet printer connected by the IP typed in WifiConnectionActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WifiConnectionTest {

    private MainApplication app;
    /**
     * Records the events the app sends to the JS side, in the order they were sent.
     */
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
        // Each test starts with no saved history, so its list holds only what the test puts there.
        Hawk.delete("wifi_ip_list");
    }

    @After
    public void tearDown() throws Exception {
        // XlabelPrintUtil is a singleton that outlives the test, so its connection and status are
        // cleared before the next test runs.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        XlabelPrintUtil.getInstance().resetStatus();
        idle();
        printer.stop();
        // The properties are JVM-wide, and clearing them keeps the redirect out of later tests.
        System.clearProperty("posprinter.host");
        System.clearProperty("posprinter.port");
    }

    @Test
    public void connectsToTheTypedIpAndKeepsItInTheHistory() throws Exception {
        WifiConnectionActivity screen = open();
        connect(screen, "192.0.2.7");

        // A successful connection finishes the screen, so the test waits for the screen to start
        // finishing.
        assertTrue(Wait.until(screen::isFinishing, 5000));
        assertEquals("192.0.2.7", XlabelPrintUtil.getInstance().getConnectedIpAddress());
        assertEquals(List.of("192.0.2.7"), Hawk.get("wifi_ip_list"));
        assertEquals(app.getString(R.string.be_connected_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("connect_status", js.events().get(0).name());
        // The event's data is a JSON string, so the test matches the connect type as text.
        assertTrue(((String) js.events().get(0).data()).contains("\"connectType\":\"wifi\""));
    }

    @Test
    public void aTapOnASavedIpConnectsToItAndWhileConnectedReconnects() throws Exception {
        Hawk.put("wifi_ip_list", new ArrayList<>(List.of("192.0.2.7", "192.0.2.8")));
        WifiConnectionActivity first = open();
        // Row 1 is the second saved IP, 192.0.2.8.
        Taps.tap(row(first, 1));
        assertTrue(Wait.until(first::isFinishing, 5000));
        assertEquals("192.0.2.8", XlabelPrintUtil.getInstance().getConnectedIpAddress());

        WifiConnectionActivity screen = open();
        // Opened while connected, the screen shows its connected layout.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_connected).getVisibility());
        Taps.tap(row(screen, 0));

        assertTrue(Wait.until(screen::isFinishing, 5000));
        // Three events arrive in turn: the connection to .8, the disconnect from it (index 1,
        // connect false), and the connection to .7.
        assertEquals(List.of("connect_status", "connect_status", "connect_status"), names());
        assertTrue(((String) js.events().get(1).data()).contains("\"connect\":false"));
        assertEquals("192.0.2.7", XlabelPrintUtil.getInstance().getConnectedIpAddress());
        // Reconnecting to a saved IP leaves the history's order unchanged.
        assertEquals(List.of("192.0.2.7", "192.0.2.8"), Hawk.get("wifi_ip_list"));
    }

    @Test
    public void aSavedIpIsDeletedFromTheMenuASwipeOnItsRowShows() {
        Hawk.put("wifi_ip_list", new ArrayList<>(List.of("192.0.2.7", "192.0.2.8")));
        // The activity is built step by step so that frame drawing is hooked in after create and
        // before it becomes visible.
        ActivityController<WifiConnectionActivity> controller = Robolectric.buildActivity(WifiConnectionActivity.class,
                new Intent(app, WifiConnectionActivity.class)).create();
        DrawnFrames.drawEachFrame(controller.get()); // the row's menu slides in the frames a device draws
        WifiConnectionActivity screen = controller.start().postCreate(null).resume().visible().get();
        View row = row(screen, 0);
        swipeLeft(screen, row);
        // The swipe is what shows the delete button that this tap reaches.
        Taps.tap(row.findViewById(R.id.delete));

        assertEquals(List.of("192.0.2.8"), Hawk.get("wifi_ip_list"));
        RecyclerView list = screen.findViewById(R.id.ip_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("192.0.2.8", ((TextView) list.getChildAt(0).findViewById(R.id.ip_address)).getText().toString());
        // Deleting an IP keeps the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmptyIpOrAnUnreachablePrinterGetsTheScreensMessage() throws Exception {
        WifiConnectionActivity screen = open();
        // An empty IP gets the failure toast at once and saves nothing.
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
        WifiConnectionActivity screen = Robolectric.buildActivity(WifiConnectionActivity.class, new Intent(app, WifiConnectionActivity.class)).setup().get();
        Taps.assertReachable(screen);
        return screen;
    }

    private static void connect(WifiConnectionActivity screen, String ip) {
        ((EditText) screen.findViewById(R.id.ip_address)).setText(ip);
        Taps.tap(screen, R.id.btn_connect);
    }

    /** The row (swipe_layout) of the history's n-th IP. */
    private static View row(WifiConnectionActivity screen, int n) {
        // Pending work runs before the list is read, so its rows are laid out.
        Wait.idle();
        RecyclerView list = screen.findViewById(R.id.ip_list);
        // getChildAt counts visible rows, which equals the history index only while every row is
        // on screen.
        return list.getChildAt(n).findViewById(R.id.swipe_layout);
    }

    /** A finger dragged from the row's right end to its left end, as a user opens the row's menu. */
    private static void swipeLeft(WifiConnectionActivity screen, View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // Vertical centre of the row in window coordinates, since the events go to the activity
        // rather than the row.
        float y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + row.getWidth() - 10, y, 0));
        // The finger moves left in 10 px steps: for a row 300 px wide it goes down at x 290, moves
        // through 280, 270 and on to 10, and lifts at 10, all offset by the row's left edge.
        for (int x = row.getWidth() - 20; x >= 10; x -= 10) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, at[0] + x, y, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, at[0] + 10, y, 0));
        Wait.idle();
    }

    private List<String> names() {
        // Event names in the order the bridge recorded them.
        return js.events().stream().map(e -> e.name()).toList();
    }
}
