/*
 * Holds a code, a message and a file list, each file having a name and URL.
 */
package com.torrelix.operation.common.entities;

import java.util.List;
import java.util.logging.Logger;

import lombok.Data;

@Data
public class UploadInfo {

    private static final Logger log = Logger.getLogger(UploadInfo.class.getName());

    private List<FileBean> files;
    private int code;
    private String msg;

    /**
     * Non-static, so creating a FileBean needs an enclosing UploadInfo instance.
     */
    @Data
    public class FileBean {
        private String fileName;
        private String url;

    }
}
