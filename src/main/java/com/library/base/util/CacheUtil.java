/*
 * A singleton that deletes a file or a whole folder tree by path, depth-first, so each folder is
 * emptied before it is removed.
 */
package com.library.base.util;

import java.io.File;

/**
 * 缓存文件管理
 */
public class CacheUtil {

    private static volatile CacheUtil instance;

    private CacheUtil() {
    }

    public static CacheUtil getInstance() {
        if (instance == null) {
            synchronized (CacheUtil.class) {
                if (instance == null) {
                    instance = new CacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 删除文件夹下的所有文件和子文件夹
     *
     * @param filePath       文件夹（或文件）路径
     * @param deleteThisPath 是否连同这个文件夹本身一起删除
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Children are always deleted along with themselves; only the top-level folder
                    // follows deleteThisPath.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        // A plain file is deleted whatever the flag says; a folder only when deleteThisPath is
        // true, so (dir, false) empties dir but keeps it.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }
}
