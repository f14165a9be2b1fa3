/*
 * Measures and clears the app's internal cache directory plus, when external storage is mounted,
 * its external cache directory. getTotalCacheSize sums file lengths recursively through
 * getFolderSize and formats the byte total with formatFileSize; clearCache removes both trees
 * through deleteDirectory. Errors while measuring are caught and printed, so an unreadable or
 * missing directory counts as zero bytes.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 获取缓存内存大小
     * @param context
     * @return
     */
    public static String getTotalCacheSize(Context context){
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                // getExternalCacheDir can return null; getFolderSize then catches the
                // NullPointerException and adds 0.
                cacheSize = cacheSize+ getFolderSize(context.getExternalCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatFileSize(cacheSize);
    }
    /**
     * 清除缓存
     * @param context
     */
    public static void clearCache(Context context){
        // deleteDirectory removes the cache directory itself, not only its contents, and its
        // result is ignored here.
        deleteDirectory(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            deleteDirectory(context.getExternalCacheDir());
        }
    }
    /*recuisively delete files and caches within the file directory*/
    private static boolean deleteDirectory(File dir){
        // Children go first because File.delete fails on a non-empty directory. Stops at the first
        // failure; a null directory returns false.
        if (dir != null && dir.isDirectory()){
            String[] children = dir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                boolean b = deleteDirectory(new File(dir,children[i]));
                if (!b){
                    return false;
                }
            }
        }
        // A plain file skips the loop and is deleted directly.
        return dir != null && dir.delete();
    }
    // Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
    // Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
    public static long getFolderSize(File file) {
        long size = 0;
        try {
            //apk内部自带的目录---Data--user下面的目录：没有访问权限，直接用catch捕获异常
            File[] fileList = file.listFiles();
            // listFiles returns null for a plain file or an unreadable directory; the
            // NullPointerException lands in the catch, which keeps whatever was summed before it.
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 将字节数格式化为带单位的大小
    public static String formatFileSize(double fileS) {
        String fileSizeString;
        // Each step divides by 1024 and picks the first unit whose value is below 1 at the next
        // step. Example: 1536 bytes gives kiloByte 1.5 and megaByte about 0.0015, so the result is
        // "1.50KB". Anything under 1024 bytes prints "0K" with no decimals.
        double kiloByte = fileS / 1024;
        if (kiloByte < 1) {
            fileSizeString = "0K";
        } else {
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                BigDecimal b   =   new   BigDecimal(Double.toString(kiloByte));
                // Two decimals, rounding half up, and toPlainString avoids exponent notation.
                fileSizeString = b.setScale(2,    BigDecimal.ROUND_HALF_UP).toPlainString()+  "KB";
            } else {
                double gigaByte = megaByte / 1024;
                if (gigaByte < 1) {
                    BigDecimal b   =   new   BigDecimal(Double.toString(megaByte));
                    fileSizeString = b.setScale(2,    BigDecimal.ROUND_HALF_UP).toPlainString()+  "MB";
                } else {
                    double teraBytes = gigaByte / 1024;
                    if (teraBytes < 1) {
                        BigDecimal b   =   new   BigDecimal(Double.toString(gigaByte));
                        fileSizeString = b.setScale(2,    BigDecimal.ROUND_HALF_UP).toPlainString()+  "GB";
                    } else {
                        BigDecimal b   =   new   BigDecimal(teraBytes);
                        fileSizeString = b.setScale(2,    BigDecimal.ROUND_HALF_UP).toPlainString()+  "TB";
                    }
                }
            }
        }
        return fileSizeString;
    }
}
