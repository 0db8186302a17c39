package com.lanlatra.xlabel.page.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.download.DownloadService;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.util.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An attribute panel opens FontManagementActivity with createSelectFont(): the fonts of
 * font/getFont are kept through LitePal and shown by locale; a tap downloads the font through
 * DownloadService into the font folder, and a tap on the downloaded font returns its id.
 */
@RunWith(RobolectricTestRunner.class)
public class FontManagementActivityTest {

    private MainApplication app;

    /** The font screen as an attribute panel opens it, its fonts loaded, on the device locale's tab (en). */
    private ViewPager2 openFonts() {
        // Android creates the manifest's providers before the app runs; Robolectric leaves it to the test
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
        TestServer.get();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        new JsBridge(app); // the React context the app runs in
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));

        Intent intent = new Intent(app, FontManagementActivity.class).putExtras(FontManagementActivity.Companion.createSelectFont());
        Activity activity = Robolectric.buildActivity(FontManagementActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        assertTrue(Wait.until(() -> pager.getAdapter() != null, 10_000));
        assertEquals(4, LitePal.findAll(FontDataBean.class).size());
        // tabs: downloaded, then the device's locale (en), then the other locales
        assertEquals(4, pager.getAdapter().getItemCount());
        Taps.assertReachable(activity);
        Taps.tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_operation)).getChildAt(0)).getChildAt(1)); // the "Sans" tab
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Wait.until(() -> fonts(pager) != null && fonts(pager).getChildCount() == 2, 10_000));
        return pager;
    }

    @Test
    public void aDownloadedFontGoesBackAsTheChosenFont() throws Exception {
        ViewPager2 pager = openFonts();
        View dejaVuSans = fonts(pager).getChildAt(0);
        assertEquals("DejaVu Sans", ((TextView) dejaVuSans.findViewById(R.id.tv_font_name)).getText().toString());
        Taps.tap(dejaVuSans);

        assertTrue(Wait.until(() -> LitePal.where("fontId = ? and isDownload = ?", "1", "1").find(FontDataBean.class).size() == 1, 30_000));
        FontDataBean row = LitePal.where("fontId = ?", "1").findFirst(FontDataBean.class);
        assertEquals(new File(FileUtil.getLocalFontFilePath(), "DejaVu Sans.ttf").getAbsolutePath(), row.getLocalFilePath());
        assertArrayEquals(Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath()),
                Files.readAllBytes(new File(row.getLocalFilePath()).toPath()));

        Wait.until(() -> true, 500); // the download's end event reaches the list
        Taps.tap(fonts(pager).getChildAt(0));

        Activity activity = (Activity) pager.getContext();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("data_font_type", 0));
    }

    @Test
    public void withoutANetworkATapDownloadsNothing() {
        ViewPager2 pager = openFonts();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Taps.tap(fonts(pager).getChildAt(0));
        Wait.until(() -> true, 500);

        assertEquals(app.getString(R.string.font_download_network_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(FileUtil.getLocalFontFilePath(), "DejaVu Sans.ttf").exists());
        assertEquals(0, LitePal.where("isDownload = ? or isDowning = ?", "1", "1").find(FontDataBean.class).size());
        assertFalse(((Activity) pager.getContext()).isFinishing());
    }

    /** The font list of the page on show. */
    private static RecyclerView fonts(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (pages.getChildAdapterPosition(page) == pager.getCurrentItem()) {
                return page.findViewById(R.id.rv);
            }
        }
        return null;
    }
}
