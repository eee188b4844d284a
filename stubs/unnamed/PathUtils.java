// Stand-in for the IM SDK's storage-path helper (the IM SDK is not in this build).
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Directories on external storage.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /**
     * The folder subPath in the public external directory of the given type, or in the root of
     * external storage when type is null.
     */
    public static File getExternalDir(String type, String subPath) {
        File base = type == null ? Environment.getExternalStorageDirectory()
                : Environment.getExternalStoragePublicDirectory(type);
        return new File(base, subPath);
    }
}
