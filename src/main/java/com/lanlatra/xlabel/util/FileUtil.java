/*
 * File helpers for the label app. They manage folders and files for downloaded fonts under the
 * app's external files directory, write downloaded font bodies and bitmaps to disk, copy content
 * from Uris or paths, and derive names, extensions and FileInfo records. The font helpers build on
 * getLocalFontFilePath, which returns a path only when the React context is set and external
 * storage is mounted. The download writers report to a DownloadToLocalListener, starting with
 * onStart, and saveBitmap reports through a SaveCoverListener. Most helpers report failure through
 * return values, callbacks or logging; stringToLong and copyFileFromUri throw instead.
 */
package com.lanlatra.xlabel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.jalvemex.base.Ktx;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.function.model.FileInfo;
import com.lanlatra.xlabel.listenner.DownloadToLocalListener;
import com.lanlatra.xlabel.listenner.SaveCoverListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class FileUtil {
    /**
     * Chunk size in bytes for the stream copy loops in this class.
     */
    private static final int BUFFER_SIZE = 4096;

    /**
     *
     * @param context
     * @param localFolderName
     * @return true  支持文件夹创建  false 取消文件夹创建
     */
    public static boolean createLocalFolder(Context context, String localFolderName) {
        if (isSdCardAvailable()) {
            // Resolves to <external files>/xlabel/xlableLocalFont/<name>. With the name
            // xlableLocalFont this is the same folder that getLocalFontFilePath returns.
            String localPath = context.getExternalFilesDir("xlabel")+"/xlableLocalFont"
                    + File.separator+localFolderName;
            File localFolder = new File(localPath);
            if (!localFolder.exists()) {
                // Returns the result of mkdirs, so false means the folder could not be created; an
                // existing folder counts as success.
                return localFolder.mkdirs();
            }

            return true;
        }
        // Also false when external storage is not mounted, in which case the file system is not
        // touched.
        return false;
    }

    public static String getLocalFontFilePath() {
        // An empty string means no font folder is available, either because the React context is
        // not set yet or because storage is not mounted.
        if (MainApplication.getReactContext() == null) {
            return "";
        }

        if (isSdCardAvailable()) {
            return MainApplication.getReactContext().getExternalFilesDir("xlabel")+"/xlableLocalFont"
                    + File.separator + "xlableLocalFont";
        }
        return "";
    }

    public static boolean createLocalFontFolder(Context context) {
        return createLocalFolder(context, "xlableLocalFont");
    }

    public static boolean isFileExist(String localFilePath) {
        File localFile = new File(localFilePath);
        // Also true for directories, which is how the download writers check their target folder.
        if(localFile.exists()){
            return true;
        }
        return false;
    }

    public static boolean isFontFileExist(String fileName) {
        return isFileExist(getLocalFontFilePath() + File.separator + fileName);
    }

    public static boolean isSdCardAvailable() {
        String sdcardState = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(sdcardState);
    }

    public static boolean deleteSingleFileByPath(String filePath) {

        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists()) {
            // A directory is left in place and reported as false, the same as a missing path.
            if (file.isFile()) {
                return file.delete();
            }
        } else {
            return false;
        }

        return false;
    }

    public static boolean deleteSingleFontFileByName(String fileName) {

        File file = new File(getLocalFontFilePath() + File.separator + fileName);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            }
        } else {
            // Unlike deleteSingleFileByPath, a missing font file counts as deleted and returns
            // true; only a directory or a failed delete gives false.
            return true;
        }

        return false;
    }

    /**
     * 将下载的字体写入存储中
     */
    public static void writerFontResponseToDisk(int id,String filePath,String fontName, ResponseBody body, DownloadToLocalListener listener) {
        // onStart is sent before the folder check, so the listener gets it even when nothing is
        // written.
        listener.onStart(id);

        //根据路径检查文件夹是否存在

        if (!FileUtil.isFileExist(filePath)) {
            // Returns with no onFail or onFinish when the folder is absent, whereas
            // writerFontResponseToDisk2 reports this case as a failure.
            return;
        }

        // FileOutputStream truncates and overwrites any existing file of the same name.
        File outputFile = new File(filePath, fontName);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[BUFFER_SIZE];

            body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(outputFile);

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // onFinish fires right after the last write, before the flush and close in this
            // method. An IOException during the copy calls onFail instead.
            listener.onFinish(id);

            outputStream.flush();
        } catch (IOException e) {
            listener.onFail("文件操作异常",id);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /* 返回手机/data/data/package/files 目录中的pic.jpg文件
    * @param context
    * @return
    */
    public static File getSaveFile(Context context) {
        // Only builds the path of pic.jpg in the app's internal files directory; nothing is
        // created on disk.
        return new File(context.getFilesDir(), "pic.jpg");
    }
    public static void writerFontResponseToDisk2(int id,String filePath,String fontName, ResponseBody body,

                                                DownloadToLocalListener listener) {
        listener.onStart(id);

        //根据路径检查文件夹是否存在
        if (!FileUtil.isFileExist(filePath)) {
            // Unlike the first writer, a missing target folder is reported to the listener as a
            // failure.
            listener.onFail("未创建文件夹",id);
            return;
        }

        File outputFile = new File(filePath, fontName);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            inputStream = body.byteStream();
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // Flushing the buffered stream before onFinish ensures every byte has been passed to
            // the file stream when the listener runs; close follows in the finally.
            outputStream.flush();
            listener.onFinish(id);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFail("文件操作异常",id);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 将图片保存为PNG文件，未指定目录时保存到应用外部文件目录
    public static void saveBitmap(Bitmap bitmap, String path, String fileName, SaveCoverListener saveCoverListener) {
        try {
            if (TextUtils.isEmpty(fileName)){
                // The default name is the current time in milliseconds followed by .png.
                fileName = String.format("%d.png",System.currentTimeMillis());
            }

            File file;
            if (TextUtils.isEmpty(path)) {
                // With no path, the file goes into the root of the app's external files directory,
                // and the output stream overwrites any file of that name.
                File filesDir = Ktx.app.getExternalFilesDir("");
                file = new File(filesDir, fileName);

            } else  {
                File fileFlod = new File(path);
                if (!fileFlod.exists()) {
                    // mkdir creates only the last folder level. If the parent folder is also
                    // missing, createNewFile then throws, which ends in onError.
                    fileFlod.mkdir();
                }
                file = new File(path,fileName);
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    // An existing file is deleted and recreated, so the PNG is written into an
                    // empty file.
                    file.delete();
                    file.createNewFile();
                }
            }

            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closed in a finally block so that a compress or flush failure still closes the
                // stream; the exception still reaches the outer catch.
                out.close();
            }
            if (saveCoverListener != null) {
                // Completion is reported only after the stream is closed, with the absolute path
                // of the written file.
                saveCoverListener.onComplate(file.getAbsolutePath());
            }
            XLabelLogUtil.d("saveBitmap -> " + file.getAbsolutePath());
        } catch (Exception e) {
            XLabelLogUtil.e(e.getLocalizedMessage());
            if (saveCoverListener != null) {
                // Every exception, including failure to create the file, is logged and reported
                // through onError.
                saveCoverListener.onError();
            }
        }
    }
    /**
     * Writes content as the whole text of dir/name (UTF-8), creating dir when missing.
     */
    public static void writeTxtToFile(String content, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Replaces the file rather than appending to it. try-with-resources closes the writer even
        // when write fails, and an IOException is only logged.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(folder, name)), StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            XLabelLogUtil.e("writeTxtToFile -> " + e.getMessage());
        }
    }

    /**
     * Milliseconds of a date string in the given pattern.
     */
    public static long stringToLong(String time, String format) throws ParseException {
        // Parses with the device locale, so any month or day names in time must match it; a
        // mismatch throws ParseException.
        Date date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static FileInfo getFileInfoFromFile(File file) {
        return getFileInfoFromFile(file, file.getName());
    }

    /**
     * Name, path, size and last change ("yyyy-MM-dd HH:mm:ss") of a file; name is the one shown.
     */
    public static FileInfo getFileInfoFromFile(File file, String name) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(name);
        fileInfo.setFilePath(file.getAbsolutePath());
        // For a missing file, length and lastModified both return 0, so building the record does
        // not throw.
        fileInfo.setFileSize(file.length());
        fileInfo.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified())));
        return fileInfo;
    }

    /**
     * The display name of a content or file Uri; defaultName when none can be read.
     */
    public static String getFileName(Context context, Uri uri, String defaultName) {
        String name = null;
        // content Uris are resolved through the content resolver's display-name column; other
        // schemes, such as file, use the last path segment.
        if ("content".equals(uri.getScheme())) {
            // try-with-resources closes the cursor and tolerates a null one. Query errors are
            // logged and leave name null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                XLabelLogUtil.e("getFileName -> " + e.getMessage());
            }
        } else {
            name = uri.getLastPathSegment();
        }
        // Empty and null names both fall back to defaultName.
        return TextUtils.isEmpty(name) ? defaultName : name;
    }

    /**
     * fileName when no file of that name is in folder; otherwise the first free
     * "name(1).ext", "name(2).ext", ...
     */
    public static String inspectFileNameRename(String folder, String fileName) {
        if (!new File(folder, fileName).exists()) {
            return fileName;
        }
        int dot = fileName.lastIndexOf('.');
        // The check dot > 0 treats a leading dot as part of the base name, so ".env" becomes
        // ".env(1)". A name like "label.xlsx" becomes "label(1).xlsx", then "label(2).xlsx" if
        // that is also taken.
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        String ext = dot > 0 ? fileName.substring(dot) : "";
        int i = 1;
        String newName;
        // Counts up from 1 and returns the first name with no file in folder.
        do {
            newName = base + "(" + i + ")" + ext;
            i++;
        } while (new File(folder, newName).exists());
        return newName;
    }

    /**
     * Copies what the Uri points at into folder/name; null when the Uri cannot be opened.
     */
    public static File copyFileFromUri(Context context, Uri uri, String folder, String name) throws IOException {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outFile = new File(dir, name);
        // A null stream from the resolver returns null before the output file is opened, so no
        // empty file is left behind.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // Overwrites any existing file at folder/name. An IOException propagates to the caller
            // after both streams are closed.
            try (OutputStream out = new FileOutputStream(outFile)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        }
        return outFile;
    }

    /**
     * The extension of fileName with its dot (".xlsx"); defaultExtension when it has none.
     */
    public static String getFileExtension(String fileName, String defaultExtension) {
        if (fileName == null) {
            return defaultExtension;
        }
        int dot = fileName.lastIndexOf('.');
        // Uses the last dot and keeps it, so "a.b.xlsx" gives ".xlsx" and ".env" gives ".env";
        // unlike inspectFileNameRename, a leading dot counts here.
        return dot >= 0 ? fileName.substring(dot) : defaultExtension;
    }

    /**
     * Copies a file (a path, or a content:// Uri string read through the context) to
     * destinationPath; false on any failure.
     */
    public static boolean copyFile(Context context, String sourcePath, String destinationPath) {
        File destination = new File(destinationPath);
        // Missing parent folders are created first so that the output stream can open.
        if (destination.getParentFile() != null && !destination.getParentFile().exists()) {
            destination.getParentFile().mkdirs();
        }
        try (InputStream in = sourcePath.startsWith("content://")
                ? context.getContentResolver().openInputStream(Uri.parse(sourcePath))
                : new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(destination)) {
            // Both resources are already open at this point, so the destination has been created
            // or truncated even when this returns false.
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            XLabelLogUtil.e("copyFile -> " + e.getMessage());
            return false;
        }
    }
}
