package unnamed;

import java.io.File;

/**
 * Directory helpers.
 */
public final class DirUtils {

    private DirUtils() {
    }

    /**
     * Creates dir and its missing parents; true when the directory exists afterwards.
     */
    public static boolean mkdirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /**
     * Deletes the file or directory (with its contents) at the path; true when nothing is left there.
     */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
