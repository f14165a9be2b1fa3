package com.torrelix.library.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 删除目录和里面的所有文件
     */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
