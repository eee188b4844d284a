/*
 * Stream and resource helpers. copy moves bytes in 4096-byte chunks and counts them without
 * closing either stream. copyLimited maps totals beyond int range to -1. The two close helpers
 * accept null.
 */
package unnamed;

import android.database.Cursor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils3 {

    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0L;
        int n = 0;
        // Stops at end of stream, when read returns -1.
        while ((n = input.read(buffer)) > 0) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any IOException from close is swallowed, so callers never see close failures.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static int copyLimited(InputStream in, OutputStream out) throws IOException {
        long res = copy(in, out);
        // For example, a 3,000,000,000-byte copy returns -1. The bytes are still fully written.
        return res > Integer.MAX_VALUE ? -1 : (int) res;
    }

}
