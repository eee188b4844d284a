/*
 * Writes a zip archive of a file or a whole directory tree, optionally giving every entry the same
 * comment. zipFileWithComment opens the target stream and hands it to the recursive addFileToZip,
 * which builds each entry name from the parent path plus the file name and copies file bytes in 8
 * KB chunks. The stream is closed in a finally block even when an IOException propagates.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 功能描述: 用于把文件或文件夹压缩成zip后，输出到指定文件
 */

public final class ZipUtil {

    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    public static boolean zipFileWithComment(final File srcFile, File targetFile, String comment) throws IOException {
        // A null source or target returns false without creating the target file.
        if (srcFile == null || targetFile == null) {
            return false;
        }
        ZipOutputStream zipOutputStream = null;
        boolean result = false;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(targetFile));
            result = addFileToZip(srcFile, "", zipOutputStream, comment);
        } finally {
            if (zipOutputStream != null) {
                zipOutputStream.close();
            }
        }
        return result;
    }

    private static boolean addFileToZip(File srcFile, String filePath, ZipOutputStream zipOutputStream, String comment) throws IOException {
        // The top call passes an empty path, so the root name gets no leading separator; for a
        // directory logs holding a.txt and an empty folder sub, the entries become logs/a.txt and
        // logs/sub/, with the platform separator before a.txt and sub.
        filePath += (isBlank(filePath) ? "" : File.separator) + srcFile.getName();
        if (srcFile.isDirectory()) {
            File[] fileList = srcFile.listFiles();
            // An empty directory, or one that listFiles cannot read, still gets an entry, marked
            // as a directory by its trailing slash, so it is kept in the archive.
            if (fileList == null || fileList.length == 0) {
                ZipEntry entry = new ZipEntry(filePath + "/");
                entry.setComment(comment);
                zipOutputStream.putNextEntry(entry);
                zipOutputStream.closeEntry();
            } else {
                for (File file : fileList) {
                    if (!addFileToZip(file, filePath, zipOutputStream, comment)) {
                        return false;
                    }
                }
            }
        } else {
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(srcFile));
                ZipEntry entry = new ZipEntry(filePath);
                entry.setComment(comment);
                zipOutputStream.putNextEntry(entry);
                int bytesRead;
                byte[] bufferList = new byte[8192];
                while ((bytesRead = inputStream.read(bufferList, 0, bufferList.length)) != -1) {
                    zipOutputStream.write(bufferList, 0, bytesRead);
                }
                zipOutputStream.closeEntry();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
        return true;
    }

    public static boolean zipFile(final File srcFile, File targetFile) throws IOException {
        // Passing null leaves every entry without a comment.
        return zipFileWithComment(srcFile, targetFile, null);
    }
}
