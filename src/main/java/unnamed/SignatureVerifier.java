/*
 * Returns the calling app's first signing certificate as bytes, but only when the given name is
 * the app's own package. Any other name, or a failed lookup, gives null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SignatureVerifier {

    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getPackageSignature(Context context, String str) {
        PackageManager packageManager = context.getPackageManager();
        if (context.getPackageName().equalsIgnoreCase(str)) {
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            // The first check ignores case and this one does not, so "A.B" given for package "a.b"
            // passes the first check and still returns null.
            if (packageInfo.packageName.equals(str)) {
                return packageInfo.signatures[0].toByteArray();
            }
            return null;
        }
        return null;
    }
}
