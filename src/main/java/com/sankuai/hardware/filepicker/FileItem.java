/*
 * Wraps an existing file or directory for the picker list. It records the directory flag and the
 * absolute path once, at construction. Size and type are worked out lazily and cached, so the disk
 * walk and the extension match run at most once per instance. Equality and hashing use only the
 * absolute path. As a result, two items built for the same path are interchangeable in the
 * selection set.
 */
package com.sankuai.hardware.filepicker;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;
import java.util.Objects;

/**
 * 文件详情类
 */
public class FileItem {

    private final File file;

    private final boolean directory;

    private final String path;

    /**
     * -1 means not yet computed; the value is filled only by getSize, never by getDisplaySize.
     */
    private long cachedSize = -1;

    /**
     * -1 means not yet classified; otherwise it holds one of the codes 1 to 7 listed on getType.
     */
    private int cachedType = -1;

    public FileItem(File file) {
        this.file = file;
        // A missing file is rejected at once, so the directory flag and path below always describe
        // a file that existed at construction.
        if (!file.exists()) {
            throw new IllegalArgumentException("Please ensure that the input file exists: " + file);
        }

        this.directory = file.isDirectory();
        this.path = file.getAbsolutePath();
    }

    public boolean isDirectory() {
        return directory;
    }

    public String getName() {
        return file.getName();
    }

    public File getFile() {
        return file;
    }

    /**
     * A file computes its size on demand. A directory reports the cached value, which stays -1
     * until getSize has walked it. The list shows that -1 as "--", so large trees are not scanned
     * just to draw a row.
     */
    public long getDisplaySize() {
        if (!directory) {
            return getSize();
        } else {
            return cachedSize;
        }
    }

    public long getSize() {
        if (cachedSize < 0) {
            cachedSize = computeSize(this.file);
        }
        return this.cachedSize;
    }

    /**
     * 根据扩展名判断类型
     * (1 apk, 2 audio, 3 video, 4 archive, 5 picture, 6 folder, 7 other)
     */
    public int getType() {
        if (cachedType < 0) {
            if (directory) {
                cachedType = 6;
                return 6;
            } else {
                String fileName = this.getName();
                // With no dot, lastIndexOf gives -1, so the whole name is the extension:
                // "Makefile" maps to 7. A trailing dot, as in "a.", gives an empty extension, also
                // 7. Matching ignores case, so "IMG.JPG" maps to 5.
                String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (TextUtils.isEmpty(ext)) {
                    cachedType = 7;
                } else {
                    switch (ext) {
                        case "mp4":
                        case "mkv":
                        case "mov":
                        case "webm":
                        case "3gp":
                        case "ts":
                        case "m4a":
                            cachedType = 3;
                            break;
                        case "apk":
                            cachedType = 1;
                            break;
                        case "mp3":
                        case "wav":
                        case "flac":
                        case "aac":
                        case "ogg":
                            cachedType = 2;
                            break;
                        case "zip":
                        case "rar":
                        case "7z":
                        case "tar":
                        case "iso":
                            cachedType = 4;
                            break;
                        // 图片
                        case "jpg":
                        case "png":
                        case "bmp":
                        case "gif":
                        case "webp":
                        case "heic":
                        case "heif":
                            cachedType = 5;
                            break;
                        default:
                            cachedType = 7;
                            break;
                    }
                }
            }
        }
        return cachedType;
    }

    /**
     * 获取文件大小
     */
    private static long computeSize(File file) {
        long size = 0;
        try {
            size = file.length();
            if (file.isDirectory()) {
                File[] subFiles = file.listFiles();
                if (subFiles != null) {
                    for (File sub : subFiles) {
                        size += computeSize(sub);
                    }
                }
            }
        } catch (Throwable e) {
            CtrlLog.warn("getFileSize exception: " + e.getMessage());
        }

        return size;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FileItem fileItem = (FileItem) o;
        // Identity rests on the absolute path alone, so items recreated when a folder is listed
        // again still match the ones already selected.
        return path.equals(fileItem.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        return path;
    }
}
