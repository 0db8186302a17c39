package com.lanlatra.xlabel.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.function.model.FileInfo;
import com.lanlatra.xlabel.support.Taps;
import com.lanlatra.xlabel.support.TestServer;
import com.lanlatra.xlabel.support.Wait;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * LocalFolderActivity: XlabelFolderActivity's "open" button lists the spreadsheets that
 * WeChat saved on the device (Download/WeiXin), after the user grants all-files access and the
 * Android/data folder; the tapped file goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFolderActivityTest {

    @Test
    public void theSpreadsheetsWeChatSavedAreListedAndTheTappedOneGoesBack() throws Exception {
        TestServer.get(); // the folder list (searchPath.json) the screen asks for first
        Application app = RuntimeEnvironment.getApplication();
        // a device with its shared storage; the app holds all-files access (app op allowed)
        ShadowEnvironment.addExternalDir("emulated-0");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File weChat = new File(Environment.getExternalStorageDirectory(), "Download/WeiXin");
        weChat.mkdirs();
        Files.write(new File(weChat, "prices.xls").toPath(), new byte[]{1});
        Files.write(new File(weChat, "notes.txt").toPath(), new byte[]{1});

        Intent open = new Intent(app, LocalFolderActivity.class).putExtra("suffix", ".xls");
        LocalFolderActivity activity = Robolectric.buildActivity(LocalFolderActivity.class, open).setup().get();

        // the system's folder picker, opened on Android/data; the user grants it
        ShadowActivity.IntentForResult tree = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.intent.getAction());
        Uri androidData = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        shadowOf(activity).receiveResult(tree.intent, Activity.RESULT_OK, new Intent().setData(androidData)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

        RecyclerView files = activity.findViewById(R.id.rv_doc);
        assertTrue(Wait.until(() -> files.getAdapter().getItemCount() > 0, 10_000));
        assertEquals(1, files.getAdapter().getItemCount());
        Taps.assertReachable(activity);
        Taps.tap(files.findViewHolderForAdapterPosition(0).itemView);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        FileInfo chosen = shadowOf(activity).getResultIntent().getParcelableExtra("new_add_file_info");
        assertEquals(new File(weChat, "prices.xls").getAbsolutePath(), chosen.getFilePath());
    }
}
