/*
 * Holds a public mutable array of string codes and a nested class of two mutable static AES
 * configuration strings.
 */
package unnamed;

public class LegacyCodeTable {
    public static String[] codes = {
            "120",
            "0",
            "196",
            "1",
            "213",
            "2",
            "2"
    };

    public final static class AesConfig {
        public static String aesKey = "aes_key";
        public static String aesIv = "aes_iv";
    }
}
