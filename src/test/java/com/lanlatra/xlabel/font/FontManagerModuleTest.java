/*
 * Robolectric tests that drive the FontManager React module through JsBridge against LitePal rows.
 * Before each test, storage is mounted, the module's services are served and the bridge is
 * created. setFontList reconciles the stored rows with a JSON list of online fonts, and
 * getFontList returns the rows as a JSON string in js.promise.value. downloadFont fetches one font
 * from the test server into the app's font folder and marks its row.
 */
package com.lanlatra.xlabel.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.bean.FontDataBean;
import com.lanlatra.xlabel.support.BoundServices;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.MainScreen;
import com.lanlatra.xlabel.support.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The JS side's font catalogue: the online list kept as rows, and a font fetched from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FontManagerModuleTest {

    /**
     * Three online fonts with ids 1, 2 and 5, each with a server-relative fontUrl.
     */
    private static final String ONLINE_LIST = "{\"list\":["
            + "{\"fontId\":1,\"fontName\":\"DejaVu Sans\",\"fontValue\":\"DejaVu Sans\",\"fontUrl\":\"/fonts/DejaVuSans.ttf\"},"
            + "{\"fontId\":2,\"fontName\":\"DejaVu Serif\",\"fontValue\":\"DejaVu Serif\",\"fontUrl\":\"/fonts/DejaVuSerif.ttf\"},"
            + "{\"fontId\":5,\"fontName\":\"HarmonyOS\",\"fontValue\":\"HarmonyOS Sans SC\",\"fontUrl\":\"/fonts/HarmonyOS.ttf\"}]}";

    private JsBridge js;

    @Before
    public void startTheModule() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its storage
        BoundServices.serve(app); // the module binds DownloadService when React creates it
        js = new JsBridge(app);
        MainScreen.idle();
    }

    @Test
    public void setFontListKeepsTheOnlineFontsAndForgetsTheRest() throws Throwable {
        // Seeds three rows: id 1 with an outdated name, id 2 flagged as downloaded with a path to
        // a missing file, and id 9, which is absent from the online list.
        row(1, "Old name", "", false);
        row(2, "DejaVu Serif", "/sdcard/gone/DejaVu Serif.ttf", true); // downloaded, but the file is gone
        row(9, "No longer online", "", false);

        js.call("FontManager", "setFontList", ONLINE_LIST);
        js.call("FontManager", "getFontList");

        List<FontDataBean> fonts = JSON.parseArray((String) js.promise.value, FontDataBean.class);
        // getFontList yields exactly ids 1 and 2, although the online list has 1, 2 and 5.
        assertEquals(List.of(1, 2), fonts.stream().map(FontDataBean::getFontId).sorted().toList());
        FontDataBean first = LitePal.where("fontId=?", "1").findFirst(FontDataBean.class);
        // Row 1 takes the name from the online list.
        assertEquals("DejaVu Sans", first.getFontName());
        FontDataBean second = LitePal.where("fontId=?", "2").findFirst(FontDataBean.class);
        // The stale download flag is reset and the path is cleared to an empty string, and row 9
        // is deleted.
        assertFalse(second.isDownload());
        assertEquals("", second.getLocalFilePath());
        assertNull(LitePal.where("fontId=?", "9").findFirst(FontDataBean.class));
    }

    @Test
    public void downloadFontFetchesTheFileFromTheServerAndMarksTheRow() throws Throwable {
        // The download needs the test server running.
        TestServer.get();
        js.call("FontManager", "setFontList", ONLINE_LIST);
        js.call("FontManager", "getFontList");
        // JS hands back the row of the font the user tapped, as getFontList gave it
        String font = JSON.toJSONString(JSON.parseArray((String) js.promise.value, FontDataBean.class).stream()
                .filter(f -> f.getFontId() == 1).findFirst().get());

        // The JSON passed in is a row re-serialised from getFontList's own output.
        js.call("FontManager", "downloadFont", font);
        // The download finishes asynchronously, so the test polls for up to 10000 ms for the row's
        // download flag.
        MainScreen.waitFor("the font download", 10_000,
                () -> LitePal.where("fontId=?", "1").findFirst(FontDataBean.class).isDownload());

        FontDataBean row = LitePal.where("fontId=?", "1").findFirst(FontDataBean.class);
        File file = new File(row.getLocalFilePath());
        // The file is named fontName plus .ttf, inside a folder named xlableLocalFont.
        assertEquals("xlableLocalFont", file.getParentFile().getName()); // the app's font folder
        assertEquals("DejaVu Sans.ttf", file.getName());
        // The saved bytes equal those of DejaVuSans.ttf on the host filesystem.
        assertArrayEquals(Files.readAllBytes(new File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf").toPath()),
                Files.readAllBytes(file.toPath()));
    }

    /**
     * Saves a row with only fontId, name, local path and download flag set.
     */
    private static void row(int fontId, String name, String localFilePath, boolean downloaded) {
        FontDataBean bean = new FontDataBean();
        bean.setFontId(fontId);
        bean.setFontName(name);
        bean.setLocalFilePath(localFilePath);
        bean.setDownload(downloaded);
        bean.save();
    }
}
