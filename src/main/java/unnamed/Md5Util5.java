/*
 * Hashes a string with MD5 into 32 lowercase hex characters, returning null for null input and an
 * empty string on failure.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;

public class Md5Util5 {

    private static final DecimalFormat decimalFormat = new DecimalFormat("0.##");

    /**
     * 对字符串md5加密(小写十六进制)
     *
     * @param str 传入要加密的字符串
     * @return MD5加密后的字符串,传入 null 时返回 null
     */
    public static String md5(String str) {
        if (str != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII input is hashed in that
                // encoding.
                md.update(str.getBytes());
                BigInteger number = new BigInteger(1, md.digest());
                String md5 = number.toString(16);

                // BigInteger drops leading zero digits, and this loop restores the full width. For
                // example, a digest whose first byte is 0x0f prints 31 digits and is padded to 32.
                while (md5.length() < 32) {
                    md5 = "0" + md5;
                }

                str = md5;
            } catch (Exception e) {
                // Any failure gives an empty string, which callers can tell apart from the null
                // returned for null input.
                str = "";
            }
        }
        return str;
    }
}
