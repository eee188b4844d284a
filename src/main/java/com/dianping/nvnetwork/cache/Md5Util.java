/*
 * Lower-case hex MD5 digest of text or bytes; the result is null for null input or when MD5 is
 * unavailable.
 */
package com.dianping.nvnetwork.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5(String text) {
        // getBytes uses the platform default charset, so non-ASCII text hashes differently under
        // different defaults.
        return text == null ? null : md5(text.getBytes());
    }

    public static String md5(byte[] data) {
        if (data == null)
            return null;

        StringBuffer sb = new StringBuffer("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte b[] = md.digest();

            int i;
            for (int offset = 0; offset < b.length; offset++) {
                // Signed bytes get 256 added, e.g. -1 becomes 255 (ff), and values below 16 get a
                // leading zero, so each byte gives two digits and the result has 32.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return sb.toString();
    }
}
