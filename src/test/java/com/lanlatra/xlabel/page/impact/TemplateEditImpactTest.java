package com.lanlatra.xlabel.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.page.add.PrintPreviewActivity;
import com.lanlatra.xlabel.route.RouteModule;
import com.lanlatra.xlabel.standin.server.XlabelServer;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The impact (76 mm dot-matrix) editor: add and edit text, print it as ESC/POS text, save it. */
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

    /** A text element as the editor saves it: 40 mm wide, y mm from the top. */
    private static String text(int y, String content) {
        return "{\"x\":\"0\",\"y\":\"" + y + "\",\"width\":\"40\",\"height\":\"3.2\",\"rotationAngle\":\"0\",\"lockLocation\":\"false\","
                + "\"controlType\":\"3\",\"takePrint\":\"true\",\"elementType\":1,\"inputDataType\":\"1\",\"transmutationValue\":\"1\","
                + "\"content\":\"" + content + "\",\"fontType\":\"-2\",\"hAlignment\":\"1\",\"prefix\":\"\",\"suffix\":\"\"}";
    }

    /** A text element as text() makes it, placed x mm from the left and w mm wide. */
    private static String text(int x, int y, int w, String content) {
        return text(y, content).replace("\"x\":\"0\"", "\"x\":\"" + x + "\"").replace("\"width\":\"40\"", "\"width\":\"" + w + "\"");
    }

    /** A date and time element y mm from the top, as the editor saves it. */
    private static String time(int y) {
        return "{\"x\":\"0\",\"y\":\"" + y + "\",\"width\":\"40\",\"height\":\"3.2\",\"rotationAngle\":\"0\",\"lockLocation\":\"false\","
                + "\"controlType\":\"3\",\"takePrint\":\"true\",\"elementType\":9,\"dateFormat\":\"dd/MM/yyyy\",\"timeFormat\":\"HH:mm:ss\","
                + "\"timeMigration\":\"0\",\"fontType\":\"-2\",\"textSize\":\"8.2\",\"hAlignment\":\"1\"}";
    }

    /** The impact editor as the JS side opens it (machine type 3), with the template's elements. */
    private TemplateEditImpactActivity open(String elements) {
        ((RouteModule) js.module("RouteModule")).editTemplate(CONFIG, elements, 1, !elements.isEmpty(), 2, false);
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(TemplateEditImpactActivity.class.getName(), started.getComponent().getClassName());
        TemplateEditImpactActivity editor = Robolectric.buildActivity(TemplateEditImpactActivity.class, started).setup().get();
        Wait.until(() -> false, 1000); // the page loads
        Taps.assertReachable(editor);
        return editor;
    }

    /** Inserts a text, opens its attributes and types the text in, then goes back to the insert bar. */
    private static void insertText(TemplateEditImpactActivity editor, String content) {
        Taps.tap(editor, R.id.btn_insert_text);
        Taps.tap(editor, R.id.ll_input);
        EditText name = editor.findViewById(R.id.edit_name);
        Taps.tap(name);
        name.setText(content);
        Wait.until(() -> false, 300);
        Taps.tap(editor, R.id.img_hidden1);
    }

    private static int count(String text, String part) {
        int n = 0;
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1)) {
            n++;
        }
        return n;
    }

    /** The rows of one copy: what stands between line feeds, without the font commands (ESC ! n, FS ! n). */
    private static List<String> rows(String copy) {
        List<String> rows = new ArrayList<>();
        for (String row : copy.replaceAll("[\u001b\u001c]!.", "").split("\n")) {
            if (!row.trim().isEmpty()) {
                rows.add(row.trim());
            }
        }
        return rows;
    }

    /** Prints the open template in the given number of copies and returns what the printer got. */
    private String printCopies(TemplateEditImpactActivity editor, int copies, String last) throws Throwable {
        Taps.tap(editor, R.id.txt_print);
        ShadowActivity shadowEditor = shadowOf(editor);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue("preview opened", Wait.until(() -> {
            started[0] = shadowEditor.getNextStartedActivityForResult();
            return started[0] != null && started[0].requestCode == 177;
        }, 10000));
        assertEquals(PrintPreviewActivity.class.getName(), started[0].intent.getComponent().getClassName());
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, started[0].intent).setup().get();
        Taps.assertReachable(preview);
        for (int i = 1; i < copies; i++) {
            Taps.tap(preview.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add));
            Wait.until(() -> false, 50); // ButterKnife takes one click per main-looper turn
        }
        Taps.tap(preview, R.id.btn_print);
        shadowEditor.receiveResult(started[0].intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertTrue("printed", Wait.until(() -> new String(printer.received(), StandardCharsets.ISO_8859_1).contains(last), 20000));
        return new String(printer.received(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void eachElementPrintsWholeOnItsOwnRowInEachCopy() throws Throwable {
        printer = WifiPrinter.connect(app);
        TemplateEditImpactActivity editor = open("[" + text(0, "To: Harbour St 9") + "," + text(6, "From: Mill Lane 2") + "]");
        insertText(editor, "Parcel 3 of 4");
        Taps.tap(editor, R.id.btn_insert_time);
        Wait.until(() -> false, 300);

        printCopies(editor, 2, "Parcel 3 of 4");

        // each copy: ESC @, then a row per element with its font, then the feed lines after printing
        assertTrue("printed", Wait.until(() -> count(new String(printer.received(), StandardCharsets.ISO_8859_1), "Parcel 3 of 4") == 2, 20000));
        String got = new String(printer.received(), StandardCharsets.ISO_8859_1);
        assertTrue(got, got.startsWith("\u001b@"));
        String[] copies = got.substring(2).split("\u001b@");
        assertEquals(got, 2, copies.length);
        for (String copy : copies) {
            List<String> rows = rows(copy);
            assertEquals(got, 4, rows.size());
            assertEquals(got, "To: Harbour St 9", rows.get(0));
            assertEquals(got, "From: Mill Lane 2", rows.get(1));
            assertEquals(got, "Parcel 3 of 4", rows.get(2));
            assertTrue(got, rows.get(3).matches("\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}"));
        }
        assertTrue(got, got.contains("\u001b!\u0000\u001c!\u0000"));
    }

    @Test
    public void saveStoresTheTemplateWithItsSettingsAndTexts() throws Throwable {
        XlabelServer server = TestServer.get();
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        js.call("RouteModule", "saveUserId", 30, "token-30");
        TemplateEditImpactActivity editor = open("");

        // the label's settings: a narrower label
        Taps.tap(editor, R.id.btn_set_template_config);
        ShadowActivity.IntentForResult config = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(4, config.requestCode);
        assertEquals(TemplateConfigEditImpactActivity.class.getName(), config.intent.getComponent().getClassName());
        TemplateConfigEditImpactActivity settings = Robolectric.buildActivity(TemplateConfigEditImpactActivity.class, config.intent).setup().get();
        Taps.assertReachable(settings);
        EditText width = settings.findViewById(R.id.et_label_width);
        Taps.tap(width);
        width.setText("70");
        Taps.tap(settings, R.id.btn_save_template_config);
        shadowOf(editor).receiveResult(config.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Wait.until(() -> false, 300);

        insertText(editor, "Lot 42");
        insertText(editor, "Dock 7");
        Taps.tap(editor, R.id.txt_svae);
        assertTrue("saved and closed", Wait.until(editor::isFinishing, 15000));
        assertEquals("save_success", js.events().get(0).name());
        Map<Long, Map<String, String>> stored = server.getTemplates("token-30");
        assertEquals(1, stored.size());
        Map<String, String> fields = stored.values().iterator().next();
        assertEquals("Waybill", fields.get("name"));
        assertEquals("70", fields.get("width"));
        assertEquals("3", fields.get("machineType"));
        assertTrue(fields.get("data"), fields.get("data").contains("Lot 42"));
        assertTrue(fields.get("data").contains("Dock 7"));
        assertTrue(fields.get("cover").startsWith("http"));
    }

    @Test
    public void serialTextWithAPercentSignCountsUpInEachCopy() throws Throwable {
        printer = WifiPrinter.connect(app);
        TemplateEditImpactActivity editor = open("[" + text(0, "50% off 7").replace("\"inputDataType\":\"1\"", "\"inputDataType\":\"2\"") + "]");
        String got = printCopies(editor, 2, "50% off 8");
        assertEquals(got, "50% off 7", rows(got.substring(2).split("\u001b@")[0]).get(0));
    }

    @Test
    public void smallAndLargeTextKeepTheirFontWhenTheTemplateIsOpened() throws Throwable {
        printer = WifiPrinter.connect(app);
        TemplateEditImpactActivity editor = open("[" + text(0, "Small").replace("}", ",\"textSize\":\"6.0\",\"font_scale\":2}")
                + "," + text(6, "Large").replace("}", ",\"textSize\":\"16.0\",\"font_scale\":3}") + "]");
        String got = printCopies(editor, 1, "Large");
        assertTrue(got, got.contains("\u001b!\u0001\u001c!\u0000Small"));
        assertTrue(got, got.contains("\u001b!\u0030\u001c!\u000cLarge"));
    }

    @Test
    public void oneTapTakesBoldOffATextThatIsBoldWhenTheTemplateIsOpened() throws Throwable {
        TemplateEditImpactActivity editor = open("[" + text(0, "Bold").replace("}", ",\"bold\":\"true\"}") + "]");
        XlabelTextViewImpact bold = (XlabelTextViewImpact) editor.mTemplatePageView.getAttributeFragment().getBaseControlView();
        assertTrue(bold.isBold());

        // the opened text is selected; its panel opens and one tap on the bold button takes bold off
        Taps.tap(editor, R.id.ll_input);
        Taps.tap(editor, R.id.iv_style_1);
        assertFalse(bold.isBold());
    }

    @Test
    public void aLatinTextWiderThanHalfTheLinePrintsWhole() throws Throwable {
        printer = WifiPrinter.connect(app);
        TemplateEditImpactActivity editor = open("[" + text(0, 0, 70, "Deliver to the back door at Mill Lane 2") + "]");
        String got = printCopies(editor, 1, "Lane 2");
        assertEquals(got, "Deliver to the back door at Mill Lane 2", rows(got.substring(2)).get(0));
    }

    @Test
    public void textsSharingAPrintedLineStopAtTheLineEnd() throws Throwable {
        printer = WifiPrinter.connect(app);
        // three texts side by side print on one line, which holds 22 full-width or 44 Latin characters
        TemplateEditImpactActivity editor = open("[" + text(0, 0, 24, "A".repeat(17)) + "," + text(25, 0, 24, "B".repeat(17))
                + "," + text(50, 0, 24, "C".repeat(17)) + "]");
        String got = printCopies(editor, 1, "C\n");
        String row = got.substring(2).replaceAll("[\u001b\u001c]!.", "").split("\n")[0];
        assertTrue(got, row.startsWith("A".repeat(17) + "B".repeat(17) + "C"));
        assertTrue(got, row.length() <= 44);
    }

    @Test
    public void theInputTabFollowsTheOneElementLeftSelected() throws Throwable {
        TemplateEditImpactActivity editor = open("[" + text(0, "To: Harbour St 9") + "," + time(20) + "]");
        TemplatePageViewImpact page = editor.findViewById(R.id.base_template_page_view);
        BaseControlViewImpact address = null;
        BaseControlViewImpact time = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof XlabelTextViewImpact) {
                address = (BaseControlViewImpact) page.getChildAt(i);
            } else if (page.getChildAt(i) instanceof XlabelTimeViewImpact) {
                time = (BaseControlViewImpact) page.getChildAt(i);
            }
        }
        Taps.touch(editor, address);
        Taps.tap(editor, R.id.ll_input);
        TabLayout tabs = editor.findViewById(R.id.tab_work_layout);
        Taps.tap(tabs.getTabAt(1).view);
        // select all, then a tap on the time leaves the address alone selected (the page clears the
        // selection on a touch that comes later than 800 ms after the last tap on an element)
        Taps.tap(editor, R.id.txt_all);
        Taps.touch(editor, time);
        Taps.tap(editor, R.id.ll_input);
        assertEquals("the address's input tab is offered", 3, tabs.getTabCount());
    }
}
