/*
 * Calls RouteModule.printTemplate directly with a 50 x 25 mm label config and three elements,
 * while a WifiPrinter connected to the app collects what is printed. The call resolves at once
 * with null and starts a DrawingBoardActivity. The test builds that activity itself, since
 * Robolectric only records the start. The board then draws the template, re-checks the Wi-Fi link
 * and prints, so the test waits for output that ends in one PRINT and for the board to finish.
 */
package com.lanlatra.xlabel.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.RecordingPromise;
import com.lanlatra.xlabel.support.Wait;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The JS side prints a stored template without editing it (RouteModule.printTemplate). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickPrintTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private WifiPrinter printer;

    @After
    public void tearDown() {
        if (printer != null) {
            printer.close();
        }
    }

    @Test
    public void printTemplatePrintsOneCopyAndClosesTheHiddenBoard() throws Throwable {
        printer = WifiPrinter.connect(app);
        String config = "{\"name\":\"Bin\",\"width\":50,\"height\":25,\"gap\":3,\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        String content = "[{\"elementType\":3,\"os\":\"android\",\"versionCode\":0},"
                + "{\"elementType\":1,\"x\":3,\"y\":3,\"width\":40,\"height\":8,\"content\":\"Bin 12\",\"textSize\":14,\"inputDataType\":1},"
                + "{\"elementType\":7,\"x\":30,\"y\":5,\"width\":15,\"height\":15,\"content\":\"bin-12\",\"inputDataType\":1}]";
        RecordingPromise promise = new RecordingPromise();
        ((RouteModule) new JsBridge(app).module("RouteModule")).printTemplate(config, content, 1, true, 1, promise);
        assertTrue(promise.resolved);
        assertNull(promise.value);

        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(DrawingBoardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("type", 0));
        // Building and setting up the recorded intent is what makes the board run and print.
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, started).setup().get();

        // the board draws, re-checks the link (Wi-Fi: reconnects after 1 s) and prints by itself
        assertTrue("printed", Wait.until(() -> text(printer.received()).endsWith("PRINT 1\r\n"), 20000));
        String got = text(printer.received());
        // The header carries the config's gap of 3 and size of 50 by 25, in that order.
        assertTrue(got, got.contains("GAP 3 mm,0 mm\r\nSIZE 50 mm,25 mm\r\n"));
        // After CLS the label is sent as a single bitmap that the board drew.
        assertTrue(got.contains("CLS\r\nBITMAP "));
        assertTrue("the hidden board closes when done", Wait.until(board::isFinishing, 5000));
    }

    private static String text(byte[] bytes) {
        // ISO-8859-1 maps each byte to one character, so the bitmap data cannot break the decoding
        // of the text commands around it.
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }
}
