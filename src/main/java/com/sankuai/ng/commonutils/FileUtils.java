package com.sankuai.ng.commonutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.io.FileFilter;

/**
 * Reads and writes small UTF-8 text files. Failures are printed and give an empty or false result
 * instead of an exception.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The file's text, or "" when it is missing or cannot be read.
     */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Writes the text to the file, after what it holds when {@code append} is set; creates the
     * parent folder where missing. Returns whether it was written.
     */
    public static boolean writeFile(File file, String content, boolean append) {
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as {@link #writeFile(File, String, boolean)} for a path.
     */
    public static boolean writeFile(String path, String content, boolean append) {
        return path != null && writeFile(new File(path), content, append);
    }

    /**
     * Makes the folder of the given path and its parents where missing. Returns whether it stands.
     */
    public static boolean createDirs(String dir) {
        if (dir == null) {
            return false;
        }
        File file = new File(dir);
        return file.isDirectory() || file.mkdirs();
    }

    /**
     * Deletes the file, or the folder with all it holds. Returns whether nothing is left.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * The files directly in the folder that the filter accepts; empty when there is no such folder.
     */
    public static List<File> listFiles(File dir, FileFilter filter) {
        List<File> result = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                result.add(file);
            }
        }
        return result;
    }

    /**
     * Copies the file at srcPath to dstPath, making dstPath's folder and replacing a file there.
     * Returns whether the copy is complete.
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        try {
            File dst = new File(dstPath);
            File parent = dst.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            Files.copy(new File(srcPath).toPath(), dst.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
