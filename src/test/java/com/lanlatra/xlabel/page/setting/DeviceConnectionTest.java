/*
 * Checks DeviceConnectionActivity by the screens it starts and the connections it makes. The first
 * test reaches it by printing a one-page PDF from PdfPrintNewActivity while nothing is connected.
 * It then opens the screen twice from the same intent, because each choice finishes it. The second
 * test opens it directly and taps USB before and after a printer device is added to UsbManager's
 * shadow. tearDown clears the XlabelPrintUtil singleton's port and status so a USB connection made
 * here does not carry into other tests.
 */
package com.lanlatra.xlabel.page.setting;

import static com.lanlatra.xlabel.support.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.support.DrawnFrames;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;
import com.lanlatra.xlabel.widget.pdf.PdfView;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The legacy connection screen, opened by printing a PDF without a printer, opens the Bluetooth and Wi-Fi screens and connects USB itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceConnectionTest {

    private MainApplication app;

    @Before
    public void setUp() throws Exception {
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Constructed only for what its constructor does with app; the instance is not kept.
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
    public void printingAPdfWithoutAPrinterOpensItAndItsChoicesOpenTheBluetoothAndWifiScreens() throws Exception {
        // A single page, so the wait below ends as soon as the view reports one page.
        File pdf = TestPdf.write(new File(app.getExternalFilesDir("label/pdf"), "price.pdf"), 1);
        ActivityController<PdfPrintNewActivity> controller = Robolectric.buildActivity(PdfPrintNewActivity.class,
                new Intent(app, PdfPrintNewActivity.class).putExtra("path", pdf.getPath())).create();
        // Called after create and before start, so it is in place before the screen is first
        // shown.
        DrawnFrames.drawEachFrame(controller.get());
        PdfPrintNewActivity pdfScreen = controller.start().postCreate(null).resume().visible().get();
        PdfView pdfView = pdfScreen.findViewById(R.id.pdf_view);
        // Polls for up to 10 s until the PDF view reports its page; only then is the print button
        // tapped.
        assertTrue(Wait.until(() -> pdfView.getPageCount() == 1, 10_000));
        Taps.tap(pdfScreen, R.id.txt_print);
        // The print tap opens a settings dialog tagged Setting; pages 1 to 1 and one copy are
        // entered, and with no printer connected its print button starts DeviceConnectionActivity.
        View dialog = ((DialogFragment) pdfScreen.getSupportFragmentManager().findFragmentByTag("Setting")).requireView();
        for (int field : new int[]{R.id.pdf_page_start, R.id.pdf_page_end, R.id.printCopy}) {
            ((EditText) dialog.findViewById(field)).setText("1");
        }
        Taps.tap(dialog.findViewById(R.id.btn_print));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceConnectionActivity.class.getName(), next.getComponent().getClassName());
        // Each choice finishes the screen, so a second instance is opened from the same intent for
        // the Wi-Fi choice.
        DeviceConnectionActivity screen = open(next);
        Taps.tap(screen, R.id.bluetooth_connection);
        assertEquals(BluetoothConnectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = open(next);
        Taps.tap(screen, R.id.network_connection);
        assertEquals(WifiConnectionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void usbConnectsThePrinterPluggedInOrSaysItFailed() {
        DeviceConnectionActivity screen = open(new Intent(app, DeviceConnectionActivity.class));
        Taps.tap(screen, R.id.usb_connection);
        // With no USB device attached, the tap shows the failure toast and leaves the screen open
        // for another choice.
        assertEquals(app.getString(R.string.tx_connection_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // A printer-class device at that bus path with vendor id 0x0416; the true argument makes
        // the shadow UsbManager report permission for it.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(
                PrinterPorts.usbDevice("/dev/bus/usb/001/002", 0x0416, UsbConstants.USB_CLASS_PRINTER), true);
        Taps.tap(screen, R.id.usb_connection);
        // The connect completes after the tap returns; the screen finishing within 5 s, the USB
        // flag and the success toast together confirm it.
        assertTrue(Wait.until(screen::isFinishing, 5000));
        assertTrue(XlabelPrintUtil.getInstance().isUsbConnected());
        assertEquals(app.getString(R.string.be_connected_successfully), ShadowToast.getTextOfLatestToast());
    }

    /**
     * setup() carries the activity through resume and visible, so the taps act on a laid-out
     * screen.
     */
    private DeviceConnectionActivity open(Intent intent) {
        DeviceConnectionActivity screen = Robolectric.buildActivity(DeviceConnectionActivity.class, intent).setup().get();
        Taps.assertReachable(screen);
        return screen;
    }
}
