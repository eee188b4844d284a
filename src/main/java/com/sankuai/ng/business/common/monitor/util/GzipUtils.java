/*
 * Compresses strings into gzip bytes held in memory, using UTF-8 unless another charset is named.
 */
package com.sankuai.ng.business.common.monitor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {
    /**
     * Returns null for null or empty input. Exceptions are printed, not thrown, and null is
     * returned.
     */
    public static byte[] compress(String str, String charset) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            // An unsupported charset name throws here; the exception is caught and null is
            // returned.
            gzip.write(str.getBytes(charset));
            // close must run before toByteArray because it finishes the deflater and writes the
            // gzip trailer; reading the bytes earlier would give truncated data.
            gzip.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    /**
     * Delegates with the UTF-8 charset.
     */
    public static byte[] compress(String str) throws IOException {
        return compress(str, "UTF-8");
    }
}
