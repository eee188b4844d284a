package unnamed;

import android.os.Environment;

import java.io.File;

public class ExternalStorageUtils {
    /**
     * Returns an empty string, never null, when storage is unmounted or no cache directory exists.
     */
    public static String getExternalCacheDirPath() {
        if (isExternalStorageUnmounted()) {
            return "";
        }
        return pathOf(PageNameHolder.getContext().getExternalCacheDir());
    }

    public static String getExternalDataRootPath() {
        if (isExternalStorageUnmounted()) {
            return "";
        }
        File externalCacheDir = PageNameHolder.getContext().getExternalCacheDir();
        if (externalCacheDir == null) {
            return "";
        }
        // The data root is the parent of the external cache directory.
        return pathOf(externalCacheDir.getParentFile());
    }

    /**
     * Path of the app's external files directory; the internal files directory when storage is
     * unmounted or there is no external one (this build's choice, so the path is never empty).
     */
    public static String getExternalFilePath() {
        File dir = isExternalStorageUnmounted() ? null : PageNameHolder.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = PageNameHolder.getContext().getFilesDir();
        }
        return pathOf(dir);
    }

    private static String pathOf(File file) {
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    private static boolean isExternalStorageUnmounted() {
        return !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
