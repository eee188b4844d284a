package com.sankuai.mtrasdk.filepush;

import java.io.File;

/**
 * One entry of the file manager's list: the file and the state of its push task (0 idle,
 * 1 waiting, 2 compressing, 3 uploading, 4 done, 5 cancelled or failed) with its progress in
 * percent.
 */
public class FileItem {
    public final File file;
    public int state;
    public int progress;

    public FileItem(File file) {
        this.file = file;
    }
}
