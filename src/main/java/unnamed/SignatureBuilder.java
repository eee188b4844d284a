package unnamed;

public class SignatureBuilder {

    /**
     * Base64-encodes the version, encrypts it with the key, swaps some Base64 characters and reverses the result.
     * Returns null on any failure.
     */
    public static String buildSignature(String key, String version) {
        try {
            // A null version, or any failure including an Error, yields null rather than an
            // exception.
            String encodeBase64 = Base64Utils.encode(version.getBytes());
            String base64Str = new String(encodeBase64.getBytes()).replace("=", ")").replace("+", "(");
            String secretStr = XxteaCipher.encryptToBase64(key, base64Str);
            String signature = secretStr.replace("/", "(").replace("+", ")");
            return new StringBuffer(signature).reverse().toString();
        } catch (Throwable e) {
            return null;
        }
    }
}
