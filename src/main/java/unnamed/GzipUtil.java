/*
 * Decompresses a gzip byte array into a String, reading 32 bytes at a time into a buffer and
 * decoding once at the end with the platform default charset. Any IOException, such as input
 * without a gzip header, yields an empty string.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class GzipUtil {
    public static String gunzip(byte[] data) {
        String decompression;
        String str = "";
        try (ByteArrayInputStream bais = new ByteArrayInputStream(data);
             GZIPInputStream gzis = new GZIPInputStream(bais, 32)) {
            // collect all bytes first so multi-byte characters are not split between chunks
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] bytes = new byte[32];
            int length;
            while ((length = gzis.read(bytes)) != -1) {
                out.write(bytes, 0, length);
            }

            gzis.close();
            bais.close();
            decompression = new String(out.toByteArray());
            return decompression;
        } catch (IOException e) {
            // Ignored
        }

        return str;
    }
}
