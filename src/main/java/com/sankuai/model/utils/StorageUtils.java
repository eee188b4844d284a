/*
 * Reports whether external storage is mounted right now, by comparing Android's current storage
 * state string with MEDIA_MOUNTED.
 */
package com.sankuai.model.utils;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
