// Stand-in for the IM SDK's file helper (com.sankuai.xm.base.util.FileUtil; the IM SDK is not in
// this build): only the zip its callers use.
package com.sankuai.xm.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers of the IM SDK.
 */
public class FileUtil {

    /**
     * Zips the given files and folders (folders with everything under them, named from the
     * folder) into zipPath. Returns false when a source is missing or writing fails.
     */
    public static boolean zip(String zipPath, String[] srcPaths) {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (String path : srcPaths) {
                File src = new File(path);
                if (!src.exists()) {
                    return false;
                }
                addEntry(out, src, src.getName());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
