package com.sankuai.hardware.filepicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the file picker.
 */
final class FileUtils {

    private FileUtils() {
    }

    /**
     * The files of a directory, directories first, each group by name ignoring case; hidden files
     * are left out, and an unreadable directory gives none.
     */
    static List<FileItem> listFileItems(File dir) {
        List<FileItem> items = new ArrayList<>();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return items;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File file : list) {
            if (!file.isHidden()) {
                items.add(new FileItem(file));
            }
        }
        return items;
    }

    /**
     * The time the file was last changed, as "yyyy-MM-dd HH:mm".
     */
    static String formatModifiedDate(File file) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(file.lastModified()));
    }
}
