package com.lanlatra.xlabel.page.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvemex.base.Ktx;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.PdfFileInfoBean;
import com.lanlatra.xlabel.bean.PdfPrintConfigBean;
import com.lanlatra.xlabel.databinding.ActivityPdfBinding;
import com.lanlatra.xlabel.databinding.ActivityPdfPrintSettingBinding;
import com.lanlatra.xlabel.databinding.FragmentPdfPreviewBinding;
import com.lanlatra.xlabel.vm.PdfViewModel;
import com.lanlatra.xlabel.page.jump.RNActivity;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.PrinterPorts.WifiPrinter;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** PdfActivity previews a PDF, takes the paper settings and prints the pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The manifest's Ktx provider, which a device creates with the app (Robolectric creates no providers). */
    @Before
    public void createTheManifestProviders() {
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
    }
    private PdfActivity activity;

    @After
    public void closeThePdf() {
        if (activity != null) {
            activity.finish();
            Robolectric.flushForegroundThreadScheduler();
        }
    }

    /** Opens a PDF of the given pages (from the app's folder, as the list opens it) and waits for the preview. */
    private PdfActivity open(String name, int pages) throws Exception {
        File pdf = TestPdf.write(new File(app.getExternalFilesDir(name), name + ".pdf"), pages);
        PdfFileInfoBean info = new PdfFileInfoBean(name + ".pdf", pdf.getPath(), "", "1 KB", name, 0L, false, false);
        activity = Robolectric.buildActivity(PdfActivity.class,
                new Intent(app, PdfActivity.class).putExtra(PdfFileListActivity.PDF_DATA, info)).setup().get();
        File preview = new File(app.getExternalFilesDir(name), name + "_position1_density2.png");
        assertTrue("page 1 previewed", Wait.until(preview::isFile, 10_000));
        ImageView page = ((FragmentPdfPreviewBinding) fragment(PdfPreviewFragment.class).mDatabind).ivPdfBitmap;
        assertTrue("the page is shown", Wait.until(() -> page.getDrawable() != null && darkPixels(page) > 0, 10_000));
        Taps.assertReachable(activity);
        return activity;
    }

    /** The pixels of the view, as drawn on the screen, that are nearly black (the page's bar). */
    private static int darkPixels(View view) {
        if (view.getWidth() < 10 || view.getHeight() < 10) {
            return 0;
        }
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        int dark = 0;
        for (int y = 0; y < drawn.getHeight(); y += 2) {
            for (int x = 0; x < drawn.getWidth(); x += 2) {
                int c = drawn.getPixel(x, y);
                if (Color.alpha(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60 && Color.blue(c) < 60) dark++;
            }
        }
        return dark;
    }

    /** The control under the given words in the fragment's page (what a user reads before tapping it). */
    private static View labelled(Fragment fragment, int text) {
        View found = labelled(fragment.requireView(), fragment.getString(text));
        assertTrue(fragment.getString(text) + " is on the page", found != null);
        return found;
    }

    /** The nearest tappable view at or above the TextView that shows the text, or null. */
    public static View labelled(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = labelled(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The preview's Print button, then the print page. */
    private PdfPrintFragment goPrint() throws Exception {
        Taps.tap(labelled(fragment(PdfPreviewFragment.class), R.string.pdf_go_print));
        PdfPrintFragment print = fragment(PdfPrintFragment.class);
        Wait.idle();
        Taps.assertReachable(activity);
        return print;
    }

    private static void print(PdfPrintFragment print) {
        Taps.tap(labelled(print, R.string.pdf_go_print));
    }

    private <T extends Fragment> T fragment(Class<T> type) throws Exception {
        Wait.until(() -> find(type) != null, 5000);
        return find(type);
    }

    private <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static int count(byte[] bytes, String text) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        int n = 0;
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) n++;
        return n;
    }

    /** The TSPL BITMAP payloads of each label (split at CLS). */
    private static List<String> labels(byte[] bytes) {
        String s = new String(bytes, StandardCharsets.ISO_8859_1);
        List<String> labels = new ArrayList<>();
        for (String part : s.split("CLS\r\n")) {
            if (part.contains("BITMAP")) labels.add(part.substring(part.indexOf("BITMAP"), part.lastIndexOf("PRINT")));
        }
        return labels;
    }

    @Test
    public void settingsChosenThenBothPagesPrintAsTsplLabels() throws Exception {
        open("menu", 2);

        Taps.tap(((ActivityPdfBinding) activity.mDatabind).titleBar.getRightGroup());
        ShadowActivity.IntentForResult settingsIntent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PdfPrintSettingActivity.class.getName(), settingsIntent.intent.getComponent().getClassName());
        PdfPrintSettingActivity settings = Robolectric.buildActivity(PdfPrintSettingActivity.class, settingsIntent.intent).setup().get();
        Taps.assertReachable(settings);
        ActivityPdfPrintSettingBinding settingsScreen = (ActivityPdfPrintSettingBinding) settings.mDatabind;
        settingsScreen.editLabelWidth.requestFocus();
        settingsScreen.editLabelWidth.setText("40");
        settingsScreen.editLabelHeight.requestFocus();
        settingsScreen.editLabelHeight.setText("300"); // over the 208 mm the screen allows
        Taps.tap(settingsScreen.ivSetVisible); // the more settings
        Taps.tap(settingsScreen.tvPaperTypeCont);
        Taps.tap(labelled(settings.getWindow().getDecorView(), settings.getString(R.string.pdf_save_settings)));
        assertTrue(settings.isFinishing());
        shadowOf(activity).receiveResult(settingsIntent.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        PdfPrintConfigBean config = ((PdfViewModel) activity.mViewModel).getPdfPrintConfigBean();
        assertEquals(40f, config.getWidth(), 0.001);
        assertEquals(208f, config.getHeight(), 0.001);

        PdfPrintFragment print = goPrint();
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            print(print);
            assertTrue(Wait.until(() -> count(printer.received(), "PRINT 1\r\n") == 2, 30_000));
            byte[] got = printer.received();
            assertEquals(2, count(got, "SIZE 40 mm,208 mm\r\n"));
            assertEquals(2, count(got, "GAP 0 mm,0 mm\r\n"));
            List<String> labels = labels(got);
            assertEquals(2, labels.size());
            assertNotEquals("each page has its own picture", labels.get(0), labels.get(1));
        }
    }

    @Test
    public void theOddPagesGoOutAsZplAndTheEvenOnesAsEscPos() throws Exception {
        open("odd", 3);
        PdfPrintConfigBean config = ((PdfViewModel) activity.mViewModel).getPdfPrintConfigBean();
        PdfPrintFragment print = goPrint();
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            config.setPrintMode(2);
            config.setPrintRange(2);
            print(print);
            assertTrue(Wait.until(() -> count(printer.received(), "^PQ1") == 2, 30_000));

            int before = printer.received().length;
            config.setMachineType(2);
            config.setPrintRange(3);
            print(print);
            assertTrue(Wait.until(() -> count(printer.received(), "\u001bJ\u0002") == 1, 30_000));
            byte[] esc = java.util.Arrays.copyOfRange(printer.received(), before, printer.received().length);
            assertEquals("page 2 only", 1, count(esc, "\u001b@"));
            assertTrue(count(esc, "\u001dv0") >= 1);
            assertEquals("the odd pages were 1 and 3 only", 2, count(printer.received(), "^PQ1"));
        }
    }

    @Test
    public void twoCopiesNotCollatedOnAnEscPrinterFeedOutThePageTwice() throws Exception {
        open("copies", 1);
        PdfPrintConfigBean config = ((PdfViewModel) activity.mViewModel).getPdfPrintConfigBean();
        PdfPrintFragment print = goPrint();
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            config.setMachineType(2);
            config.setCollatePrinting(false);
            config.setPrintCount(2);
            print(print);
            assertTrue(Wait.until(() -> count(printer.received(), "\u001bJ\u0002") == 2, 15_000));
        }
    }

    @Test
    public void evenPagesOfAOnePagePdfPrintNothingAndDropTheConnection() throws Exception {
        open("single", 1);
        ((PdfViewModel) activity.mViewModel).getPdfPrintConfigBean().setPrintRange(3);
        PdfPrintFragment print = goPrint();
        try (WifiPrinter printer = WifiPrinter.connect(app)) {
            print(print);
            assertTrue(Wait.until(() -> !XlabelPrintUtil.getInstance().isConnected(), 10_000));
            assertEquals(0, count(printer.received(), "PRINT"));
        }
    }

    @Test
    public void withNoPrinterConnectedPrintOpensTheConnectionScreen() throws Exception {
        open("nothing", 1);
        XlabelPrintUtil.getInstance().resetStatus();
        print(goPrint());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DeviceConnectScreen", next.getStringExtra(RNActivity.INIT_ROUTE_NAME));
    }
}
