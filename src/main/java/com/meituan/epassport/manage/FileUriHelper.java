/*
 * Converts a File into a Uri using the SDK's stored context.
 */
package com.meituan.epassport.manage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.meituan.epassport.base.EPassportSdkManager;

import java.io.File;

public class FileUriHelper {

    public static Uri getFileUri(File file) {
        Context context = EPassportSdkManager.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later this returns a content Uri whose authority is the package
            // name plus ".epassport.provider". Earlier releases get a plain file Uri.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".epassport.provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

}
