package com.meituan.android.yoda.xxtea;

import android.util.Base64;

/**
 * Base64 helpers for the encrypted fields of the verification service.
 */
public final class Base64Coder {

    private Base64Coder() {
    }

    /**
     * Decodes standard Base64 (line breaks allowed). Null or empty input gives an empty array.
     */
    public static byte[] decode(String text) {
        if (text == null || text.isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
