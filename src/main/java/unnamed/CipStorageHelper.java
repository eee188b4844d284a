/*
 * Resolves storage directories, files and preference stores through CIPStorageCenter, using the
 * context held by AppContextHolder3. Every method returns null while that context is unset. The
 * file helpers create missing directories before returning. getStorageFile builds on
 * getStorageDir, so both share the same storage-mode flag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;

public class CipStorageHelper {
    /**
     * Returns the directory for the given name and calls mkdirs on it when it does not exist yet.
     */
    public static File getStorageDir(String str, boolean z) {
        if (AppContextHolder3.getContext() == null) {
            return null;
        }
        // The flag chooses between the two storage modes passed to CIPStorageCenter.
        // BOTH for a set flag is this build's choice; the code names the scope by a shrunk name only.
        File requestFilePath = CIPStorageCenter.requestFilePath(AppContextHolder3.getContext(), str, "", z ? com.meituan.android.cipstorage.StorageScope.BOTH : com.meituan.android.cipstorage.StorageScope.STORAGE_ONLY);
        if (!requestFilePath.exists()) {
            requestFilePath.mkdirs();
        }
        return requestFilePath;
    }

    public static SharedPreferences getSharedPreferences(String str, int i) {
        boolean z;
        if (AppContextHolder3.getContext() == null) {
            return null;
        }
        Context context = AppContextHolder3.getContext();
        // The mode passed to CIPStorageCenter is 1 only when i equals 1 and 2 for any other value;
        // for example, i = 0 gives mode 2.
        if (i == 1) {
            z = true;
        } else {
            z = false;
        }
        return CIPStorageCenter.instance(context, str, z ? 1 : 2).asSharedPreferences();
    }

    public static File getExternalFile(String str, String str2) {
        if (AppContextHolder3.getContext() == null) {
            return null;
        }
        File requestExternalFilePath = CIPStorageCenter.requestExternalFilePath(AppContextHolder3.getContext(), str, "");
        if (!requestExternalFilePath.exists()) {
            requestExternalFilePath.mkdirs();
        }
        // Only the directory is created here; the named child file itself is left uncreated.
        return new File(requestExternalFilePath, str2);
    }

    public static File getStorageFile(String str, String str2, boolean z) {
        File storageDir = getStorageDir(str, z);
        if (storageDir == null) {
            return null;
        }
        File file = new File(storageDir, str2);
        // Also creates the parent of str2, so a nested name such as "a/b.txt" gets its "a"
        // subdirectory inside the storage directory.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return file;
    }
}
