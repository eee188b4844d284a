/*
 * Decrypts strings through DesCipher.decrypt with a key derived at run time: the UTF-8 bytes of a
 * fixed string are pair-swapped and turned back into a string. Both empty input and any decryption
 * failure give an empty string.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class DesStringUtil {
    private static String getKey() {
        String key = "com.nearme.mcs";
        byte[] byteArray = toUtf8Bytes(key);
        byte[] key2 = swapPairs(byteArray);
        String sKey = null;
        if (key2 != null) {
            sKey = new String(key2, Charset.forName("UTF-8"));
        }
        return sKey == null ? "" : sKey;
    }

    public static byte[] toUtf8Bytes(String data) {
        if (data == null) {
            return new byte[0];
        }
        try {
            return data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    /**
     * Swaps bytes in place pair by pair and returns the same array; an odd trailing byte stays
     * put, so {1,2,3,4,5} becomes {2,1,4,3,5}. A null array throws.
     */
    public static byte[] swapPairs(byte[] bytes) {
        int len = bytes.length;
        int total = len % 2 == 0 ? len : len - 1;
        for (int index = 0; index < total; index += 2) {
            byte temp = bytes[index];
            bytes[index] = bytes[index + 1];
            bytes[index + 1] = temp;
        }
        return bytes;
    }

    public static String desDecrypt(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                return DesCipher.decrypt(data, getKey());
            } catch (Exception e) {
                // Any exception from decryption is logged with its message, and the method falls
                // through to the empty result.
                String str = "desDecrypt-" + e.getMessage();
                McsLog.error(str);
            }
        }
        return "";
    }
}
