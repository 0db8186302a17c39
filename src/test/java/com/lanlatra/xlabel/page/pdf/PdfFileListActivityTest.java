/*
 * Robolectric tests of the PDF list screen, covering import and deletion. Each test writes PDFs
 * into the cache folder and opens the list over a plain activity. It answers the list's
 * ACTION_GET_CONTENT request with a ClipData of file URIs, then polls until the adapter and the
 * LitePal table hold the rows. The tests then check the copies kept under the external files
 * folder. The first test also enters edit mode, selects one row, confirms the delete dialog, and
 * checks that only that row and its copy's folder are gone.
 */
package com.lanlatra.xlabel.page.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalvemex.base.Ktx;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.PdfFileListAdapter;
import com.lanlatra.xlabel.bean.PdfFileInfoBean;
import com.lanlatra.xlabel.databinding.ActivityPdfFileListBinding;
import com.lanlatra.xlabel.vm.PdfFileListViewModel;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestPdf;
import com.lanlatra.xlabel.support.Wait;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The PDF list; PDFs picked with the system picker are added, selected ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class PdfFileListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The manifest's Ktx provider, which a device creates with the app (Robolectric creates no providers). */
    @Before
    public void createTheManifestProviders() {
        // Runs before each test, so the providers exist before any activity is built.
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches the whole window from the decor view, so title bar controls are found too. It fails
     * with the text's own string instead of handing null to a tap.
     */
    private static View labelled(Activity activity, int text) {
        View found = PdfActivityTest.labelled(activity.getWindow().getDecorView(), activity.getString(text));
        assertTrue(activity.getString(text) + " is on the screen", found != null);
        return found;
    }

    /**
     * A set makes the checks ignore row order. Duplicate names would collapse, so the row count is
     * checked separately with Wait.until.
     */
    private static Set<String> names(List<PdfFileInfoBean> beans) {
        return beans.stream().map(PdfFileInfoBean::getName).collect(Collectors.toSet());
    }

    /**
     * The picked URIs go only into the clip data, the form a multi-select picker result takes. The
     * intent carries no data URI.
     */
    private static Intent pickerResult(ClipData picked) {
        Intent result = new Intent();
        result.setClipData(picked);
        return result;
    }

    @Test
    public void pickedPdfsAreListedAndDeletingRemovesTheirFilesAndRows() throws Exception {
        // The sources sit outside the external files folder, so the check on the copy proves the
        // list copied each file rather than pointing at the source.
        File a = TestPdf.write(new File(app.getCacheDir(), "downloads/a.pdf"), 1);
        File b = TestPdf.write(new File(app.getCacheDir(), "downloads/b.pdf"), 2);
        Robolectric.buildActivity(Activity.class).setup(); // the screen the list is opened from
        PdfFileListActivity list = Robolectric.buildActivity(PdfFileListActivity.class,
                new Intent(app, PdfFileListActivity.class)).setup().get();
        Taps.assertReachable(list);
        ActivityPdfFileListBinding screen = (ActivityPdfFileListBinding) list.mDatabind;
        PdfFileListViewModel model = (PdfFileListViewModel) list.mViewModel;
        PdfFileListAdapter adapter = (PdfFileListAdapter) screen.rv.getAdapter();

        Taps.tap(labelled(list, R.string.pdf_import_local));
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        // The empty label is irrelevant to the import. Item a is first and b is added second, so
        // the result holds two URIs.
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(a));
        picked.addItem(new ClipData.Item(Uri.fromFile(b)));
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult(picked));

        // The import finishes later than receiveResult, so this polls for up to 5 seconds until
        // both rows show.
        assertTrue(Wait.until(() -> adapter.getData().size() == 2, 5000));
        assertEquals(Set.of("a.pdf", "b.pdf"), names(adapter.getData()));
        assertEquals(Set.of("a.pdf", "b.pdf"), names(LitePal.findAll(PdfFileInfoBean.class)));
        // A copy lives in a folder named after the file's base name: "a.pdf" goes to
        // getExternalFilesDir("a")/a.pdf. The later exists() check on that folder depends on this.
        File copyOfA = new File(app.getExternalFilesDir("a"), "a.pdf");
        assertTrue(copyOfA.isFile());

        // edit mode, select a.pdf, delete, confirm
        Taps.tap(labelled(list, R.string.files_edit));
        // The adapter's order is not assumed: a is at data index 0 if listed first, otherwise 1.
        int positionOfA = adapter.getData().get(0).getName().equals("a.pdf") ? 0 : 1;
        RecyclerView rv = screen.rv;
        // Header views shift adapter positions. With one header, a at data index 0 sits at adapter
        // position 1.
        Taps.tap(rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + positionOfA).itemView);
        assertEquals(Integer.valueOf(1), model.getSelectedCount().get());
        Taps.tap(labelled(list, R.string.pdf_delete_selected));
        // Deleting asks for confirmation in a dialog. Its confirm view is found in the latest
        // dialog's window.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Taps.assertReachable(confirm);
        Taps.tap(confirm.findViewById(R.id.tv_confirm));

        // Deletion also completes later, so this waits until one row remains in the table.
        assertTrue(Wait.until(() -> LitePal.findAll(PdfFileInfoBean.class).size() == 1, 5000));
        assertEquals(Set.of("b.pdf"), names(LitePal.findAll(PdfFileInfoBean.class)));
        assertEquals(Set.of("b.pdf"), names(adapter.getData()));
        // The whole folder of a's copy is removed, not just the file, while b's copy stays.
        assertFalse(copyOfA.getParentFile().exists());
        assertTrue(new File(app.getExternalFilesDir("b"), "b.pdf").isFile());
    }

    @Test
    public void aPickedPdfWhoseNameHasNoExtensionIsListedAsPdf() throws Exception {
        // The name has no extension. The import still stores it as "scan.pdf" in a folder named
        // "scan".
        File scan = TestPdf.write(new File(app.getCacheDir(), "downloads/scan"), 1);
        Robolectric.buildActivity(Activity.class).setup(); // the screen the list is opened from
        PdfFileListActivity list = Robolectric.buildActivity(PdfFileListActivity.class,
                new Intent(app, PdfFileListActivity.class)).setup().get();
        ActivityPdfFileListBinding screen = (ActivityPdfFileListBinding) list.mDatabind;
        PdfFileListAdapter adapter = (PdfFileListAdapter) screen.rv.getAdapter();

        Taps.tap(labelled(list, R.string.pdf_import_local));
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK,
                pickerResult(ClipData.newRawUri("", Uri.fromFile(scan))));

        assertTrue(Wait.until(() -> adapter.getData().size() == 1, 5000));
        assertEquals(Set.of("scan.pdf"), names(LitePal.findAll(PdfFileInfoBean.class)));
        assertTrue(new File(app.getExternalFilesDir("scan"), "scan.pdf").isFile());
    }
}
