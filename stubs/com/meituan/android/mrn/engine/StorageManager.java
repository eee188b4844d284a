// Stand-in for MRN's bundle storage (com.meituan.android.mrn.engine.StorageManager), which no registry
// serves: the folders where JS bundles are downloaded and unzipped, under the temp folder (the app's
// cache folder on Android).
package com.meituan.android.mrn.engine;

import java.io.File;

/**
 * Names the folders that hold downloaded and unzipped bundles.
 */
public class StorageManager {
    private static final StorageManager INSTANCE = new StorageManager();
    private final File root = new File(System.getProperty("java.io.tmpdir"), "mrn");

    /** Returns the shared storage. */
    public static StorageManager getInstance() {
        return INSTANCE;
    }

    /** Returns the folder for downloaded bundle archives, made when missing. */
    public File getBundleDownloadDir() {
        return dir("download");
    }

    /** Returns the folder for unzipped bundles, made when missing. */
    public File getBundleUnZipDir() {
        return dir("unzip");
    }

    private File dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        return dir;
    }
}
