package com.sankuai.mtrasdk.filepush;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a folder into one file on the calling thread, reporting progress by bytes written; cancel()
 * stops the zip that is running (one at a time).
 */
public class FileZipper {

    private static volatile boolean canceled;

    /**
     * Zips folder (its entries named relative to the folder's parent) into output. Reports
     * onSuccess when done, onCanceled when cancel() stopped it; an I/O error is thrown.
     */
    public static void zip(File folder, File output, ZipCallback callback) throws IOException {
        canceled = false;
        List<File> files = new ArrayList<>();
        collect(folder, files);
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        long done = 0;
        int lastPercent = -1;
        String base = folder.getParentFile() == null ? "" : folder.getParentFile().getAbsolutePath();
        byte[] buffer = new byte[8192];
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(output));
        try {
            for (File f : files) {
                if (canceled) {
                    break;
                }
                String name = f.getAbsolutePath().substring(base.length());
                if (name.startsWith(File.separator)) {
                    name = name.substring(1);
                }
                if (f.isDirectory()) {
                    out.putNextEntry(new ZipEntry(name + "/"));
                    out.closeEntry();
                    continue;
                }
                out.putNextEntry(new ZipEntry(name));
                InputStream in = new FileInputStream(f);
                try {
                    int n;
                    while (!canceled && (n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = total <= 0 ? 100 : (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            if (callback != null) {
                                callback.onProgress(percent);
                            }
                        }
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
        if (callback != null) {
            if (canceled) {
                callback.onCanceled();
            } else {
                callback.onSuccess();
            }
        }
    }

    /**
     * Stops the zip that is running; it reports onCanceled.
     */
    public static void cancel() {
        canceled = true;
    }

    private static void collect(File file, List<File> out) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            out.add(child);
            if (child.isDirectory()) {
                collect(child, out);
            }
        }
    }

    public interface ZipCallback {
        void onProgress(int progress);

        void onSuccess();

        void onCanceled();
    }
}
