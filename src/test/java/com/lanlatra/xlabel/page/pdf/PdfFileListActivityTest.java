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

import com.jalvemex.base.Ktx;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.adapter.PdfFileListAdapter;
import com.lanlatra.xlabel.bean.PdfFileInfoBean;
import com.lanlatra.xlabel.databinding.ActivityPdfFileListBinding;
import com.lanlatra.xlabel.vm.PdfFileListViewModel;
import com.lanlatra.xlabel.support.AppProcess;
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

/** Job 41: the PDF list; PDFs picked with the system picker are added, selected ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class PdfFileListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The manifest's Ktx provider, which a device creates with the app (Robolectric creates no providers). */
    @Before
    public void createTheManifestProviders() {
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
    }

    private static Set<String> names(List<PdfFileInfoBean> beans) {
        return beans.stream().map(PdfFileInfoBean::getName).collect(Collectors.toSet());
    }

    private static Intent pickerResult(ClipData picked) {
        Intent result = new Intent();
        result.setClipData(picked);
        return result;
    }

    @Test
    public void pickedPdfsAreListedAndDeletingRemovesTheirFilesAndRows() throws Exception {
        File a = TestPdf.write(new File(app.getCacheDir(), "downloads/a.pdf"), 1);
        File b = TestPdf.write(new File(app.getCacheDir(), "downloads/b.pdf"), 2);
        PdfFileListActivity list = Robolectric.buildActivity(PdfFileListActivity.class,
                new Intent(app, PdfFileListActivity.class)).setup().get();
        ActivityPdfFileListBinding screen = (ActivityPdfFileListBinding) list.mDatabind;
        PdfFileListViewModel model = (PdfFileListViewModel) list.mViewModel;
        PdfFileListAdapter adapter = (PdfFileListAdapter) screen.rv.getAdapter();

        screen.getClick().importPdf(0); // the import-local-file button
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(a));
        picked.addItem(new ClipData.Item(Uri.fromFile(b)));
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult(picked));

        assertTrue(Wait.until(() -> adapter.getData().size() == 2, 5000));
        assertEquals(Set.of("a.pdf", "b.pdf"), names(adapter.getData()));
        assertEquals(Set.of("a.pdf", "b.pdf"), names(LitePal.findAll(PdfFileInfoBean.class)));
        File copyOfA = new File(app.getExternalFilesDir("a"), "a.pdf");
        assertTrue(copyOfA.isFile());

        // edit mode, select a.pdf, delete, confirm
        screen.getClick().titleBarRightBtn();
        int positionOfA = adapter.getData().get(0).getName().equals("a.pdf") ? 0 : 1;
        RecyclerView rv = screen.rv;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + positionOfA).itemView.performClick();
        assertEquals(Integer.valueOf(1), model.getSelectedCount().get());
        screen.getClick().deleteAll();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        assertTrue(Wait.until(() -> LitePal.findAll(PdfFileInfoBean.class).size() == 1, 5000));
        assertEquals(Set.of("b.pdf"), names(LitePal.findAll(PdfFileInfoBean.class)));
        assertEquals(Set.of("b.pdf"), names(adapter.getData()));
        assertFalse(copyOfA.getParentFile().exists());
        assertTrue(new File(app.getExternalFilesDir("b"), "b.pdf").isFile());
    }
}
