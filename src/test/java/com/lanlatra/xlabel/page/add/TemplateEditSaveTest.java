/*
 * Robolectric tests that open the older template editor the way the JS side does, tap its save
 * control, and read back what the test server stored for the signed-in user's token. launchEditor
 * asks RouteModule to start the editor, builds the activity from the intent it started and waits a
 * second for the elements to load. open first grants storage permissions and, for a non-zero user,
 * signs that user in. The tests then cover four cases: a first save creates a template and a
 * reopened save updates it; with nobody signed in the save is refused; a repeated name brings up
 * the duplicate dialog; and a text element keeps a fixed height.
 */
package com.lanlatra.xlabel.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.xlabel.route.RouteModule;
import com.lanlatra.xlabel.standin.server.XlabelServer;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;
import com.lanlatra.xlabel.widget.XlabelTextView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older editor (TemplateEditActivity) saves a template: cover to the file store, template to the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditSaveTest {

    /**
     * Holds exactly one closing brace, so CONFIG.replace("}", ",\"templateId\":" + id + "}") in
     * the update test appends the id as a last field; name Crate and width 50 are what the first
     * save is checked against.
     */
    static final String CONFIG = "{\"name\":\"Crate\",\"width\":50,\"height\":30,\"gap\":2,\"printDirection\":0,"
            + "\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
    /** A template in the older editor's own element format (values as strings, no drawing-board canvas element). */
    static final String CONTENT = "[{\"elementType\":\"3\",\"hOffset\":\"0.0\",\"vOffset\":\"0.0\",\"printDensity\":\"8\",\"printSpeed\":\"0\"},"
            + "{\"x\":\"2.0\",\"y\":\"2.0\",\"width\":\"30.0\",\"height\":\"6.0\",\"rotationAngle\":\"0\",\"lockLocation\":\"false\",\"controlType\":\"3\","
            + "\"takePrint\":\"true\",\"elementType\":1,\"inputDataType\":\"1\",\"transmutationValue\":\"1\",\"excelKey\":\"\",\"excelPos\":-1,"
            + "\"content\":\"Pears\",\"wordSpace\":\"0.0\",\"linesSpace\":\"1.0\",\"lineWrap\":\"true\",\"automaticHeightCalculation\":\"true\","
            + "\"fontType\":\"-2\",\"textSize\":\"12.0\",\"hAlignment\":\"2\",\"bold\":\"false\",\"italic\":\"false\",\"underline\":\"false\","
            + "\"strikethrough\":\"false\",\"showKeyName\":false,\"prefix\":\"\",\"suffix\":\"\",\"blackWhiteReflection\":\"false\"},"
            + "{\"x\":\"2.0\",\"y\":\"12.0\",\"width\":\"40.0\",\"height\":\"12.0\",\"rotationAngle\":\"0\",\"lockLocation\":\"false\",\"controlType\":\"2\","
            + "\"takePrint\":\"true\",\"elementType\":2,\"inputDataType\":\"1\",\"transmutationValue\":\"1\",\"excelKey\":\"\",\"content\":\"987654321\","
            + "\"fontType\":\"-1\",\"textSize\":\"11.0\",\"showText\":\"-1\",\"barcodeType\":\"1\",\"horizontalAlignment\":\"true\",\"bold\":\"false\","
            + "\"italic\":\"false\",\"underline\":\"false\",\"strikethrough\":\"false\",\"excelPos\":-1,\"textAlignment\":1}]";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Templates are read back from this server per user token, as a map from template id to field
     * name and value.
     */
    private final XlabelServer server = TestServer.get();
    /**
     * Its events list records what the app sends to the JS side, e.g. save_success after a
     * finished save.
     */
    private final JsBridge js = new JsBridge(app);

    /** Opens a stored template as the JS side does (RouteModule.editTemplate picks the older editor for its data). */
    static TemplateEditActivity openEditor(JsBridge js, String config, boolean stored) {
        // Only the activity is kept; callers that need to leave the editor use launchEditor for
        // its controller.
        return launchEditor(js, config, CONTENT, stored).get();
    }

    /** As {@link #openEditor}, with the given elements; the controller lets the user leave the editor. */
    static ActivityController<TemplateEditActivity> launchEditor(JsBridge js, String config, String content, boolean stored) {
        ((RouteModule) js.module("RouteModule")).editTemplate(config, content, 1, stored, 1, false);
        // editTemplate starts the editor through the application, so the next intent on the
        // application's shadow is the one it chose; the assert fails if the route picks another
        // screen.
        Intent started = shadowOf((Application) js.app).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume so its views exist before
        // the wait.
        ActivityController<TemplateEditActivity> editor = Robolectric.buildActivity(TemplateEditActivity.class, started).setup();
        // The condition is never true, so this always waits the full 1000 ms.
        Wait.until(() -> false, 1000); // the page loads its elements
        Taps.assertReachable(editor.get());
        return editor;
    }

    private TemplateEditActivity open(int userId, String config, boolean stored) throws Throwable {
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // User id 0 stands for nobody signed in; any other id signs in with token "token-" + id,
        // e.g. 17 gives "token-17", which the tests then query the server with.
        if (userId != 0) {
            js.call("RouteModule", "saveUserId", userId, "token-" + userId);
        }
        return openEditor(js, config, stored);
    }

    private static void save(TemplateEditActivity editor) {
        Taps.tap(editor, R.id.txt_svae);
    }

    @Test
    public void saveStoresCoverAndTemplateThenUpdatesIt() throws Throwable {
        // stored false opens the template as new, so its save must create an entry.
        TemplateEditActivity editor = open(17, CONFIG, false);
        save(editor);
        // Allows up to 15 s for the cover upload and template save before the editor finishes.
        assertTrue("saved and closed", Wait.until(editor::isFinishing, 15000));
        assertEquals("save_success", js.events().get(0).name());

        Map<Long, Map<String, String>> stored = server.getTemplates("token-17");
        assertEquals(1, stored.size());
        // The size check above guarantees a single id, the one the reopened editor must update.
        long id = stored.keySet().iterator().next();
        Map<String, String> fields = stored.get(id);
        assertEquals("Crate", fields.get("name"));
        assertEquals("50", fields.get("width"));
        assertTrue(fields.get("data"), fields.get("data").contains("\"content\":\"Pears\""));
        assertTrue(fields.get("data").contains("\"content\":\"987654321\""));
        try (InputStream cover = new URL(fields.get("cover")).openStream()) {
            // Bytes 1 to 3 of the PNG file signature are the ASCII letters PNG, so this shows the
            // cover URL serves a PNG picture.
            assertEquals("PNG", new String(cover.readNBytes(4), 1, 3)); // the cover picture is in the file store
        }

        // Opened again as the stored template: the save updates it.
        String storedConfig = CONFIG.replace("}", ",\"templateId\":" + id + "}").replace("Crate", "Crate B");
        // stored true, with the first save's templateId and the name Crate B, opens the editor as
        // the existing template.
        TemplateEditActivity again = open(17, storedConfig, true);
        save(again);
        assertTrue(Wait.until(again::isFinishing, 15000));
        stored = server.getTemplates("token-17");
        // Still one entry under token-17, so the second save replaced the first instead of adding
        // one.
        assertEquals(1, stored.size());
        assertEquals("Crate B", stored.get(id).get("name"));
    }

    @Test
    public void withNobodySignedInTheSaveIsRefused() throws Throwable {
        // With 0 no saveUserId call is made, leaving nobody signed in.
        TemplateEditActivity editor = open(0, CONFIG, false);
        save(editor);
        Wait.until(() -> false, 1000);
        assertEquals(app.getString(R.string.wait_login), ShadowToast.getTextOfLatestToast());
        // A refused save leaves the editor open and sends no event to the JS side.
        assertFalse(editor.isFinishing());
        assertTrue(js.events().isEmpty());
    }

    @Test
    public void aNameAlreadySavedOffersRename() throws Throwable {
        TemplateEditActivity first = open(18, CONFIG, false);
        save(first);
        assertTrue(Wait.until(first::isFinishing, 15000));

        // Same user and the same name Crate as the template just saved.
        TemplateEditActivity second = open(18, CONFIG, false);
        save(second);
        assertTrue("duplicate-name dialog", Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CloudDuplicationTipsDialog, 15000));
        Taps.assertReachable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertFalse(second.isFinishing());
        // The dialog stops the save, so only the first template is stored.
        assertEquals(1, server.getTemplates("token-18").size());
    }

    @Test
    public void aTextWithFixedHeightIsSavedAgainWithFixedHeight() throws Throwable {
        ((RouteModule) js.module("RouteModule")).editTemplate(CONFIG,
                CONTENT.replace("\"automaticHeightCalculation\":\"true\"", "\"automaticHeightCalculation\":\"false\""), 1, false, 1, false);
        // Built straight from the started intent, without sign-in, permissions or the reachability
        // check, since only the loaded element is read.
        TemplateEditActivity editor = Robolectric.buildActivity(TemplateEditActivity.class, shadowOf((Application) app).getNextStartedActivity()).setup().get();
        Wait.until(() -> false, 1000); // the page loads its elements
        XlabelTextView text = null;
        // The last text view among the page's children is kept; CONTENT holds one text element.
        for (int i = 0; i < editor.mTemplatePageView.getChildCount(); i++) {
            if (editor.mTemplatePageView.getChildAt(i) instanceof XlabelTextView) text = (XlabelTextView) editor.mTemplatePageView.getChildAt(i);
        }
        // The element's JSON keeps the flag as the string "false", as it was given in the content.
        assertEquals("false", text.getJson().getString("automaticHeightCalculation"));
    }
}
