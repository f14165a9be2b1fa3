package com.torrelix.library.save.imp;

import com.torrelix.library.FileInfoReport;
import com.torrelix.library.save.ISave;

/**
 * 采集数据写入当前保存目录，用 FileInfoReport 设置的保存方式（FilesWriter）
 */
public class FileInfoWriter {

    public static void writeFileInfo(String tag, String content) {
        ISave saver = FileInfoReport.getInstance().getFileSaver();
        if (saver != null) {
            saver.writeFileInfo(tag, content);
        }
    }
}
