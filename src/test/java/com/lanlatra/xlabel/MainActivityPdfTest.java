/*
 * Robolectric tests of MainActivity receiving an ACTION_VIEW intent for a PDF file. The first test
 * follows the chain MainActivity, then PdfFileListActivity with the file Uri as IMPORT_FILE_URI,
 * then PdfActivity, and checks the copied file and its single LitePal row. The second test shows
 * that nothing starts until the "init" preference is set, and that afterwards a new intent starts
 * the list only when its type is application/pdf.
 */
package com.lanlatra.xlabel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvemex.base.Ktx;

import com.lanlatra.xlabel.bean.PdfFileInfoBean;
import com.lanlatra.xlabel.page.pdf.PdfActivity;
import com.lanlatra.xlabel.page.pdf.PdfFileListActivity;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.Wait;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Another app sends a PDF (ACTION_VIEW, application/pdf) to MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityPdfTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The manifest's Ktx provider, which a device creates with the app (Robolectric creates no providers). */
    @Before
    public void createTheManifestProviders() {
        // Runs before each test, ahead of any activity being built.
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
    }

    private Intent viewPdf(File pdf) {
        // The data is a file: Uri for the given path with type application/pdf. The tests build
        // MainActivity with this intent or pass it to newIntent.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")
                .setClass(app, MainActivity.class);
    }

    @Test
    public void aPdfFromAnotherAppIsCopiedRecordedAndOpened() throws Exception {
        // Marks consent as given through the "init" flag in the "init" preferences. commit writes
        // synchronously, so the flag is set before the activity reads it.
        app.getSharedPreferences("init", Context.MODE_PRIVATE).edit().putBoolean("init", true).commit();
        File sent = TestPdf.write(new File(app.getCacheDir(), "inbox/invoice.pdf"), 2);

        Robolectric.buildActivity(MainActivity.class, viewPdf(sent)).setup();
        // getNextStartedActivity pops the intent, so later checks see only activities started
        // after this one.
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfFileListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(Uri.fromFile(sent), list.getParcelableExtra(PdfFileListActivity.IMPORT_FILE_URI));

        Robolectric.buildActivity(PdfFileListActivity.class, list).setup();
        // The PdfActivity start need not happen within setup, so the test polls for up to 5000 ms.
        // peek leaves the intent in place for the get that follows.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), opened.getComponent().getClassName());

        PdfFileInfoBean info = opened.getParcelableExtra(PdfFileListActivity.PDF_DATA);
        // The copy goes to an external-files folder named after the file without .pdf and keeps
        // the original name, so invoice.pdf ends up as invoice/invoice.pdf with identical bytes.
        File copy = new File(app.getExternalFilesDir("invoice"), "invoice.pdf");
        assertEquals(copy.getAbsolutePath(), info.getPath());
        assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(copy.toPath()));
        // Exactly one row is expected, recording the file's name and its folder.
        List<PdfFileInfoBean> rows = LitePal.findAll(PdfFileInfoBean.class);
        assertEquals(1, rows.size());
        assertEquals("invoice.pdf", rows.get(0).getName());
        assertEquals("invoice", rows.get(0).getFolderName());
    }

    @Test
    public void beforeConsentAPdfOpensNothingAndAfterItTheNextIntentOpensTheList() throws Exception {
        File sent = TestPdf.write(new File(app.getCacheDir(), "inbox/menu.pdf"), 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, viewPdf(sent)).setup();
        // Before the flag is set, the PDF intent starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.getSharedPreferences("init", Context.MODE_PRIVATE).edit().putBoolean("init", true).commit();
        // The same file with type text/plain is ignored even after consent.
        main.newIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(sent), "text/plain"));
        assertNull("only application/pdf is taken", shadowOf(app).getNextStartedActivity());
        main.newIntent(viewPdf(sent));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(PdfFileListActivity.class.getName(), list.getComponent().getClassName());
        // The list activity is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((list.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
