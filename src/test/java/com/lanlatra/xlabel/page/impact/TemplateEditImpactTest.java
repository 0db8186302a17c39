package com.lanlatra.xlabel.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.add.PrintPreviewActivity;
import com.lanlatra.xlabel.route.RouteModule;
import com.lanlatra.xlabel.standin.server.XlabelServer;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Job 30: the impact (76 mm dot-matrix) editor: add and edit text, print it as ESC/POS text, save it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditImpactTest {

    private static final String CONFIG = "{\"name\":\"Waybill\",\"width\":76,\"height\":60,\"gap\":0,\"printDirection\":0,"
            + "\"paperType\":2,\"machineType\":3,\"labelNum\":1}";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final JsBridge js = new JsBridge(app);
    private WifiPrinter printer;

    @After
    public void tearDown() {
        if (printer != null) {
            printer.close();
        }
    }

    /** A new impact template as the JS side opens it (machine type 3), with two texts typed in. */
    private TemplateEditImpactActivity openAndWrite(String first, String second) {
        ((RouteModule) js.module("RouteModule")).editTemplate(CONFIG, "", 1, false, 2, false);
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(TemplateEditImpactActivity.class.getName(), started.getComponent().getClassName());
        TemplateEditImpactActivity editor = Robolectric.buildActivity(TemplateEditImpactActivity.class, started).setup().get();
        Wait.until(() -> false, 1000); // the page loads
        for (String text : new String[]{first, second}) {
            editor.insertView.findViewById(R.id.btn_insert_text).performClick();
            Wait.until(() -> false, 300);
            editor.mTemplatePageView.hasSelectedElement().getControlViewImpact().setContent(text); // the new text, last on the page
            Wait.until(() -> false, 300);
        }
        return editor;
    }

    private static String text(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            n++;
        }
        return n;
    }

    @Test
    public void textsPrintAsEscPosTextOnePagePerCopy() throws Throwable {
        printer = WifiPrinter.connect(app);
        TemplateEditImpactActivity editor = openAndWrite("Lot 42", "Dock 7");

        editor.insertView.findViewById(R.id.txt_print).performClick();
        ShadowActivity shadowEditor = shadowOf(editor);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue("preview opened", Wait.until(() -> {
            started[0] = shadowEditor.getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 177;
        }, 10000));
        assertEquals(PrintPreviewActivity.class.getName(), started[0].intent.getComponent().getClassName());
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, started[0].intent).setup().get();
        preview.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add).performClick(); // two copies
        Wait.until(() -> false, 50); // ButterKnife takes one click per main-looper turn
        preview.findViewById(R.id.btn_print).performClick();
        shadowEditor.receiveResult(started[0].intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());

        // each copy: ESC @, the texts with their font (ESC ! / FS !), line feeds, then the feed lines after printing
        assertTrue("printed", Wait.until(() -> count(text(printer.received()), "Dock 7") == 2, 20000));
        String got = text(printer.received());
        assertTrue(got, got.startsWith("\u001b@"));
        assertEquals(got, 2, count(got, "\u001b@"));
        assertEquals(got, 2, count(got, "Lot 42"));
        assertTrue(got, got.contains("\u001b!\u0000\u001c!\u0000"));
    }

    @Test
    public void saveStoresTheTemplateWithItsTexts() throws Throwable {
        XlabelServer server = TestServer.get();
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.call("RouteModule", "saveUserId", 30, "token-30");
        TemplateEditImpactActivity editor = openAndWrite("Lot 42", "Dock 7");

        editor.insertView.findViewById(R.id.txt_svae).performClick();
        assertTrue("saved and closed", Wait.until(editor::isFinishing, 15000));
        assertEquals("save_success", js.events().get(0).name());
        Map<Long, Map<String, String>> stored = server.getTemplates("token-30");
        assertEquals(1, stored.size());
        Map<String, String> fields = stored.values().iterator().next();
        assertEquals("Waybill", fields.get("name"));
        assertEquals("3", fields.get("machineType"));
        assertTrue(fields.get("data"), fields.get("data").contains("Lot 42"));
        assertTrue(fields.get("data").contains("Dock 7"));
        assertTrue(fields.get("cover").startsWith("http"));
    }
}
