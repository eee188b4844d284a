/*
 * Produces a lowercase hex MD5 of a package's first signing signature. getSignatures queries
 * PackageManager, md5 digests the signature bytes, and toHex writes two hex digits per byte.
 */
package com.sankuai.ngboss.app.safety;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {

    public static String getSignatureMd5(Context context, String packageName) {
        try {
            // Only the first signature is hashed. A null or empty array from getSignatures throws
            // here and is caught, so every failure makes this method return null.
            return md5(getSignatures(context, packageName)[0].toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        // A null or empty package name returns null without querying PackageManager.
        if (packageName != null && packageName.length() != 0) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo info = packageManager.getPackageInfo(packageName, 64);
                // If the package is not found, the method logs the stack trace and returns null
                // instead of throwing.
                return info != null ? info.signatures : null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    private static String md5(byte[] sign) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(sign);
        byte[] byteArray = md5.digest();
        return toHex(byteArray);
    }

    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        } else {
            StringBuilder ret = new StringBuilder(bytes.length * 2);

            for (int i = 0; i < bytes.length; ++i) {
                // The & 255 mask reads the byte as unsigned. For example, byte -1 becomes 255,
                // which is "ff"; without the mask it would be "-1".
                String hex = Integer.toString(bytes[i] & 255, 16);
                // Single digits are padded, so 0x0a gives "0a". The 16-byte MD5 therefore always
                // becomes 32 characters.
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                ret.append(hex);
            }
            return ret.toString();
        }
    }
}
