/*
 * Appends collected text to fileInfo.txt in FileInfoReport's current root directory, creating the
 * directory if needed. Each call opens, writes and closes the file, so nothing stays open between
 * writes.
 */
package com.torrelix.library.save.imp;

import android.content.Context;
import android.util.Log;

import com.torrelix.library.FileInfoReport;
import com.torrelix.library.save.ISave;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 把内容追加到当前保存目录（FileInfoReport.getROOT()）下的 fileInfo.txt
 */
public class FilesWriter implements ISave {
    public static final String FILE_NAME = "fileInfo.txt";
    private static final String TAG = "FilesWriter";

    private final Context context;

    public FilesWriter(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized on this instance, so concurrent calls through one writer append whole pieces
     * one after another instead of interleaving.
     */
    @Override
    public synchronized void writeFileInfo(String tag, String content) {
        // The root is read on every call, so changing it in FileInfoReport sends later writes to
        // the new directory.
        File dir = new File(FileInfoReport.getInstance().getROOT());
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "can not create " + dir);
            return;
        }
        // Opened in append mode with UTF-8, and content is written exactly as given with no
        // separator, so callers must add their own line breaks. On failure the content is lost and
        // tag appears only in the log.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, FILE_NAME), true), Charset.forName("UTF-8"))) {
            writer.write(content);
        } catch (IOException e) {
            Log.e(TAG, tag + " write failed", e);
        }
    }
}
