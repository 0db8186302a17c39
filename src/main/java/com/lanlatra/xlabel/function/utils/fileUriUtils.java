package com.lanlatra.xlabel.function.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Access to files other apps keep (Android/data through the document tree) and Uri to file path
 * conversion for Android 10 and later.
 */
public class fileUriUtils {

    /**
     * The document tree of the primary storage's Android/data folder.
     */
    private static final String ANDROID_DATA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    /**
     * Whether the app holds a persisted read grant on the Android/data tree.
     */
    public static boolean isGrant(Activity context) {
        for (UriPermission persistedUriPermission : context.getContentResolver().getPersistedUriPermissions()) {
            if (persistedUriPermission.isReadPermission()
                    && persistedUriPermission.getUri().toString().equals(ANDROID_DATA_TREE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker on Android/data; the chosen tree comes back in
     * onActivityResult under requestCode.
     */
    public static void startForRoot(Activity context, int requestCode) {
        Uri treeUri = Uri.parse(ANDROID_DATA_TREE);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, documentUri);
        }
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * A file path for the Uri: the path itself for file Uris; for content Uris a copy in the
     * external cache folder under the document's name. Null when it cannot be read.
     */
    public static String uriToFileApiQ(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver contentResolver = context.getContentResolver();
        String displayName = System.currentTimeMillis() + "";
        try (Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                String name = new File(cursor.getString(0)).getName();
                if (!name.isEmpty() && !name.equals(".") && !name.equals("..")) {
                    displayName = name;
                }
            }
        } catch (Exception e) {
            XLabelLogUtil.e("uriToFileApiQ name -> " + e.getMessage());
        }
        File cache = new File(context.getExternalCacheDir(), displayName);
        try (InputStream is = contentResolver.openInputStream(uri)) {
            if (is == null) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(cache)) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = is.read(buffer)) != -1) {
                    os.write(buffer, 0, read);
                }
            }
            return cache.getAbsolutePath();
        } catch (Exception e) {
            XLabelLogUtil.e("uriToFileApiQ copy -> " + e.getMessage());
            return null;
        }
    }
}
