/*
 * Recursive directory deletion that counts a null or missing target as already deleted.
 */
package com.torrelix.library.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 删除目录及其中的所有文件，目录不存在也算删除成功
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        // For a plain file listFiles returns null, so the loop is skipped and the file is deleted
        // directly.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Child results are ignored, but if any child remained the directory cannot be deleted, so
        // false still comes back.
        return dir.delete();
    }
}
