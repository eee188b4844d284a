package com.sankuai.ngboss.baselibrary.utils;

import java.io.File;

import unnamed.AssetTextReader;

/**
 * File helpers of the base library: making cache folders, reading the bundled config files,
 * deleting and measuring files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns whether the path is an http or https address rather than a local file.
     */
    public static boolean isUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /**
     * Makes the folder where it is missing. Returns whether it exists as a folder afterwards.
     */
    public static boolean createOrExistsDir(File dir) {
        if (dir == null) {
            return false;
        }
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * Same as {@link #createOrExistsDir(File)}.
     */
    public static boolean ensureDirExists(File dir) {
        return createOrExistsDir(dir);
    }

    /**
     * Same as {@link #createOrExistsDir(File)}.
     */
    public static boolean ensureDirectory(File dir) {
        return createOrExistsDir(dir);
    }

    /**
     * Reads the text of a config file bundled in the app's assets, or null when it can't be read.
     */
    public static String readFile(String fileName) {
        return AssetTextReader.readAssetText(fileName);
    }

    /**
     * Deletes the file at path when there is one.
     */
    public static boolean deleteIfExists(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes the file at path. Returns whether it is gone.
     */
    public static boolean deleteFile(String path) {
        return deleteIfExists(path);
    }

    /**
     * The file's length in bytes, 0 when it is missing or not a file.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.isFile()) {
            return 0L;
        }
        return file.length();
    }
}
