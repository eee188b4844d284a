/*
 * Manages a "temp" directory in the internal cache and trims it by age. getTempDir replaces a
 * plain file of that name with a directory and returns it. trimTempFiles sorts the directory's
 * files oldest first by lastModified, then deletes from the front until the measured size no
 * longer exceeds the limit. getMsiDir returns the "msi" secondary cache path with a trailing
 * slash.
 */
package unnamed;

import com.sankuai.hardware.filepicker.FileSizeUtils;
import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TempFileManager {
    public static File getTempDir(Context context) {
        File file = MsiCacheFiles.getInternalCacheFile(context, "temp");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        return file;
    }

    public static void trimTempFiles(Context context) {
        File tempDir = getTempDir(context);
        double totalFileSize = FileSizeUtils.getFileSize(tempDir.getAbsolutePath(), 1);
        if(totalFileSize > Integer.MIN_VALUE) {
            int deletedFileSize;
            long tempFileSize;
            File[] files = tempDir.listFiles();
            LogUtil.warn("tmp file is too big");
            if(files != null && files.length > 1) {
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator<File>() {
                    // Compares with < rather than subtracting, which avoids overflow when long
                    // timestamps are turned into an int result.
                    public int compare(File lhs, File rhs) {
                        if(lhs.lastModified() == rhs.lastModified()) {
                            return 0;
                        }
                        return lhs.lastModified() < rhs.lastModified() ? -1 : 1;
                    }
                });
                // Delete the oldest files until the directory is back under 1 GB, always keeping the newest one.
                tempFileSize = (long) (totalFileSize - 1.073741824E09);
                deletedFileSize = 0;
                // For example, with an excess of 300 and oldest files of length 200 and 150, the
                // first delete leaves 100, the second leaves -50, and the loop stops.
                while(deletedFileSize < fileList.size() - 1 && tempFileSize > 0L) {
                    tempFileSize = tempFileSize - ((File)fileList.get(deletedFileSize)).length();
                    ((File)fileList.get(deletedFileSize)).delete();
                    ++deletedFileSize;
                }
            }
        }
    }

    public static String getMsiDir(Context context) {
        return MsiCacheFiles.getSecondaryCacheFile(context, "msi") + "/";
    }

}
