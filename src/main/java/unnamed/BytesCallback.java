/*
 * Callback that receives a public key, CPLC bytes and a success flag.
 */
package unnamed;

public interface BytesCallback {
    void onResult(byte[] publicKey, byte[] cplcBytes, boolean isSuccessful);
}
