/*
 * Computes hex-encoded message digests: one helper hashes a string's bytes in a given encoding,
 * and the others stream a file, or a byte range of it, through MD5. Both paths end in toHex, which
 * turns the raw digest into lowercase hex. The file path checks a shared cancel flag before each
 * read. It reports cancellation or an I/O failure as an empty string, while the string path
 * reports failure as null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;

public class DigestUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns null for null data and for any failure, such as an unknown algorithm name or an
     * unsupported encoding.
     */
    public static String digest2(String algorithm, String data, String encoding) {
        if (data == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data.getBytes(encoding));
            byte[] digest = messageDigest.digest();
            return toHex(digest);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Emits two characters per byte, high nibble first. The & 15 masks drop sign extension, so
     * byte -1 (0xFF) becomes "ff" instead of a negative index.
     */
    private static String toHex(byte[] bytes) {
        int nl = bytes.length;
        StringBuilder out = new StringBuilder(nl * 2);
        for (int i = 0; i < nl; i++) {
            out.append(HEX_DIGITS[(bytes[i] >> 4) & 15]);
            out.append(HEX_DIGITS[bytes[i] & 15]);
        }
        return out.toString();
    }

    public static String fileDigest(String filePath, AtomicBoolean willCancel) {
        return fileDigest(filePath, 0L, -1L, willCancel);
    }

    /**
     * MD5 of the file read from {@code start}, limited to {@code length} bytes when it is positive.
     * Returns an empty string when cancelled or on error.
     */
    public static String fileDigest(String filePath, long start, long length, AtomicBoolean willCancel) {
        InputStream is = null;
        try {
            // Each read asks for at most the 1024-byte buffer, or for what remains of a positive
            // length. With length 3000 the reads ask for 1024, 1024, then 952, and the loop stops
            // once the running total equals 3000. A non-positive length reads to end of stream.
            int buffLength = (length <= 0 || 1024 <= length) ? 1024 : (int) length;
            long offset = 0;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            is = FileUtils.openInputStream(filePath, true);
            DigestInputStream digestInputStream = new DigestInputStream(is, messageDigest);
            if (start > 0) {
                // skip goes to the wrapped stream, so the skipped bytes are not hashed.
                digestInputStream.skip(start);
            }
            byte[] buf = new byte[1024];
            while (!willCancel.get()) {
                int n = digestInputStream.read(buf, 0, buffLength);
                if (n <= 0) {
                    break;
                }
                long offset2 = offset + n;
                if (offset2 == length) {
                    break;
                }
                buffLength = (length <= 0 || 1024 + offset2 <= length) ? 1024 : (int) (length - offset2);
                offset = offset2;
            }
            // Cancellation seen at this point discards the work, even if the loop had already
            // reached end of stream.
            if (willCancel.get()) {
                return "";
            }
            MessageDigest messageDigest2 = digestInputStream.getMessageDigest();
            byte[] digest = messageDigest2.digest();
            return toHex(digest);
        } catch (IOException | NoSuchAlgorithmException ex) {
            FileLogUtil.debug("Encoder::fileMD5: path: %s, msg: %s", filePath, CommonUtils.getStackTraceString(ex));
            return "";
        } finally {
            IoUtils.closeQuietly(is);
        }
    }
}
