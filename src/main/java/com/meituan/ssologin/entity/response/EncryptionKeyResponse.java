package com.meituan.ssologin.entity.response;

/**
 * Reply carrying the key the password is encrypted with.
 */
@lombok.Data
public class EncryptionKeyResponse {
    private int code;
    private String msg;
    private Data data;

    /** The key, its secret and how the password is sent. */
    @lombok.Data
    public static class Data {
        private String encryptionKey;
        private String encryptionSecret;
        private int passwordMode;
    }
}
