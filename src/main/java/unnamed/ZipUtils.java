/*
 * Extracts zip data into one output file: unzipFile opens a file as a ZipInputStream and delegates
 * to unzipStream, which walks the entries, filters their names and copies each accepted file
 * entry's bytes to the target path. Both report failure as false instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

  public static boolean unzipFile(File zipFile, File targetDir) {
    try {
      // Any Throwable, such as a missing file, yields false.
      return unzipStream(new ZipInputStream(new FileInputStream(zipFile)), targetDir);
    } catch (Throwable th) {
      return false;
    }
  }

  /** Writes the content of every file entry to targetDir itself. */
  public static boolean unzipStream(ZipInputStream zin, File targetDir) {
    if (zin == null || targetDir == null) {
      return false;
    }
    BufferedOutputStream bufferedOutputStream = null;
    try {
      while (true) {
        ZipEntry zipEntry = zin.getNextEntry();
        if (zipEntry == null) {
          break;
        }
        // Entries with empty names, a "../" sequence or a leading slash are skipped.
        if (!TextUtils.isEmpty(zipEntry.getName())
            && !zipEntry.getName().contains("../")
            && !zipEntry.getName().startsWith("/")) {
          // A directory entry only makes sure targetDir exists.
          if (zipEntry.isDirectory()) {
            if (!targetDir.exists()) {
              targetDir.mkdirs();
            }
            continue;
          }
          File parentFile = targetDir.getParentFile();
          if (parentFile != null && !parentFile.exists()) {
            targetDir.getParentFile().mkdirs();
          }
          // Each file entry replaces the previous file, so after the loop targetDir holds the
          // bytes of the last accepted file entry.
          if (targetDir.exists()) {
            targetDir.delete();
          }
          targetDir.createNewFile();
          bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetDir));
          // Copies in 4096-byte chunks until read returns -1 at the end of the current entry.
          byte[] bArr = new byte[4096];
          while (true) {
            int read = zin.read(bArr);
            if (read == -1) {
              break;
            }
            bufferedOutputStream.write(bArr, 0, read);
          }
          bufferedOutputStream.flush();
          bufferedOutputStream.close();
        }
      }
    } catch (Throwable th) {
      // On any error both streams are closed and false is returned, even if closing fails.
      if (bufferedOutputStream != null) {
        try {
          bufferedOutputStream.close();
        } catch (IOException e3) {
          FileUtils10.logError("unzip IOException:" + e3.toString());
        }
      }
      try {
        zin.close();
        return false;
      } catch (IOException e4) {
        FileUtils10.logError("zin unzip IOException:" + e4.toString());
        return false;
      }
    }
    if (bufferedOutputStream != null) {
      try {
        bufferedOutputStream.close();
      } catch (IOException e) {
        FileUtils10.logError("unzip IOException:" + e.toString());
      }
    }
    try {
      zin.close();
    } catch (IOException e) {
      FileUtils10.logError("zin unzip IOException:" + e.toString());
    }
    return true;
  }
}
