/*
 * Manages the local folder tree where collected files are kept. init picks app-specific external
 * storage, or internal files when that is missing, creates the FileInfo folder under it and trims
 * old content to the size limit. setSaveFileInfoDir then makes a timestamped subfolder for each
 * collection and points root at it, calling init first if needed. getROOT returns null before
 * either call.
 */
package com.torrelix.library;

import android.content.Context;

import com.torrelix.library.save.ISave;
import com.torrelix.library.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 采集文件的本地保存：init 确定保存的根目录（应用文件目录下的 FileInfo）并把旧文件清理到 cacheSize 以内；
 * 每次采集前 setSaveFileInfoDir 新建一个以时间命名的目录，getROOT 返回当前目录
 */
public class FileInfoReport {
    private static final String DIR_NAME = "FileInfo";
    /**
     * Created lazily in the synchronized getInstance; the setters return this, so configuration
     * calls can be chained before init.
     */
    private static FileInfoReport instance;

    /**
     * The default limit is 30 MiB, 31,457,280 bytes; setCacheSize has to come before init, because
     * trimming only happens there.
     */
    private long cacheSize = 30 * 1024 * 1024;
    private ISave fileSaver;
    private File baseDir;
    private String root;

    private FileInfoReport() {
    }

    public static synchronized FileInfoReport getInstance() {
        if (instance == null) {
            instance = new FileInfoReport();
        }
        return instance;
    }

    public FileInfoReport setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }

    /**
     * 只在 wifi 下上传（这里只保存，不上传）
     */
    public FileInfoReport setWifiOnly(boolean wifiOnly) {
        return this;
    }

    public FileInfoReport setFileSaver(ISave fileSaver) {
        this.fileSaver = fileSaver;
        return this;
    }

    public void init(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, hence the fallback
        // to internal storage.
        File parent = context.getExternalFilesDir(null);
        if (parent == null) {
            parent = context.getFilesDir();
        }
        baseDir = new File(parent, DIR_NAME);
        baseDir.mkdirs();
        root = baseDir.getAbsolutePath();
        trimCache();
    }

    /**
     * 新建这次采集的保存目录
     */
    public void setSaveFileInfoDir(Context context) {
        if (baseDir == null) {
            init(context);
        }
        // Names have second resolution, so two calls within the same second share one folder;
        // mkdirs leaves an existing folder unchanged.
        File dir = new File(baseDir, new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        dir.mkdirs();
        root = dir.getAbsolutePath();
    }

    public String getROOT() {
        return root;
    }

    public ISave getFileSaver() {
        return fileSaver;
    }

    /**
     * 保存的文件超过 cacheSize 时，从最早的目录开始删除
     */
    private void trimCache() {
        File[] dirs = baseDir.listFiles();
        if (dirs == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(dirs));
        // Sorting oldest modification time first makes the loop below delete the oldest entries
        // first.
        Collections.sort(list, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File file : list) {
            total += sizeOf(file);
        }
        // Deletes until the total fits the limit: with 40 MiB in folders of 15, 15 and 10 MiB,
        // oldest first, removing the first one leaves 25 MiB and the loop stops.
        for (File file : list) {
            if (total <= cacheSize) {
                break;
            }
            total -= sizeOf(file);
            FileUtil.deleteDir(file);
        }
    }

    private static long sizeOf(File file) {
        // Size is computed recursively: a file gives its length, a folder sums its children, and a
        // folder that cannot be listed counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
