/*
 * Computes an MD5 digest of a string's UTF-8 bytes or of a raw byte array and turns it into text
 * through HexUtils.bytesToHex; md5 encodes the text and then hands the bytes to md5Hex.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Md5Util {
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] bytes;
        try {
            bytes = text.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return md5Hex(bytes);
    }

    public static String md5Hex(byte[] data) {
        // Null data, like empty or null text in md5, yields an empty string, and so does any
        // exception from the digest.
        if (data == null) {
            return "";
        }
        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
            instance.update(data);
        } catch (Exception e) {
            return "";
        }
        return HexUtils.bytesToHex(instance.digest());
    }
}
