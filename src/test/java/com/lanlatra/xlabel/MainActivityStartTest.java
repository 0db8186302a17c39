/*
 * Robolectric tests of what MainActivity's start and the JS consent call RouteModule.startInit set
 * up: the "init" flag, the printer service binding, the network and Bluetooth receivers, and the
 * font rows fetched from the test server. Most tests start TestServer and a MainScreen that is
 * closed when its try block ends. The last test instead connects a WiFi printer before the screen
 * starts.
 */
package com.lanlatra.xlabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import net.posprinter.service.PosprinterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher starts MainActivity; the user's consent (RouteModule.startInit) runs its doInit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityStartTest {

    @Test
    public void consentFromJsBindsThePrinterAndLoadsTheFonts() throws Throwable {
        // Makes sure the test server is up before the screen starts; doInit loads its font list
        // from there.
        TestServer.get();
        try (MainScreen main = MainScreen.start()) {
            Taps.assertReachable(main.activity);
            ComponentName service = new ComponentName(main.app, PosprinterService.class);
            // Robolectric hands this binder back when PosprinterService is bound, so the test can
            // check that the same object reaches XlabelPrintUtil.
            IBinder printer = Robolectric.setupService(PosprinterService.class).onBind(null);
            shadowOf(main.app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(service), service, printer);
            // Storage permissions are granted here; the next test shows that no fonts are loaded
            // without them.
            shadowOf(main.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Consent has not been given before the JS call.
            assertFalse(main.activity.getSharedPreferences("init", 0).getBoolean("init", false));

            main.js.call("RouteModule", "startInit");
            MainScreen.idle();

            assertTrue(main.activity.getSharedPreferences("init", 0).getBoolean("init", false));
            // assertSame: the print operator is the very binder served above.
            assertSame(printer, XlabelPrintUtil.getInstance().getOperator());
            assertTrue(shadowOf(main.app).hasReceiverForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")));
            // FontDataManager: font/getFont of the server replacement, kept as LitePal rows (4 in stubs/server-data/fonts.json)
            MainScreen.waitFor("font rows", 10_000, () -> LitePal.findAll(FontDataBean.class).size() == 4);
            // Row 1 holds the server's name and path, and isDownload stays false because the list
            // is recorded without fetching the font files.
            FontDataBean first = LitePal.where("fontId=?", "1").findFirst(FontDataBean.class);
            assertEquals("DejaVu Sans", first.getFontName());
            assertEquals("/fonts/DejaVuSans.ttf", first.getFontUrl());
            assertFalse(first.isDownload());
        }
    }

    @Test
    public void withoutStoragePermissionNoFontsAreLoaded() throws Throwable {
        TestServer.get();
        try (MainScreen main = MainScreen.start()) {
            // No storage permission is granted in this test.
            main.js.call("RouteModule", "startInit");
            // doInit still ran: its network receiver is there
            assertTrue(shadowOf(main.app).hasReceiverForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")));
            // The test sleeps and then idles, so a font load started by doInit would have had time
            // to write rows before the count is taken.
            Thread.sleep(500);
            MainScreen.idle();
            assertEquals(0, LitePal.findAll(FontDataBean.class).size());
        }
    }

    @Test
    public void theReceiversAreRegisteredOnceAndGoWithTheActivity() throws Throwable {
        TestServer.get();
        Intent networkChange = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        Intent bluetoothLost = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        MainApplication app;
        try (MainScreen main = MainScreen.start()) {
            app = main.app;
            // The Bluetooth disconnect receiver is already registered at start, before any consent
            // call.
            assertTrue(shadowOf(app).hasReceiverForIntent(bluetoothLost));
            main.js.call("RouteModule", "startInit");
            // Two startInit calls still produce only one network receiver, as the count below
            // checks.
            main.js.call("RouteModule", "startInit");
            MainScreen.idle();
            assertEquals(1, shadowOf(app).getReceiversForIntent(networkChange).size());
        }
        // Once MainScreen is closed at the end of the try, neither receiver remains registered.
        assertFalse(shadowOf(app).hasReceiverForIntent(networkChange));
        assertFalse(shadowOf(app).hasReceiverForIntent(bluetoothLost));
    }

    @Test
    public void aPrinterConnectedBeforeReactHasItsContextLetsTheActivityResume() throws Throwable {
        MainApplication.reactContext = null; // a new process: React has not created its context yet
        try (WifiPrinter printer = WifiPrinter.connect(RuntimeEnvironment.getApplication())) {
            // The printer connection exists before MainActivity does; the test waits up to 5000 ms
            // for XlabelPrintUtil to record its connect bean.
            assertTrue(Wait.until(() -> XlabelPrintUtil.getInstance().getConnectBean() != null, 5000));
            try (MainScreen main = MainScreen.start()) { // its setup resumes MainActivity
                // Resuming MainActivity while reactContext is null leaves the printer reported as
                // connected.
                assertTrue(XlabelPrintUtil.getInstance().isConnected());
            }
        }
    }
}
