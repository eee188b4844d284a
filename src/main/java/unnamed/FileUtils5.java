/*
 * Static helpers for file paths, null-tolerant equality, a grayscale switch check and File-to-Uri
 * conversion; joinPath creates the directory before joining.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class FileUtils5 {
    public static File ensureDirectory(File dir) throws IOException {
        // When the directory already exists, isDirectory short-circuits mkdirs; a regular file at
        // that path makes mkdirs fail, which raises IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Couldn't create directory '" + dir + "'");
        }
        return dir;
    }

    public static String randomName(String suffix) {
        return UUID.randomUUID().toString() + suffix;
    }

    public static String joinPath(File dir, String basename) throws IOException {
        ensureDirectory(dir);
        return dir + File.separator + basename;
    }

    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        // Two nulls are equal and a null first argument is not; otherwise obj1.equals decides.
        if (obj1 == null && obj2 == null) {
            return true;
        }
        if (obj1 == null) {
            return false;
        }
        return obj1.equals(obj2);
    }

    public static boolean isCameraZoomFixEnabled() {
        return GrayscaleSwitch.isEnabled("1230200_88393341_camera_fix_setZoom");
    }

    public static Uri toUri(File file) {
        return Uri.fromFile(file);
    }
}
