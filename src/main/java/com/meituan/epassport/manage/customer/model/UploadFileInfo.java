package com.meituan.epassport.manage.customer.model;

import java.io.Serializable;

/**
 * The answer to an image upload.
 */
public class UploadFileInfo {

    /** The file the upload stored. */
    private FileInfo fileInfo;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    /**
     * One stored file.
     */
    public static class FileInfo implements Serializable {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
