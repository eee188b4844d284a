/*
 * Reads a package's signing certificates through PackageManager and formats the MD5 digest of the
 * first one as lowercase hex, two characters per byte.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageSignatures {
    public static Signature[] getSignatures(Context context, String pkg) {
        // Null or empty names return null without querying PackageManager.
        if (pkg == null || pkg.length() == 0) {
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            if (pInfo != null) {
                return pInfo.signatures;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getSignatureMd5(Context context, String pkg){
        try {
            // Only the first signature is hashed. A null or empty array makes this line throw, and
            // the catch below turns any failure into null.
            Signature signature = PackageSignatures.getSignatures(context, pkg)[0];
            return PackageSignatures.md5(signature.toByteArray());
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private static String md5(byte[] someByte) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");

        md.update(someByte);
        byte[] resultByte = md.digest();

        return toHex(resultByte);
    }

    /*
    将byte数组里面的数据转
    化成十六进制的字符串
     */
    private static String toHex(byte[] arr) {
        if (arr == null) {
            return null;
        }
        // Two hex characters per byte, so the 16-byte MD5 digest becomes 32 characters.
        StringBuilder sb = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // "ff".
            String temp = Integer.toString(arr[i] & 0xFF, 16);
            if (temp.length() == 1) {
                // Single digits are zero-padded to keep a fixed width: 10 gives "a", which becomes
                // "0a".
                temp = "0" + temp;
            }
            sb.append(temp);
        }
        return sb.toString();
    }
}
