package com.sankuai.ng.commonutils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
}
