package unnamed;

import android.app.Application;

import java.io.File;

/**
 * The files the app caches on the device (its cache directory).
 */
public final class LocalCacheManager {
    public static final LocalCacheManager instance = new LocalCacheManager();

    private LocalCacheManager() {
    }

    /**
     * Deletes everything in the app's cache directory; the directory itself stays. Does nothing
     * before the application is set.
     */
    public void clear() {
        Application application = AppContextHolder2.getApplication();
        if (application != null) {
            deleteChildren(application.getCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
