/*
 * Resolves storage locations through CIPStorageCenter for a category: a directory, a subdirectory,
 * a file inside the directory, an external file, or SharedPreferences. Every method first returns
 * null when MapContextHolder has no app context. Each File-returning method then creates any
 * missing directory, so callers get a path whose directory exists while the file itself is not
 * created.
 */
package com.sankuai.meituan.mapfoundation.storage;

import android.content.SharedPreferences;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageScope;
import com.sankuai.meituan.mapfoundation.base.MapContextHolder;

import java.io.File;

public class StorageUtils {

  public static File getFileDir(String category, boolean allowExternal) {
    if (MapContextHolder.getAppContext() == null) {
      return null;
    }
    // allowExternal true selects StorageScope.DEFAULT and false selects STORAGE_ONLY; getSubDir
    // makes the same choice.
    StorageScope cacheType = allowExternal ? StorageScope.DEFAULT : StorageScope.STORAGE_ONLY;
    // An empty subdirectory string requests the category's own directory; getSubDir makes the same
    // call with a caller-given subdirectory instead.
    File dir = CIPStorageCenter.requestFilePath(MapContextHolder.getAppContext(), category,
        "", cacheType);
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return dir;
  }

  public static SharedPreferences getSharedPreferences(String name, int mode) {
    if (MapContextHolder.getAppContext() == null) {
      return null;
    }
    // mode 1 maps to storage mode 1, anything else to storage mode 2
    return CIPStorageCenter.instance(MapContextHolder.getAppContext(), name, mode != 1 ? 2 : 1)
        .asSharedPreferences();
  }

  public static File getSubDir(String category, String subDir, boolean allowExternal) {
    if (MapContextHolder.getAppContext() == null) {
      return null;
    }
    StorageScope cacheType;
    if (allowExternal) {
      cacheType = StorageScope.DEFAULT;
    } else {
      cacheType = StorageScope.STORAGE_ONLY;
    }
    File fileDir = CIPStorageCenter.requestFilePath(MapContextHolder.getAppContext(), category, subDir, cacheType);
    if (!fileDir.exists()) {
      fileDir.mkdirs();
    }
    return fileDir;
  }

  public static File getFile(String category, String fileName, boolean allowExternal) {
    File dir = getFileDir(category, allowExternal);
    if (dir == null) {
      return null;
    }
    // fileName may contain path separators, e.g. "tiles/a.bin" gives parent dir/tiles, which is
    // created below.
    File file = new File(dir, fileName);
    if (file.getParentFile() != null && !file.getParentFile().exists()) {
      // make sure the parent directory exists
      file.getParentFile().mkdirs();
    }
    return file;
  }

  public static File getExternalFile(String category, String fileName) {
    if (MapContextHolder.getAppContext() == null) {
      return null;
    }
    File dir = CIPStorageCenter.requestExternalFilePath(MapContextHolder.getAppContext(), category,
        "");
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return new File(dir, fileName);
  }
}
