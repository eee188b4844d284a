// Stand-in for the CipherGateway crypto SDK's CGCipher (vendor SDK, not served here). Its SM2
// implementation is not available here, so no cipher can be created and nothing verifies.
package com.ciphergateway.crypto;

public class CGCipher {

    private CGCipher() {
    }

    /**
     * Creates a cipher for the algorithm; throws UnsatisfiedLinkError, as the SDK's native
     * algorithms are not available.
     */
    public static CGCipher getInstance(String algorithm, String provider) {
        throw new UnsatisfiedLinkError("CipherGateway " + algorithm + " is not available");
    }

    /**
     * Verifies sign over data with publicKey; 0 means valid. Never valid here.
     */
    public int verify(byte[] data, byte[] sign, byte[] publicKey) {
        return -1;
    }
}
