/*
 * Walks, measures and deletes file trees, maps /internal and /external paths to app directories,
 * and reports storage volume sizes. walk is the shared traversal: depth first, it calls a
 * FileVisitor's onDirEntered before a node's children and onFileVisited after them with the
 * subtree's byte total, and getSize, walkWith and walkWithCallback build on it. deleteExcluding
 * recurses on its own, removing files before their directory and skipping listed paths. From
 * Android O on, both recursions list directories through a java.nio DirectoryStream, otherwise
 * through File.list.
 */
package com.meituan.android.cipstorage;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

class FileUtils {

    interface FileVisitCallback {
        void onVisited(File absolutePath, long size, int depth, String relativePath, String parent);
    }

    /**
     * Deletes the file, except a WebView cache directory, which is left in place.
     *
     * @return whether delete success
     */
    static boolean deleteFile(File file) {
        // The check is a suffix match, so only the WebView cache directory itself is kept;
        // deleteExcluding still removes its contents.
        if (!file.getAbsolutePath().endsWith("/cache/WebView")) {
            return file.delete();
        }
        return false;
    }

    /**
     * Returns the bytes of regular files actually deleted; directories add nothing. An excluded
     * path is skipped with everything under it, and a directory still holding it cannot be
     * removed. Example: dir holding a 100-byte a.txt and an excluded b returns 100, and dir
     * remains.
     */
    static long deleteExcluding(File file, List<String> excludeList) {
        long size = 0L;
        if (file == null || !file.exists() || isExcluded(excludeList, file)) {
            return 0L;
        }
        if (file.isFile()) {
            size = file.length();
            return file.delete() ? size : 0L;
        }
        if (file.isDirectory()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try (DirectoryStream<Path> paths = Files.newDirectoryStream(file.toPath())) {
                    for (final Path p : paths) {
                        size += deleteExcluding(p.toFile(), excludeList);
                    }
                } catch (Throwable ignore) {
                    // on a listing failure the directory itself is kept
                    return size;
                }
            } else {
                final String[] fileList = file.list();
                if (fileList != null) {
                    for (final String fileName : fileList) {
                        size += deleteExcluding(new File(file, fileName), excludeList);
                    }
                }
            }
            // The result is ignored; File.delete removes the directory only once it is empty.
            deleteFile(file);
        }
        return size;
    }

    /**
     * Totals the bytes of all regular files under path through a no-op visitor; a null or missing
     * path gives 0.
     */
    static long getSize(File path) {
        return walk(path, new FileVisitor() {
            @Override
            void onFileVisited(File file, long size, int depth, String relativePath) {
            }
        }, 0, "");
    }

    static void deletePath(String path) {
        if (path != null) {
            final File file = new File(path);
            deleteExcluding(file, null);
        }
    }

    /**
     *
     * @param path the file/directory to walk
     */
    static void walkWith(File path, FileVisitor visitor) {
        walk(path, visitor, 0, "");
    }

    /**
     * The root gets depth 0 and relativePath "", its child a gets 1 and "a", and a's child b gets
     * 2 and "a/b" with the platform separator. onDirEntered fires for files too, and a listing
     * failure on O+ is swallowed, keeping the size of the children counted so far.
     */
    private static long walk(File file, FileVisitor visitor, int depth, String relativePath) {
        long size = 0L;
        if (file == null || !file.exists() || visitor == null) {
            return 0L;
        }
        visitor.onDirEntered(file);
        if (file.isFile()) {
            size = file.length();
        }

        if (file.isDirectory()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try (DirectoryStream<Path> paths = Files.newDirectoryStream(file.toPath())) {
                    for (final Path p : paths) {
                        final File child = p.toFile();
                        size += walk(child, visitor, depth + 1, joinPath(relativePath, child.getName()));
                    }
                } catch (Throwable ignore) {

                }
            } else {
                final String[] fileList = file.list();
                if (fileList != null) {
                    for (final String fileName : fileList) {
                        File child = new File(file, fileName);
                        size += walk(child, visitor, depth + 1, joinPath(relativePath, child.getName()));
                    }
                }

            }
        }

        visitor.onFileVisited(file, size, depth, relativePath);
        return size;
    }

    private static String joinPath(String parent, String name) {
        if (TextUtils.isEmpty(parent)) {
            return name;
        }
        return parent + File.separator + name;
    }

    static abstract class FileVisitor {
        void onDirEntered(File file) {

        }

        abstract void onFileVisited(File file, long size, int depth, String relativePath);
    }

    /**
     * Adapts a FileVisitCallback to walkWith by adding each node's parent relative path; the root
     * reports an empty parent.
     */
    static void walkWithCallback(File file, final FileVisitCallback callback) {
        FileUtils.walkWith(file, new FileUtils.FileVisitor() {
            @Override
            void onFileVisited(File file, long size, int level, String relativePath) {
                callback.onVisited(file, size, level, relativePath, getParentPath(relativePath));
            }
        });

    }

    /**
     * Example: "a/b/c" gives "a/b", while "a" has no separator and gives "".
     */
    static String getParentPath(String path) {
        final int indexOfSlash = path.lastIndexOf(File.separator);
        if (indexOfSlash < 0) {
            return "";
        }
        return path.substring(0, indexOfSlash);
    }

    static long getAvailableBytes(StatFs stat) {
        // Both factors are widened before multiplying, so 4096-byte blocks times 1,000,000 blocks
        // give 4,096,000,000 instead of overflowing int.
        return (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
    }

    static long getTotalBytes(StatFs stat) {
        return (long) stat.getBlockSize() * (long) stat.getBlockCount();
    }

    /**
     * The internal root is the parent of the files directory; the external root is null whenever
     * getExternalCacheDir returns null.
     */
    static File getRootDir(boolean internal) {
        if (internal) {
            return CIPSMonitor.appContext.getFilesDir().getParentFile();
        } else {
            final File externalCacheDir = CIPSMonitor.appContext.getExternalCacheDir();
            if (externalCacheDir == null) {
                return null;
            }
            return externalCacheDir.getParentFile();
        }
    }

    static File resolvePath(String path) {
        if (path == null) {
            return null;
        }
        // Both prefixes are nine characters, so substring(9) keeps the rest: "/internal/files/x"
        // maps to "/files/x" under the internal root. Other paths, or a missing external root,
        // give null.
        if (path.startsWith("/internal")) {
            final File root = getRootDir(true);
            return new File(root, path.substring(9));
        } else if (path.startsWith("/external")) {
            final File root = getRootDir(false);
            if (root == null) {
                return null;
            }
            return new File(root, path.substring(9));
        }
        return null;
    }

    static StatFs[] getStorageStats() {
        try {
            StatFs internal = new StatFs(Environment.getDataDirectory().getPath());
            File external = Environment.getExternalStorageDirectory();
            StatFs externalFs = new StatFs(external.getPath());
            // A single volume is reported when external storage is not removable, block size and
            // count match, and available bytes differ by under 314,572,800 bytes; otherwise both.
            // Any failure gives an empty array.
            if (!Environment.isExternalStorageRemovable()
                    && (internal.getBlockSize() == externalFs.getBlockSize())
                    && (internal.getBlockCount() == externalFs.getBlockCount())
                    && (Math.abs(getAvailableBytes(internal) - getAvailableBytes(externalFs))
                    < 300L * (1 << 20))) { // 内外存可用空间差距大于300MB，即认为物理上分属不同存储介质
                return new StatFs[] { internal };
            }
            return new StatFs[] { internal, externalFs };
        } catch (Throwable tr) {
            tr.printStackTrace();
            return new StatFs[] {};
        }

    }

    static boolean isExcluded(List<String> excludeList, File candidate) {
        try {
            if (excludeList == null || candidate == null) {
                return false;
            }
            // Canonical paths are compared, so different spellings of the same file match; any
            // error counts as not excluded.
            final String name = candidate.getCanonicalPath();
            for (String exclude : excludeList) {
                if (new File(exclude).getCanonicalPath().equals(name)) {
                    return true;
                }
            }
        } catch (Throwable tr) {
            return false;
        }
        return false;
    }
}
