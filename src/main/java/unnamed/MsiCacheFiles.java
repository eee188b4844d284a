/*
 * Maps a file name to a File in one of three storage areas under the "mtplatform_msi" channel.
 * Each method asks CIPStorageCenter for a path and converts it with PicassoHelper.toFile. The
 * internal and secondary variants differ only in the last argument they pass.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;

/**
 * Cipstorage文件存储
 */
public class MsiCacheFiles {

    /**
     * 获取内部存储中的文件
     * @param fileName 文件名
     */
    public static File getInternalCacheFile(Context context, String fileName) {
        return PicassoHelper.toFile(CIPStorageCenter.requestFilePath(context, "mtplatform_msi",
                fileName, com.meituan.android.cipstorage.s.c));
    }

    /**
     * 获取外部存储中的文件
     * @param fileName 文件名
     */
    public static File getExternalCacheFile(Context context, String fileName) {
        // This call takes the file name before the channel name, the reverse of the order
        // requestFilePath uses.
        return PicassoHelper.toFile(CIPStorageCenter.requestExternalFilePath(context, fileName,
                "mtplatform_msi"));
    }

    /**
     * 获取另一存储范围下的文件
     * @param fileName 文件名
     */
    public static File getSecondaryCacheFile(Context context, String fileName) {
        return PicassoHelper.toFile(CIPStorageCenter.requestFilePath(context, "mtplatform_msi",
                fileName, com.meituan.android.cipstorage.s.d));
    }

}
