// Stand-in for the IM SDK's file-crypto proxy (its crypto engine is not in this build). Crypto is
// off: no path is to be encrypted, no file counts as encrypted, and streams pass through as they are.
package com.sankuai.xm.integration.crypto;

import java.io.InputStream;

/**
 * Encrypts and decrypts IM media files and streams.
 */
public class CryptoProxy {
    private static final CryptoProxy INSTANCE = new CryptoProxy();

    public static CryptoProxy getInstance() {
        return INSTANCE;
    }

    /** Whether file crypto is on; off in this build. */
    public boolean isEnabled() {
        return false;
    }

    /** Whether a file written at this path is to be encrypted; never with crypto off. */
    public boolean shouldEncrypt(String path) {
        return false;
    }

    /** Whether the file at this path is encrypted; never with crypto off. */
    public boolean isEncryptedFile(String path) {
        return false;
    }

    /** Where the plain copy of an encrypted file goes; with crypto off, the file itself. */
    public String getPlainPath(String path) {
        return path;
    }

    /**
     * Encrypts or decrypts (by type) the file at from into to; 0 on success. There is no crypto
     * engine here, so it fails with -1.
     */
    public int cryptFile(String from, String to, int type) {
        return -1;
    }

    /** The stream read through decryption of the given type; with crypto off, the stream itself. */
    public InputStream wrapStream(InputStream input, int type) {
        return input;
    }
}
