/*
 * Resolves where the map component stores data, in both cases through CIPStorageCenter.
 * getStorageDir requests the file path for STORAGE_NAME with STORAGE_ONLY scope, creates the
 * directory when it is absent and returns its absolute path. getPreferences wraps a named storage
 * instance as SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;

/**
 * storage directory and preferences of the map sdk
 */
public class MapStorageHelper {

    private static final String STORAGE_NAME = "map_android_sdk_file";

    public static String getStorageDir(Context context) {
        File file = CIPStorageCenter.requestFilePath(context, STORAGE_NAME, "",
                com.meituan.android.cipstorage.StorageScope.STORAGE_ONLY);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    static SharedPreferences getPreferences(Context context, String name) {
        return CIPStorageCenter.instance(context, name, 2).asSharedPreferences();
    }
}
