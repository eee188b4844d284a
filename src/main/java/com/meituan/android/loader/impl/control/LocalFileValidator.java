/*
 * Checks whether a local file or directory matches an expected MD5 string. A path is wrapped in a
 * File and passed on. A null or missing file, or an empty expected hash, is rejected at once. A
 * regular file passes if either of two Md5Utils hashes matches. A directory is checked only
 * against its directory hash, and any mismatch is logged through DynLog.
 */
package com.meituan.android.loader.impl.control;

import android.text.TextUtils;

import com.meituan.android.loader.impl.DynLog;
import com.meituan.android.loader.impl.utils.Md5Utils;

import java.io.File;

public class LocalFileValidator {

    public static boolean isValidLocalFileByPath(String filePath, String md5) {
        if (filePath == null) {
            return false;
        } else {
            File patchFile = new File(filePath);
            return isValidLocalFile(md5, patchFile);
        }
    }

    public static boolean isValidLocalFile(String md5, File localFile) {
        if (localFile == null) {
            return false;
        } else if (!localFile.exists()) {
            return false;
        } else if (TextUtils.isEmpty(md5)) {
            return false;
        } else if (!localFile.isDirectory()) {
            // Either hash may match: a file whose getFileMd5 equals md5 passes even when
            // getLocalFileMd5 differs, and a null hash never equals md5.
            String localFileMd5 = Md5Utils.getLocalFileMd5(localFile);
            String realFileMd5 = Md5Utils.getFileMd5(localFile);
            if (!md5.equals(localFileMd5) && !md5.equals(realFileMd5)) {
                DynLog.e("啊，localfile 不可用！patchMd5:" + md5 + ", localFileMd5:" + localFileMd5 + ", realFileMd5:" + realFileMd5 + ", localFile:" + localFile.getAbsolutePath());
                return false;
            }
            return true;
        } else {
            // A directory has only one accepted hash, unlike a regular file.
            String localFileMd5 = Md5Utils.getDirectoryMd5(localFile);
            if (!md5.equals(localFileMd5)) {
                DynLog.e("啊，assets localfile 不可用！patchMd5:" + md5 + ", localFileMd5:" + localFileMd5 + " localFile:" + localFile.getAbsolutePath());
                return false;
            }
            return true;
        }
    }
}
