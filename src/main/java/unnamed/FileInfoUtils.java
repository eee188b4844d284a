/*
 * Formats a file's size and modification time for display, and lists a folder's entries as
 * FileItem objects sorted by name. formatLastModified and listFileItems return an empty string or
 * empty list for a null or missing input.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.io.File;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import com.sankuai.mtrasdk.filepush.FileItem;

public class FileInfoUtils {

    @SuppressLint("DefaultLocale")
    private static String formatSize(long size) {
        // Each unit has a fixed precision with half-up rounding, in the default locale: 1536 gives
        // 2KB and 1572864 gives 1.5MB.
        if (size < 0) {
            return "shouldn't be less than zero!";
        } else if (size < 1024) {
            return String.format("%.0fB", (double) size);
        } else if (size < 1024 * 1024) {
            return String.format("%.0fKB", (double) size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            return String.format("%.1fMB", (double) size / (1024 * 1024));
        } else {
            return String.format("%.2fGB", (double) size / (1024 * 1024 * 1024));
        }
    }

    public static String formatLastModified(@NonNull File f) {
        if (f == null) {
            return "";
        }
        long time = f.lastModified();
        // File.lastModified gives 0 for a missing file or on an I/O error, and that case shows as
        // an empty string.
        if (time == 0) {
            return "";
        }
        // The pattern ends in a space and uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ");
        return sdf.format(new Date(time));
    }

    public static String formatFileSize(@NonNull File f) {
        // A missing file has length 0 and formats as 0B. f must not be null here.
        long size = f.length();
        if (size == -1) {
            return "";
        } else {
            return formatSize(size);
        }
    }

    public static List<FileItem> listFileItems(@NonNull File folder) {
        List<FileItem> fileItems = new ArrayList<>();
        if (folder == null || !folder.exists()) {
            return fileItems;
        }
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = folder.listFiles();
        if (files == null || files.length <= 0) {
            return fileItems;
        }
        Arrays.sort(files, createNameComparator());
        for (File file : files) {
            FileItem dbItem = new FileItem(file);
            fileItems.add(dbItem);
        }
        return fileItems;
    }

    private static Comparator<File> createNameComparator() {
         return new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                Collator collator = Collator.getInstance();
                // PRIMARY strength compares base letters only, so names that differ only in case
                // or accents rank as equal.
                collator.setStrength(Collator.PRIMARY);
                return collator.compare(lhs.getName(), rhs.getName());
            }
        };
    }

}
