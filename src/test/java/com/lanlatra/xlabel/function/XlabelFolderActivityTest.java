/*
 * Tests XlabelFolderActivity against the test server with a signed-in user. signedIn builds a
 * fresh activity before each test and waits for its first cloud listing. uploadFromPhone plays the
 * open button, the file that LocalFolderActivity hands back, and the upload choice in the prompt;
 * it then waits for the list to show one file. The tests build on that: opening a spreadsheet
 * downloads and parses it, shows the column dialog and returns its rows; a text file named .xls is
 * refused with a toast; a deleted file leaves both the list and a fresh listing; and a file sent
 * by ACTION_VIEW is offered for upload.
 */
package com.lanlatra.xlabel.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.dialog.ExcelColDialog;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * An editor's Excel button opens XlabelFolderActivity (request 9). A spreadsheet picked on
 * the phone (LocalFolderActivity) is uploaded to the user's cloud files; tapping it downloads and
 * parses it, and the column chosen in ExcelColDialog goes back with the table.
 */
@RunWith(RobolectricTestRunner.class)
public class XlabelFolderActivityTest {

    /**
     * Both fields are set anew by signedIn before each test, so no activity is shared between
     * tests.
     */
    private MainApplication app;
    private XlabelFolderActivity folder;

    @Before
    public void signedIn() throws Throwable {
        // Android creates the manifest's providers before the app runs; Robolectric leaves it to the test
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        // Called before the activity is built, because setup() starts the listing that the wait
        // below depends on.
        TestServer.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // Signs in as user 31 with a token made different on each run by System.nanoTime().
        new JsBridge(app).call("RouteModule", "saveUserId", 31, "token-" + System.nanoTime());
        folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent(app, XlabelFolderActivity.class)).setup().get();
        // A null value means no listing has arrived yet; an empty list counts as arrived. The wait
        // gives it up to ten seconds.
        assertTrue(Wait.until(() -> folder.viewModel.fileListLiveData.getValue() != null, 10_000));
        Taps.assertReachable(folder);
    }

    @Test
    public void anUploadedSpreadsheetsChosenColumnGoesBackWithItsRows() throws Exception {
        File xlsx = spreadsheet("prices.xlsx");
        uploadFromPhone(xlsx);
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        // One row after one upload means the listing starts empty for each test.
        assertEquals(1, list.getChildCount());
        // the cached copy is gone: a tap downloads the cloud file again
        for (File f : new File(XlabelFolderActivity.EXCEL_FOLDER_PATH).listFiles()) {
            f.delete();
        }
        Taps.tap(list.getChildAt(0));
        // The dialog shows only after the download and the parsing have finished, hence the wait
        // rather than an immediate check.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ExcelColDialog, 10_000));
        Dialog columns = ShadowDialog.getLatestDialog();
        Taps.assertReachable(columns.getWindow().getDecorView());
        // Confirms without picking a column, so the default choice goes back: column 0, "Name".
        Taps.tap(columns.findViewById(R.id.btn_sure));

        assertTrue(folder.isFinishing());
        ShadowActivity shadow = shadowOf(folder);
        assertEquals(1, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals("Name", result.getStringExtra("txt"));
        assertEquals(0, result.getIntExtra("postion", -1));
        assertEquals("prices.xlsx", result.getStringExtra("excelName"));
        // Counts the data rows only, apple and pear; the header row is left out here and in
        // excelData.
        assertEquals(2, result.getIntExtra("dataMaxLineCount", -1));
        assertEquals(Arrays.asList(Arrays.asList("apple", "1.20"), Arrays.asList("pear", "2.50")),
                (List<?>) result.getSerializableExtra("excelData"));
    }

    @Test
    public void rowsAfterAnEmptyRowAndCellsAfterAnEmptyCellAreRead() throws Exception {
        File file = new File(app.getCacheDir(), "gaps.xlsx");
        try (Workbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("goods");
            Row header = sheet.createRow(0);
            header.createCell(0).setCellValue("Name");
            header.createCell(1).setCellValue("Price");
            Row apple = sheet.createRow(1);
            apple.createCell(0).setCellValue("apple");
            apple.createCell(1).setCellValue("1.20");
            // row 2 stays empty
            Row pear = sheet.createRow(3);
            pear.createCell(0).setCellValue("pear");
            pear.createCell(1).setCellValue("2.50");
            // Cell 0 is never created in this row, so the parser must fill that slot with an empty
            // string.
            sheet.createRow(4).createCell(1).setCellValue("0.80"); // no name
            book.write(out);
        }
        uploadFromPhone(file);
        Taps.tap(((RecyclerView) folder.findViewById(R.id.rv_doc)).getChildAt(0));
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() instanceof ExcelColDialog, 10_000));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent result = shadowOf(folder).getResultIntent();
        // Three rows are read: apple, pear and the nameless one; the row that was never created is
        // not counted.
        assertEquals(3, result.getIntExtra("dataMaxLineCount", -1));
        assertEquals(Arrays.asList(Arrays.asList("apple", "1.20"), Arrays.asList("pear", "2.50"), Arrays.asList("", "0.80")),
                (List<?>) result.getSerializableExtra("excelData"));
    }

    @Test
    public void aFileThatIsNoSpreadsheetIsRefusedWhenOpened() throws Exception {
        File fake = new File(app.getCacheDir(), "notes.xls");
        // Plain text under an .xls name. The upload still goes through, and the refusal comes only
        // when the file is opened.
        Files.write(fake.toPath(), "just some notes".getBytes(StandardCharsets.UTF_8));
        uploadFromPhone(fake);

        Taps.tap(((RecyclerView) folder.findViewById(R.id.rv_doc)).getChildAt(0));
        assertTrue(Wait.until(() -> ShadowToast.getTextOfLatestToast() != null, 10_000));

        assertEquals(app.getString(R.string.ErrorParsingExcelFile), ShadowToast.getTextOfLatestToast());
        // After the parse error the activity stays open, so no result is sent back.
        assertTrue(!folder.isFinishing());
    }

    @Test
    public void aDeletedCloudFileLeavesTheList() throws Exception {
        uploadFromPhone(spreadsheet("stock.xlsx"));
        RecyclerView list = folder.findViewById(R.id.rv_doc);

        Taps.tap(folder, R.id.txt_all); // edit mode
        Taps.tap(list.getChildAt(0)); // select
        Taps.tap(folder, R.id.txt_delete);
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 0, 10_000));

        // a fresh listing from the server has nothing either
        folder.viewModel.fileListLiveData.setValue(null);
        folder.viewModel.getFileList();
        assertTrue(Wait.until(() -> folder.viewModel.fileListLiveData.getValue() != null, 10_000));
        assertEquals(0, folder.viewModel.fileListLiveData.getValue().size());
    }

    @Test
    public void aSpreadsheetOpenedFromAnotherAppIsOfferedForUploadAndListed() throws Exception {
        File xlsx = spreadsheet("shared.xlsx");
        folder.onNewIntent(new Intent(Intent.ACTION_VIEW).setData(Uri.fromFile(xlsx)));
        // The condition asks for a showing dialog that has btn_right, the button tapped next.
        assertTrue(Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null, 10_000));
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.tap(prompt.findViewById(R.id.btn_right));
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        // Allows up to 15 seconds for the upload and the new listing to put the file in the list.
        assertTrue(Wait.until(() -> list.getChildCount() == 1, 15_000));
    }

    /** The open button, LocalFolderActivity's answer (the file picked on the phone), then "upload" in the prompt. */
    private void uploadFromPhone(File file) {
        Taps.tap(folder, R.id.ll_open);
        ShadowActivity.IntentForResult local = shadowOf(folder).getNextStartedActivityForResult();
        // The open button must start LocalFolderActivity for a result and ask it for ".xls" files.
        assertEquals(LocalFolderActivity.class.getName(), local.intent.getComponent().getClassName());
        assertEquals(".xls", local.intent.getStringExtra("suffix"));
        // Answers as LocalFolderActivity does: RESULT_OK with a FileInfo built from the file under
        // NEW_ADD_FILE_INFO.
        shadowOf(folder).receiveResult(local.intent, Activity.RESULT_OK,
                new Intent().putExtra(XlabelFolderActivity.NEW_ADD_FILE_INFO, FileUtil.getFileInfoFromFile(file)));
        // Runs the main-looper tasks that the result queued, so the upload prompt exists before
        // getLatestDialog is read.
        idle();
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.assertReachable(prompt);
        Taps.tap(prompt.findViewById(R.id.btn_right));
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        // Expects exactly one row, so callers must start from an empty list.
        assertTrue(Wait.until(() -> list.getChildCount() == 1, 15_000));
    }

    /**
     * Writes a one-sheet workbook to the cache directory: a header row Name, Price, then apple
     * 1.20 and pear 2.50, all as text cells; a file of the same name is overwritten.
     */
    private File spreadsheet(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (Workbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("goods");
            String[][] cells = {{"Name", "Price"}, {"apple", "1.20"}, {"pear", "2.50"}};
            for (int r = 0; r < cells.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < cells[r].length; c++) {
                    row.createCell(c).setCellValue(cells[r][c]);
                }
            }
            book.write(out);
        }
        return file;
    }

    private static void idle() {
        // Runs only the tasks already queued on the main looper. Work posted later from other
        // threads needs Wait.until instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
