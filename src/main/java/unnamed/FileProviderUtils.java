/*
 * Builds a URI for a local file, choosing its form by Android version.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.meituan.epassport.base.EPassportSdkManager;

import java.io.File;

public class FileProviderUtils {

    public static Uri getFileUri(File file) {
        Context context = EPassportSdkManager.getContext();
        Uri localUri;
        // From Android 7.0 on, a FileProvider content URI is used, whose authority is the package
        // name plus ".epassport.provider". A file outside that provider's configured paths makes
        // getUriForFile throw IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            localUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".epassport.provider",
                    file);
        } else {
            localUri = Uri.fromFile(file);
        }
        return localUri;
    }

}
