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
}
