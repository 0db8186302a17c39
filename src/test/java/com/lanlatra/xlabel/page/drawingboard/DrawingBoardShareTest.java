/*
 * Shares a drawing-board template through the board's more menu and checks the result. shareTo
 * signs in user 9, opens the board with the shared CONFIG and CONTENT, and walks the popups: more,
 * then share, then a platform picked by its grid position. It then waits for the confirm popup
 * that holds the password. Each step reads the newest dialog again, because each tap can put up a
 * new one. The link test matches the copied text against the password the server stored; the
 * WeChat test expects a toast that the app is not installed.
 */
package com.lanlatra.xlabel.page.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.route.RouteModule;
import com.lanlatra.xlabel.standin.server.XlabelServer;
import com.lanlatra.xlabel.support.AppProcess;
import com.lanlatra.xlabel.support.JsBridge;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share the template as a password, through the more menu of the drawing board. */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardShareTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final XlabelServer server = TestServer.get();

    @Before
    public void installManifestProviders() {
        // Android creates the manifest's providers with the app; Robolectric leaves them out
        AppProcess.createProviders(RuntimeEnvironment.getApplication());
    }

    /** Opens the board, taps more, share, then the platform at the given place of the grid. */
    private DrawingBoardActivity shareTo(int platform) throws Throwable {
        JsBridge js = new JsBridge(app);
        // Sharing saves the template first, so a user and token have to be present.
        js.call("RouteModule", "saveUserId", 9, "token-9");
        ((RouteModule) js.module("RouteModule")).editTemplate(DrawingBoardSaveTest.CONFIG, DrawingBoardSaveTest.CONTENT, 1, false, 1, false);
        Intent started = shadowOf((Application) app).getNextStartedActivity();
        DrawingBoardActivity board = Robolectric.buildActivity(DrawingBoardActivity.class, started).setup().get();
        Wait.until(() -> false, 1200);
        Taps.assertReachable(board);

        Taps.tap(board, R.id.iv_more);
        Taps.assertReachable(latestPopup());
        Taps.tap(latestPopup().findViewById(R.id.layout_share));
        // 100 ms lets the share popup replace the menu before it is read.
        Wait.until(() -> false, 100);
        Taps.assertReachable(latestPopup());
        RecyclerView platforms = latestPopup().findViewById(R.id.rv);
        // platform is an adapter position in the share grid's RecyclerView; the tests use 0 and 3.
        Taps.tap(platforms.findViewHolderForAdapterPosition(platform).itemView);

        // the template is saved for sharing, then the password comes back in a confirm popup
        assertTrue("password popup", Wait.until(() -> latestPopup().findViewById(R.id.btn_right) != null, 15000));
        Taps.assertReachable(latestPopup());
        return board;
    }

    /** The window of the popup or dialog shown last. */
    private static View latestPopup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A detached View built on the application takes the place of a dialog window when no
        // dialog has been shown.
        return dialog == null ? new View(RuntimeEnvironment.getApplication()) : dialog.getWindow().getDecorView();
    }

    @Test
    public void linkCopiesThePasswordOfTheSharedTemplate() throws Throwable {
        shareTo(3); // LINK
        Taps.tap(latestPopup().findViewById(R.id.btn_right)); // go share
        Wait.until(() -> false, 100);

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text holds the template name in 【】 and, later, a password of word characters
        // between two carets. Group 1 captures that password.
        Matcher password = Pattern.compile("【Shelf】.*\\^(\\w+)\\^").matcher(text);
        assertTrue(text, password.find());
        // The server resolves the password to the template saved for sharing, which must contain
        // the "Apples" text.
        String shared = server.getSharedTemplate(password.group(1));
        assertNotNull("the server keeps the template under that password", shared);
        assertTrue(shared, shared.contains("Apples"));
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatNotInstalledIsToldToTheUser() throws Throwable {
        shareTo(0); // WECHAT
        Taps.tap(latestPopup().findViewById(R.id.btn_right));
        Wait.until(() -> false, 100);
        // With no WeChat app installed in the test environment, tapping go share ends in this
        // toast.
        assertEquals(app.getString(R.string.NoInstallWechat), ShadowToast.getTextOfLatestToast());
    }
}
