/*
 * Saves a drawing-board template to the test server and checks what was stored. openBoard can sign
 * a user in through RouteModule.saveUserId, opens the template with editTemplate, and builds the
 * board from the intent the app started. The server keeps templates per sign-in token, so each
 * test uses its own user and reads the result back under that token. The tests cover a first save
 * followed by an update, a save with nobody signed in, and a second save under a name that already
 * exists. CONFIG and CONTENT are package-private and are reused by the print and share tests.
 */
package com.lanlatra.xlabel.page.drawingboard;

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

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Save a template from the drawing board to the cloud (cover to the file store, template to the server). */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardSaveTest {

    /**
     * Other tests change CONFIG by exact string replacement, for example "machineType":1 and
     * "paperType":1, so these substrings must stay as they are. CONFIG holds one closing brace, so
     * replacing "}" appends a field exactly once.
     */
    static final String CONFIG = "{\"name\":\"Shelf\",\"width\":40,\"height\":30,\"gap\":2,\"printDirection\":0,"
            + "\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
    /**
     * CONTENT has a header element carrying the 40 x 30 template size, the text "Apples", and a
     * barcode of "123456789". The print test inserts a field after the literal {"elementType":3,
     * so that prefix must not change.
     */
    static final String CONTENT = "[{\"elementType\":3,\"os\":\"android\",\"versionCode\":0,\"templateWidth\":40,\"templateHeight\":30},"
            + "{\"elementType\":1,\"x\":2,\"y\":2,\"width\":30,\"height\":6,\"content\":\"Apples\",\"textSize\":12,\"inputDataType\":1},"
            + "{\"elementType\":2,\"x\":2,\"y\":12,\"width\":34,\"height\":12,\"content\":\"123456789\",\"barcodeType\":1,\"showText\":1,\"inputDataType\":1}]";

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final XlabelServer server = TestServer.get();
    private final JsBridge js = new JsBridge(app);

    /** Signs the user in as the JS side does (0 = nobody) and opens the template as editTemplate does. */
    private DrawingBoardActivity openBoard(int userId, String config, boolean stored) throws Throwable {
        // The save flow runs with storage permissions already granted.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (userId != 0) {
            // The token "token-" + id is the key later passed to server.getTemplates.
            js.call("RouteModule", "saveUserId", userId, "token-" + userId);
        }
        ((RouteModule) js.module("RouteModule")).editTemplate(config, CONTENT, 1, stored, 1, false);
        // editTemplate starts the board on the application, so the started intent is taken from
        // the application shadow and the activity is built from it.
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, started).setup().get();
        // The condition is never true, so Wait.until simply runs for its full 1200 ms while the
        // board's posted work runs.
        Wait.until(() -> false, 1200); // the boards draw their labels
        Taps.assertReachable(board);
        return board;
    }

    private static void save(DrawingBoardActivity board) {
        // A tap that comes sooner than the guard allows would be ignored, so the save would never
        // start.
        Wait.until(() -> false, 600); // the screen's click guard
        Taps.tap(board, R.id.txt_save);
    }

    @Test
    public void saveStoresCoverAndTemplateThenUpdatesIt() throws Throwable {
        DrawingBoardActivity board = openBoard(7, CONFIG, false);
        save(board);
        // A successful save finishes the board, and the first JS event is save_success.
        assertTrue("saved and closed", Wait.until(board::isFinishing, 15000));
        assertEquals("save_success", js.events().get(0).name());

        Map<Long, Map<String, String>> stored = server.getTemplates("token-7");
        assertEquals(1, stored.size());
        // The map's single key is the server's id for the new template; it is then fed back as
        // templateId.
        long id = stored.keySet().iterator().next();
        Map<String, String> fields = stored.get(id);
        assertEquals("Shelf", fields.get("name"));
        assertEquals("40", fields.get("width"));
        assertTrue(fields.get("data"), fields.get("data").contains("\"content\":\"Apples\""));
        assertTrue(fields.get("data").contains("\"content\":\"123456789\""));
        try (InputStream cover = new URL(fields.get("cover")).openStream()) {
            byte[] head = cover.readNBytes(4);
            // Bytes 1 to 3 of every PNG signature are the ASCII letters "PNG", which proves the
            // stored cover is a PNG.
            assertEquals("PNG", new String(head, 1, 3)); // the cover picture is in the file store
        }

        // Opened again as a stored template (isDetail): the next save updates the same template.
        String storedConfig = CONFIG.replace("}", ",\"templateId\":" + id + "}").replace("Shelf", "Shelf B");
        // Opened as stored, with templateId set, the save updates the existing entry. The server
        // therefore still holds one template, now named "Shelf B".
        DrawingBoardActivity again = openBoard(7, storedConfig, true);
        save(again);
        assertTrue(Wait.until(again::isFinishing, 15000));
        stored = server.getTemplates("token-7");
        assertEquals(1, stored.size());
        assertEquals("Shelf B", stored.get(id).get("name"));
    }

    @Test
    public void withNobodySignedInTheSaveIsRefused() throws Throwable {
        DrawingBoardActivity board = openBoard(0, CONFIG, false);
        save(board);
        Wait.until(() -> false, 1000);
        // With no user signed in, the save ends at a toast. The board stays open and no JS event
        // is sent.
        assertEquals(app.getString(R.string.wait_login), ShadowToast.getTextOfLatestToast());
        assertFalse(board.isFinishing());
        assertTrue(js.events().isEmpty());
    }

    @Test
    public void aNameAlreadySavedOffersRename() throws Throwable {
        // The second board reopens CONFIG for the same user, so its name "Shelf" is already on the
        // server.
        DrawingBoardActivity first = openBoard(8, CONFIG, false);
        save(first);
        assertTrue(Wait.until(first::isFinishing, 15000));

        DrawingBoardActivity second = openBoard(8, CONFIG, false);
        save(second);
        assertTrue("duplicate-name dialog", Wait.until(() -> ShadowDialog.getLatestDialog() instanceof CloudDuplicationTipsDialog, 15000));
        Taps.assertReachable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertFalse(second.isFinishing());
        // While the dialog is open nothing new has been stored.
        assertEquals(1, server.getTemplates("token-8").size());
    }
}
