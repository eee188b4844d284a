/*
 * Decrypts a payload with a key built from the API key, then trims fixed-length wrappers from the
 * result. The nested Rc4 class builds a 256-entry state from the key, turns it into a keystream
 * and XORs it with the input.
 */
package unnamed;

public class PayloadDecryptor {
    public static String decryptPayload(String cipherText, String apiKey) {
        try {
            // Key is apiKey followed by its Base64 form with '=' changed to '.' and 'W' to 'w'.
            String secretKey = apiKey + Base64Utils.encode(apiKey.getBytes()).replace("=", ".").replace("W", "w");
            String plainText = Rc4.decrypt(cipherText, secretKey);
            // Drops the first 8 and last 7 characters, so 20 characters yield 5; under 15 throws
            // and null is returned.
            return plainText.substring(8, plainText.length() - 7);
        } catch (Throwable ignored) {
        }
        return null;
    }

    static class Rc4 {
        /**
         * XOR with the keystream, so the same call both encrypts and decrypts.
         */
        private static String rc4Crypt(String aInput, String aKey) {
            final Integer[] S = new Integer[256];
            final Character[] keyStream = new Character[aInput.length()];
            final StringBuffer result = new StringBuffer();
            initState(S, aKey);
            generateKeystream(S, keyStream, aInput.length());
            for (int n = 0; n < aInput.length(); n++) {
                result.append((char) (aInput.charAt(n) ^ keyStream[n]));
            }
            return result.toString();
        }

        private static void initState(Integer[] S, String aKey) {
            int i, j;
            for (i = 0; i < 256; i++) {
                S[i] = i;
            }
            for (i = j = 0; i < 256; i++) {
                // An empty key makes i % 0 throw.
                j = (j + S[i] + aKey.charAt(i % aKey.length())) % 256;
                swap(S, i, j);
            }
        }

        private static void generateKeystream(Integer[] S, Character[] aOut, int length) {
            int i = 0, j = 0;
            for (int n = 0; n < length; n++) {
                i = (i + 1) % 256;
                j = (j + S[i]) % 256;
                swap(S, i, j);
                // Keystream values stay within 0 to 255, so only each character's low byte
                // changes.
                aOut[n] = (char) S[(S[i] + S[j]) % 256].intValue();
            }
        }

        private static void swap(Integer[] S, int i, int j) {
            Integer buff = S[i];
            S[i] = S[j];
            S[j] = buff;
        }

        static String decrypt(String data, String key) {
            return rc4Crypt(data, key);
        }
    }
}
