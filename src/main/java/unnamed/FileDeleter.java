package unnamed;

import java.io.File;

/**
 * File helpers: unique file names in a folder, a name made safe for a file, and deleting a file by path.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    /**
     * Returns a file in {@code dir} named prefix + current time (+ a counter) + suffix that does
     * not exist yet; the file itself is not created.
     */
    public static File createUniqueFile(File dir, String prefix, String suffix) {
        String base = prefix + System.currentTimeMillis();
        File file = new File(dir, base + suffix);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, base + "_" + i + suffix);
        }
        return file;
    }

    /**
     * Deletes the file at {@code path}; true when it is gone afterwards (also when it never
     * existed), false for a null or empty path or a failed delete.
     */
    public static boolean deleteFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * The name with each character that a file name cannot hold (path separators, {@code : * ? " < > |} and
     * control characters) replaced by '_'; a null or blank name becomes "file".
     */
    public static String normalizeFileName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "file";
        }
        return name.trim().replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }
}
