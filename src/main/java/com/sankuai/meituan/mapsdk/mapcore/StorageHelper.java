/*
 * Resolves map SDK storage through CIPStorageCenter. getFilePath returns the absolute path of a
 * storage-only file directory, creating it when it is absent. openPreferences opens a named store
 * and exposes it as SharedPreferences for MapSdkContext.
 */
package com.sankuai.meituan.mapsdk.mapcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;

import java.io.File;

public class StorageHelper {

    public static String getFilePath(Context context) {
        File mapFileDirPath = CIPStorageCenter.requestFilePath(context, "map_android_sdk_file", "", StorageScope.STORAGE_ONLY);
        if (!mapFileDirPath.exists()) {
            mapFileDirPath.mkdirs();
        }
        return mapFileDirPath.getAbsolutePath();
    }

    static SharedPreferences openPreferences(Context context, String name) {
        return CIPStorageCenter.instance(context, name, 2).asSharedPreferences();
    }
}
