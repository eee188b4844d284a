package com.meituan.android.common.metricx.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;

/**
 * Files and storages of the metrics modules: files under the app's files dir, caches under its
 * cache dir, all in a "metricx" folder.
 */
public class StoreUtils {
    // This build's choice: the folder name is stated nowhere in the tree.
    private static final String DIR_NAME = "metricx";

    public static File getFile(Context context, String name) {
        File dir = new File(context.getFilesDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    public static File getCache(Context context, String name) {
        File dir = new File(context.getCacheDir(), DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** Removes the storage's content and its files. */
    public static void removeCIPStorageObject(CIPStorageCenter storage, Context context, String name) {
        if (storage == null) {
            return;
        }
        storage.removeStorageObject();
    }
}
