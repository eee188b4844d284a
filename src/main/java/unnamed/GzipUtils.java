/*
 * Compresses a string into GZIP bytes, returning null for null or empty input or for any encoding
 * or stream failure; compress fixes the charset to UTF-8.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public final class GzipUtils {

    /**
     * 将字符串进行压缩
     */
    public static byte[] compressWithCharset(String str, String charset) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(str.getBytes(charset));
            // close must come before toByteArray because it writes the GZIP trailer.
            gzip.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    public static byte[] compress (String str) throws IOException {
        return compressWithCharset(str,"UTF-8");
    }
}
