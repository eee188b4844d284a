/*
 * Builds the network log file path and keeps the log's disk use bounded. Once the log exceeds 10
 * MiB it is zipped into an archive named with a timestamp and then deleted, so the next append
 * starts a new file. If ten or more archives are then in the same folder, the oldest by
 * modification time are deleted until nine remain. For example, with twelve archives, three are
 * deleted and len goes 11, 10, 9 before the loop stops.
 */
package com.sankuai.ng.common.network.eventlistener;

import com.sankuai.ng.commonutils.DateUtils;
import com.sankuai.ng.commonutils.FileUtils;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.commonutils.ZipUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Network Error Log File Path
 *
 */
public final class NetworkLogFile {
    /**
     * Cached on first use: later calls with a different dir still create that directory but return
     * the first path.
     */
    private static String logPath;

    public static String getLogPath(String dir) {
        // The directory is created on every call, before the cached check.
        FileUtils.createDirs(dir);
        if (StringUtils.isEmpty(logPath)) {
            logPath = String.format(dir + File.separator + "network.log");
        }
        return logPath;
    }

    /**
     * 如果文件大小大于10M,则压缩完后删除
     * 压缩文件多余10个，删除最旧的
     */
    public static void rotateLogs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        //大于10M，用时间戳作为文件名的一部分，生成yyyy-MM-dd-HH-mm-ss文件
        if (file.length() > 10 * 1024 * 1024) {
            // The name has second precision, so two rotations within the same second produce the
            // same archive name.
            File zipFile = new File(file.getParent() + "/" + String.format("netevent%s.zip", DateUtils.formatSecondsTimestamp(String.valueOf(System.currentTimeMillis() / 1000), "yyyy-MM-dd-HH-mm-ss")));
            try {
                // If zipping throws, the delete is skipped and the log stays in place, so the next
                // call tries to rotate it again.
                ZipUtils.zip(file, zipFile);
                FileUtils.delete(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        //删除之前的文件
        List<File> files = FileUtils.listFiles(file.getParentFile(), new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Any file whose name contains "zip" anywhere is counted and may be deleted, not
                // only this class's archives.
                return pathname.getName().contains("zip");
            }
        });
        int len = files.size();
        // Fewer than ten archives means nothing is deleted.
        if (len < 10) {
            return;
        }
        // Sorts in ascending modification time, so the oldest archives come first in the delete
        // loop.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(final File f1, final File f2) {
                return compareByModified(f1, f2);
            }

            public int compareByModified(final File q, final File a) {
                if (q.lastModified() < a.lastModified()) {
                    return -1;
                }
                if (q.lastModified() > a.lastModified()) {
                    return 1;
                }
                return 0;
            }
        });

        for (File f : files) {
            FileUtils.delete(f);
            len--;
            // len is checked after each delete, so the loop leaves exactly nine archives.
            if (len < 10) {
                break;
            }
        }
    }
}
