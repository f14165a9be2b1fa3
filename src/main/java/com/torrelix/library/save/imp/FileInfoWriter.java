/*
 * Static entry point that forwards a tag and content to whichever ISave FileInfoReport currently
 * holds, looking it up again on every call.
 */
package com.torrelix.library.save.imp;

import com.torrelix.library.FileInfoReport;
import com.torrelix.library.save.ISave;

/**
 * 采集内容的写入入口：交给 FileInfoReport 设定的保存方式，写进当前的保存目录
 */
public class FileInfoWriter {

    private FileInfoWriter() {
    }

    public static void writeFileInfo(String tag, String content) {
        ISave fileSaver = FileInfoReport.getInstance().getFileSaver();
        // With no saver set, the content is dropped without any error.
        if (fileSaver != null) {
            fileSaver.writeFileInfo(tag, content);
        }
    }
}
